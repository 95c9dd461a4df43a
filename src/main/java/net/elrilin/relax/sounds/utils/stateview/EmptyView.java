/*
 * Shows either this layout's own visible children or a status panel for loading, error or empty,
 * with the panel's widgets taken from an inflated layout. All settings live in one EmptyViewState
 * built from the XML attributes. showError and showLoading only set its mode and return it, so a
 * caller can adjust it before calling applyState. applyState then sets each widget's visibility
 * for the mode, and the setIcon, setTitle, setMessage and setButton helpers fill only the widgets
 * left VISIBLE. Children recorded in state.views are shown or hidden together, opposite to the
 * panel.
 */
package net.elrilin.relax.sounds.utils.stateview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import net.elrilin.relax.sounds.R;

import app.core.EmptyViewState;

/**
 * Mode values used by applyState are 1 content, 2 loading, 3 error and 4 empty.
 */
public class EmptyView extends ConstraintLayout {

    public final EmptyViewState state;

    public LinearLayout layout;
    public ImageView icon;
    public MaterialTextView messageView;
    public MaterialTextView titleView;
    public ProgressBar progressBar;
    public Button button;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        state = new EmptyViewState(this, attrs);
        inflate(context, R.layout.empty_view, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The widget fields stay null until inflation finishes, and every setter and applyState
        // dereference them, so none may run before this.
        layout = findViewById(R.id.empty_layout);
        icon = findViewById(R.id.empty_icon);
        messageView = findViewById(R.id.empty_text);
        titleView = findViewById(R.id.empty_title);
        progressBar = findViewById(R.id.empty_progress_bar);
        button = findViewById(R.id.empty_button);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only a child that is VISIBLE when added is recorded, and the contains check keeps each
        // one listed once. A child added as GONE or INVISIBLE is never toggled by mode changes.
        if (child.getVisibility() == VISIBLE) {
            if (!state.views.contains(child)) {
                state.views.add(child);
            }
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        state.clickListener = listener;
    }

    private void setChildVisibility(int visibility) {
        for (View view : state.views) {
            view.setVisibility(visibility);
        }
    }

    public final void setIcon(@Nullable Drawable drawable, @ColorInt int tint) {
        // This acts only on a widget that applyState has just made VISIBLE. In loading mode the
        // icon is set GONE first, so the call with loadingIcon returns at once.
        if (icon.getVisibility() != VISIBLE) {
            return;
        }

        // A null drawable hides the icon, so the panel collapses around the text.
        if (drawable == null) {
            icon.setVisibility(GONE);
            return;
        }

        icon.setVisibility(VISIBLE);
        icon.setImageDrawable(drawable);
        icon.setColorFilter(tint);
    }

    public final void setTitle(@Nullable CharSequence title, @ColorInt int color) {
        if (titleView.getVisibility() != VISIBLE) {
            return;
        }

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
            return;
        }

        titleView.setVisibility(VISIBLE);
        titleView.setText(title);
        titleView.setTextColor(color);
        titleView.setTypeface(state.typeface);
        // A stored size of 0 keeps the layout's text size; any other value is used in pixels.
        final float size = state.titleTextSize;
        if (size != 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private void setContainer(@ColorInt int backgroundColor) {
        layout.setGravity(state.gravity);
        layout.setBackgroundColor(backgroundColor);
    }

    /**
     * Follows the same rules as setTitle: it skips a hidden view, hides it on null or empty text
     * and only overrides the size when it is nonzero.
     */
    public final void setMessage(@Nullable CharSequence message, @ColorInt int color) {
        if (messageView.getVisibility() != VISIBLE) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(GONE);
            return;
        }

        messageView.setVisibility(VISIBLE);
        messageView.setText(message);
        messageView.setTextColor(color);
        messageView.setTypeface(state.typeface);
        final float size = state.messageTextSize;
        if (size != 0) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public final void setButton(@Nullable CharSequence buttonText, @ColorInt int textColor, @ColorInt int background) {
        if (button.getVisibility() != VISIBLE) {
            return;
        }
        // Empty text hides the button. In error mode the panel then takes the click listener
        // instead.
        if (TextUtils.isEmpty(buttonText)) {
            button.setVisibility(GONE);
            return;
        }
        button.setVisibility(VISIBLE);
        button.setText(buttonText);
        button.setTextColor(textColor);
        button.setTypeface(state.typeface);
        final float size = state.buttonTextSize;
        if (size != 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        button.setBackgroundColor(background);
        button.setOnClickListener(state.clickListener);
    }

    public EmptyViewState showError() {
        state.mode = 3;
        return state;
    }

    public EmptyViewState showLoading() {
        state.mode = 2;
        return state;
    }

    public void applyState() {
        // The transition is started before any visibility change so that every change below is
        // animated together.
        if (state.transition != null) {
            TransitionManager.beginDelayedTransition(this, state.transition);
        }

        // A mode outside 1 to 4 changes nothing apart from starting the transition.
        switch (state.mode) {
            case 1: { // content
                // Content mode hides the whole panel and shows the recorded children on a
                // transparent container.
                layout.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                icon.setVisibility(GONE);
                titleView.setVisibility(GONE);
                messageView.setVisibility(GONE);
                button.setVisibility(GONE);
                setChildVisibility(VISIBLE);
                setContainer(Color.TRANSPARENT);
                break;
            }
            case 2: { // loading
                layout.setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                icon.setVisibility(GONE);
                titleView.setVisibility(VISIBLE);
                messageView.setVisibility(VISIBLE);
                button.setVisibility(GONE);
                setChildVisibility(GONE);
                setContainer(state.loadingBackground);

                final int loadingIndicatorVisibility = state.loadingVisibility;
                final int tintColor = state.tint;
                // The bar was made VISIBLE two lines above, so this branch always runs in loading
                // mode. A loadingVisibility of 0 hides it again.
                if (progressBar.getVisibility() == VISIBLE) {
                    if (loadingIndicatorVisibility == 0) {
                        progressBar.setVisibility(GONE);
                    } else {
                        progressBar.setVisibility(VISIBLE);
                        // A tint of 0 leaves the indeterminate drawable's own color unchanged.
                        if (tintColor != 0) {
                            final Drawable drawable = progressBar.getIndeterminateDrawable();
                            if (drawable != null) {
                                drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
                            }
                        }
                    }
                }

                setIcon(state.loadingIcon, state.tint);
                setTitle(state.loadingTitle, state.loadingTitleColor);
                setMessage(state.loadingMessage, state.loadingMessageColor);
                break;
            }
            case 3: { // error
                layout.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                icon.setVisibility(VISIBLE);
                titleView.setVisibility(VISIBLE);
                messageView.setVisibility(VISIBLE);
                button.setVisibility(VISIBLE);
                setChildVisibility(GONE);
                setContainer(state.errorBackground);

                setIcon(state.errorIcon, state.errorIconTint);
                setTitle(state.errorTitle, state.errorTitleColor);
                setMessage(state.errorMessage, state.errorMessageColor);

                setButton(state.errorButton, state.errorButtonColor, state.errorButtonBackground);

                // With no button text the button is hidden, and the whole panel becomes the retry
                // target.
                if (button.getVisibility() != VISIBLE) {
                    layout.setOnClickListener(state.clickListener);
                }
                break;
            }
            case 4: { // empty
                layout.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                icon.setVisibility(VISIBLE);
                titleView.setVisibility(VISIBLE);
                messageView.setVisibility(VISIBLE);
                button.setVisibility(VISIBLE);
                setChildVisibility(GONE);
                setContainer(state.emptyBackground);

                setIcon(state.emptyIcon, state.emptyIconTint);
                setTitle(state.emptyTitle, state.emptyTitleColor);
                setMessage(state.emptyMessage, state.emptyMessageColor);
                setButton(state.emptyButton, state.emptyButtonColor, state.emptyButtonBackground);
            }
        }
    }

    /**
     * set the state to Content mode and refresh the current view.
     */
    public void reset() {
        // Sets content mode and refreshes through the view held by the state.
        state.mode = 1;
        state.view.applyState();
    }

    /**
     * set the state to LOADING Mode and applyState isn't required for this method.
     */
    public void refresh() {
        // Sets loading mode and applies it in one call.
        showLoading().view.applyState();
    }
}
