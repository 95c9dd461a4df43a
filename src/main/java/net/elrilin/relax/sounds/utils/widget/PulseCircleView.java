/*
 * Draws one filled circle whose center, radius and color come from attributes and can be animated
 * through the FILL_COLOR and RADIUS properties. A nonzero gravity ties the center and radius to
 * the view's size, recomputed on each layout and on layout-direction change. Setting RADIUS clears
 * any fill bits in the gravity so that the next layout does not overwrite the animated value. Each
 * change repaints only the bounding boxes of the old and new circle.
 */
package net.elrilin.relax.sounds.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.MaterialAttrs;

/**
 * A view that will draw a circle with a given center point, radius, and fill color.
 */
public final class PulseCircleView extends View {
    public static final Companion Companion = new Companion();
    /**
     * Use this property when animating {@link PulseCircleView}'s fill color.
     */
    public static final Property<PulseCircleView, Integer> FILL_COLOR =
            new Property<PulseCircleView, Integer>(int.class, "fillColor") {
                @Override
                public Integer get(PulseCircleView object) {
                    return object.getFillColor();
                }

                @Override
                public void set(PulseCircleView object, Integer value) {
                    // The unboxed value is compared numerically, so setting the same color does
                    // not trigger a repaint.
                    if (object.paint.getColor() != value) {
                        object.paint.setColor(value);
                        object.invalidateCircle(object.centerX, object.centerY, object.radius);
                    }
                }
            };
    /**
     * Use this property when animating {@link PulseCircleView}'s radius.
     */
    public static final Property<PulseCircleView, Float> RADIUS =
            new Property<PulseCircleView, Float>(float.class, "radius") {
                @Override
                public Float get(PulseCircleView object) {
                    return object.getRadius();
                }

                @Override
                public void set(PulseCircleView object, Float value) {
                    float radius = value;
                    boolean expanding = object.radius != radius;
                    if (expanding) {
                        float oldRadius = object.radius;
                        object.radius = radius;
                        // The old box is always repainted to erase the previous circle. A larger
                        // circle also needs its own box, because a smaller circle fits inside the
                        // old one. For example, at center 50,50, radius 10 repaints 39 to 60 and
                        // radius 20 repaints 29 to 70.
                        object.invalidateCircle(object.centerX, object.centerY, oldRadius);
                        if (radius > oldRadius) {
                            object.invalidateCircle(object.centerX, object.centerY, radius);
                        }
                    }
                    // An animated radius no longer follows a fill gravity.
                    if ((object.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
                        // Clearing the whole horizontal field means no horizontal case in
                        // updateGravity matches, so centerX also stays put. If both fields end up
                        // cleared, gravity is 0 and onLayout skips updateGravity entirely.
                        object.gravity &= ~Gravity.HORIZONTAL_GRAVITY_MASK;
                    }
                    if ((object.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
                        object.gravity &= ~Gravity.VERTICAL_GRAVITY_MASK;
                    }
                }
            };
    public float radius;
    public final Paint paint = new Paint();
    public float centerX;
    public float centerY;
    public int gravity;

    /**
     * Instantiates a new {@link PulseCircleView}.
     *
     * @param context the context
     * @param attrs   the attributes of the XML tag that is inflating the view
     */
    public PulseCircleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray array =
                context.obtainStyledAttributes(attrs, MaterialAttrs.drawerAttrs, 0, 0);
        // Attributes are read by position: 0 gravity, 1 and 2 the center, 3 the fill color with
        // white as default, and 4 the radius. Each dimension defaults to 0.
        gravity = array.getInt(0, 0);
        centerX = (float) array.getDimension(1, 0);
        centerY = (float) array.getDimension(2, 0);
        radius = (float) array.getDimension(4, 0);
        paint.setColor(array.getColor(3, Color.WHITE));
        array.recycle();
    }

    public final void updateGravity(int gravity, int layoutDirection) {
        // START and END are turned into LEFT and RIGHT for the given direction before the masks
        // are tested.
        int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);
        float oldRadius = radius;
        float oldCenterX = centerX;
        float oldCenterY = centerY;
        switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
            case Gravity.FILL_HORIZONTAL:
                centerX = (float) getWidth() / 2;
                break;
            case Gravity.LEFT:
                centerX = 0;
                break;
            case Gravity.RIGHT:
                centerX = getWidth();
                break;
        }
        switch (absoluteGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
            case Gravity.FILL_VERTICAL:
                centerY = (float) getHeight() / 2;
                break;
            case Gravity.TOP:
                centerY = 0;
                break;
            case Gravity.BOTTOM:
                centerY = getHeight();
                break;
        }
        // Gravity.FILL covers both fill bits, so horizontal only, vertical only and both are told
        // apart. For example, a 200 by 100 view with FILL gets a radius of min(200, 100) / 2 = 50.
        switch (absoluteGravity & Gravity.FILL) {
            case Gravity.FILL_HORIZONTAL:
                radius = (float) getWidth() / 2;
                break;
            case Gravity.FILL_VERTICAL:
                radius = (float) getHeight() / 2;
                break;
            case Gravity.FILL:
                radius = Math.min(getWidth(), getHeight()) / 2f;
                break;
            default:
                // Do nothing.
        }
        // Both boxes are repainted only if something moved, so repeated layouts at the same size
        // cost nothing.
        if (oldCenterX != centerX || oldCenterY != centerY || oldRadius != radius) {
            invalidateCircle(oldCenterX, oldCenterY, oldRadius);
            invalidateCircle(centerX, centerY, radius);
        }
    }

    public final void invalidateCircle(float centerX, float centerY, float radius) {
        // Each edge is padded by half a pixel before truncating to int. For example, center 50 and
        // radius 10.2 give 39.3 and 60.7, which become 39 and 60.
        invalidate((int)(centerX - radius - 0.5f), (int)(centerY - radius - 0.5f),
                (int)(centerX + radius + 0.5f), (int)(centerY + radius + 0.5f));
    }

    /**
     * Gets the fill color for this view.
     */
    public int getFillColor() {
        return paint.getColor();
    }

    public int getGravity() {
        return gravity;
    }

    public float getRadius(){
        return radius;
    }

    /**
     * Reports overlapping rendering only when this view has a background.
     */
    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets the framework apply alpha without an offscreen layer when only the
        // circle is drawn.
        return getBackground() != null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw the circular fill.
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A gravity of 0 keeps the center and radius from the attributes or animation untouched.
        if (gravity != 0) {
            updateGravity(gravity, getLayoutDirection());
        }
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        if (gravity != 0) {
            updateGravity(gravity, layoutDirection);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
