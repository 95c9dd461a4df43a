/*
 * Holds everything an EmptyView needs for its modes and is filled once from the view's context.
 * The constructor first sets default colours from the theme, then reads the texts and two icons
 * from the view's XML attributes. The fields and setters only change values. The setters return
 * this so calls chain, and applyState is what hands the result to the view.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.utils.stateview.EmptyView;

/**
 * What an EmptyView shows in each mode (1 content, 2 loading, 3 error, 4 empty). Texts and icons
 * come from the view's XML attributes, colours from the theme.
 */
public final class EmptyViewState {
    public final EmptyView view;
    /** The view's own children, shown in content mode only. */
    public final List<View> views = new ArrayList<>();
    /**
     * Starts in content mode (1).
     */
    public int mode = 1;
    /**
     * The constructor leaves this null; only a caller sets it.
     */
    public View.OnClickListener clickListener;
    public Typeface typeface = Typeface.DEFAULT;
    /** Text sizes in pixels; 0 keeps the layout's size. */
    public float titleTextSize = 0;
    public float messageTextSize = 0;
    public float buttonTextSize = 0;
    public int gravity = Gravity.CENTER;
    public Transition transition = new AutoTransition();
    /** Tint of the loading indicator; 0 keeps its own colour. */
    public int tint;

    /**
     * Backgrounds default to transparent for the loading, error and empty modes.
     */
    public int loadingBackground = Color.TRANSPARENT;
    /** 0 hides the loading indicator. */
    public int loadingVisibility = 1;
    /**
     * Unlike errorIcon and emptyIcon, this is not read from XML; it stays null unless a caller
     * assigns it.
     */
    public Drawable loadingIcon;
    public CharSequence loadingTitle;
    /**
     * Colour fields declared without a value start at 0 and are all given theme colours in the
     * constructor.
     */
    public int loadingTitleColor;
    public CharSequence loadingMessage;
    public int loadingMessageColor;

    public int errorBackground = Color.TRANSPARENT;
    public Drawable errorIcon;
    public int errorIconTint;
    public CharSequence errorTitle;
    public int errorTitleColor;
    public CharSequence errorMessage;
    public int errorMessageColor;
    public CharSequence errorButton;
    public int errorButtonColor;
    public int errorButtonBackground;

    public int emptyBackground = Color.TRANSPARENT;
    public Drawable emptyIcon;
    public int emptyIconTint;
    public CharSequence emptyTitle;
    public int emptyTitleColor;
    public CharSequence emptyMessage;
    public int emptyMessageColor;
    public CharSequence emptyButton;
    public int emptyButtonColor;
    public int emptyButtonBackground;

    public EmptyViewState(EmptyView view, AttributeSet attrs) {
        this.view = view;
        Context context = view.getContext();
        // Three theme colours feed every default: colorOnSurface for texts and icon tints,
        // colorSecondary for the indicator tint and button backgrounds, and colorOnSecondary for
        // button texts.
        int textColor = ColorUtils.getColorFromAttr(context, R.attr.colorOnSurface);
        int accent = ColorUtils.getColorFromAttr(context, R.attr.colorSecondary);
        int onAccent = ColorUtils.getColorFromAttr(context, R.attr.colorOnSecondary);
        // tint starts as the accent colour, not 0, so the indicator is tinted unless a caller sets
        // tint back to 0.
        tint = accent;
        loadingTitleColor = loadingMessageColor = textColor;
        errorTitleColor = errorMessageColor = emptyTitleColor = emptyMessageColor = textColor;
        errorIconTint = emptyIconTint = textColor;
        errorButtonColor = emptyButtonColor = onAccent;
        errorButtonBackground = emptyButtonBackground = accent;

        // Attributes not set in the XML give null texts and drawables. Those nulls overwrite
        // nothing, since these fields had no value before.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        loadingTitle = a.getText(R.styleable.EmptyView_evLoadingTitle);
        loadingMessage = a.getText(R.styleable.EmptyView_evLoadingMessage);
        errorIcon = a.getDrawable(R.styleable.EmptyView_evErrorIcon);
        errorTitle = a.getText(R.styleable.EmptyView_evErrorTitle);
        errorMessage = a.getText(R.styleable.EmptyView_evErrorMessage);
        errorButton = a.getText(R.styleable.EmptyView_evErrorButton);
        emptyIcon = a.getDrawable(R.styleable.EmptyView_evEmptyIcon);
        emptyTitle = a.getText(R.styleable.EmptyView_evEmptyTitle);
        emptyMessage = a.getText(R.styleable.EmptyView_evEmptyMessage);
        emptyButton = a.getText(R.styleable.EmptyView_evEmptyButton);
        // Recycled once the reads are done; the TypedArray must not be used after this.
        a.recycle();
    }

    /** The message of the error state, from a string resource. */
    public EmptyViewState setMessage(@StringRes int message) {
        // Replaces only the error message; the title, button and other modes keep their values. It
        // returns this, so a call such as state.setMessage(id).applyState() works in one line.
        errorMessage = view.getContext().getText(message);
        return this;
    }

    /** The message of the loading state, from a string resource. */
    public EmptyViewState setLoadingMsg(@StringRes int message) {
        // Only the loading message changes; it returns this for chaining.
        loadingMessage = view.getContext().getText(message);
        return this;
    }

    /** Shows this state on its view. */
    public void applyState() {
        // Delegates entirely to the view; this class draws nothing itself.
        view.applyState();
    }
}
