/*
 * A title row that inflates its layout into itself, binds seven required children into a
 * ClickableTitleBinding, then configures them from XML attributes. The attributes set the title
 * and subtitle, the divider lines, the images, a mode that picks between a checkbox and a right
 * image, the checked and enabled state, and the text color. The binding is made in the constructor
 * and cleared when any child is removed, and both public setters go through it.
 */
package net.elrilin.relax.sounds.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import net.elrilin.relax.sounds.R;

import app.core.ClickableTitleBinding;
import app.core.ColorUtils;

public final class ClickableTitleView extends LinearLayout {

    public ClickableTitleBinding binding;

    /**
     * Returns the field as is, which is null after any child has been removed.
     */
    private ClickableTitleBinding getBinding() {
        ClickableTitleBinding clickableTitleBinding = binding;
        return clickableTitleBinding;
    }

    public ClickableTitleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        LayoutInflater.from(context).inflate(R.layout.clickable_title_view, this);

        // Bind the child views; the id of the first missing one is reported.
        int missingId = R.id.checkbox;
        // Each id is stored before its lookup, so a break leaves missingId naming the first absent
        // view. For example, if imgRight is missing, the break happens with missingId equal to
        // R.id.imgRight.
        bindViews:
        {
            MaterialCheckBox checkbox = ViewBindings.findChildViewById(this, R.id.checkbox);
            if (checkbox == null) {
                break bindViews;
            }
            missingId = R.id.imgLeft;
            ShapeableImageView imgLeft = ViewBindings.findChildViewById(this, R.id.imgLeft);
            if (imgLeft == null) {
                break bindViews;
            }
            missingId = R.id.imgRight;
            ShapeableImageView imgRight = ViewBindings.findChildViewById(this, R.id.imgRight);
            if (imgRight == null) {
                break bindViews;
            }
            missingId = R.id.txtSubTile;
            MaterialTextView txtSubTile = ViewBindings.findChildViewById(this, R.id.txtSubTile);
            if (txtSubTile == null) {
                break bindViews;
            }
            missingId = R.id.txtTitle;
            MaterialTextView txtTitle = ViewBindings.findChildViewById(this, R.id.txtTitle);
            if (txtTitle == null) {
                break bindViews;
            }
            missingId = R.id.viewLineBottom;
            View viewLineBottom = ViewBindings.findChildViewById(this, R.id.viewLineBottom);
            if (viewLineBottom == null) {
                break bindViews;
            }
            missingId = R.id.viewLineTop;
            View viewLineTop = ViewBindings.findChildViewById(this, R.id.viewLineTop);
            if (viewLineTop == null) {
                break bindViews;
            }
            binding = new ClickableTitleBinding(this, checkbox, imgLeft, imgRight, txtSubTile, txtTitle, viewLineBottom, viewLineTop);
        }
        // binding is still null only if the block broke early.
        if (binding == null) {
            String resourceName = getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Without attributes, the children keep the values from the inflated layout.
        if (attrs == null) {
            return;
        }

        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.ClickableTitleView);

        getBinding().txtTitle.setText(attributeArray.getString(R.styleable.ClickableTitleView_ctvTitle));
        getBinding().txtSubTile.setText(attributeArray.getString(R.styleable.ClickableTitleView_ctvSubtitle));

        // The stored integer is passed straight to setVisibility, and both lines default to
        // VISIBLE.
        getBinding().viewLineBottom.setVisibility(attributeArray.getInt(R.styleable.ClickableTitleView_ctvBottomLineVisibility, VISIBLE));
        getBinding().viewLineTop.setVisibility(attributeArray.getInt(R.styleable.ClickableTitleView_ctvTopLineVisibility, VISIBLE));

        final int imageResource = attributeArray.getResourceId(R.styleable.ClickableTitleView_ctvRightImage, 0);
        getBinding().imgRight.setImageResource(imageResource);

        final int imageLeftResource = attributeArray.getResourceId(R.styleable.ClickableTitleView_ctvLeftImage, 0);
        // The left image is shown only when a resource was given, because the default of 0 fails
        // this check.
        if (imageLeftResource > 0) {
            getBinding().imgLeft.setVisibility(VISIBLE);
            getBinding().imgLeft.setImageResource(imageLeftResource);
        }else {
            getBinding().imgLeft.setVisibility(GONE);
        }

        // Mode 1 shows the right image, mode 2 shows the checkbox and 0 shows neither. Any other
        // value leaves both as the layout had them.
        switch (attributeArray.getInt(R.styleable.ClickableTitleView_ctvMode, 0)) {
            case 1:
                getBinding().checkbox.setVisibility(GONE);
                getBinding().imgRight.setVisibility(VISIBLE);
                break;
            case 2:
                getBinding().checkbox.setVisibility(VISIBLE);
                getBinding().imgRight.setVisibility(GONE);
                break;
            case 0:
                getBinding().checkbox.setVisibility(GONE);
                getBinding().imgRight.setVisibility(GONE);
        }

        setCheckBoxValue(attributeArray.getBoolean(R.styleable.ClickableTitleView_ctvChecked, false));

        // One flag enables the children listed below and also the row's clickability, so a
        // disabled row ignores taps.
        final boolean enabled = attributeArray.getBoolean(R.styleable.ClickableTitleView_ctvEnabled, true);
        getBinding().checkbox.setEnabled(enabled);
        getBinding().txtSubTile.setEnabled(enabled);
        getBinding().txtTitle.setEnabled(enabled);
        getBinding().imgRight.setEnabled(enabled);
        getBinding().viewLineBottom.setEnabled(enabled);
        getBinding().viewLineTop.setEnabled(enabled);
        setClickable(enabled);

        getBinding().txtSubTile.setVisibility(attributeArray.getBoolean(R.styleable.ClickableTitleView_ctvHideSubtitle, false) ? View.GONE : View.VISIBLE);

        // Without the attribute, the color falls back to one resolved from the theme's
        // colorOnSecondary.
        final int textColor = attributeArray.getColor(R.styleable.ClickableTitleView_ctvTextColor,
                ColorUtils.getColorFromAttr(context, R.attr.colorOnSecondary));
        getBinding().txtTitle.setTextColor(textColor);
        getBinding().txtSubTile.setTextColor(textColor);
        // The TypedArray must be recycled, and only after its last read.
        attributeArray.recycle();
    }

    @Override
    public void onViewRemoved(final View child) {
        super.onViewRemoved(child);
        // Removing any child drops the binding, so setCheckBoxValue and setSubTitle must not be
        // called after that.
        binding = null;
    }

    public final void setCheckBoxValue(boolean isChecked) {
        getBinding().checkbox.setChecked(isChecked);
    }

    public final void setSubTitle(String title) {
        getBinding().txtSubTile.setText(title);
    }
}
