/*
 * Draws an image clipped by an outline provider, with a stroked circle on top and, while pulsing,
 * a second, smaller ring. startAnimation runs a java.util.Timer on its own thread that flips
 * pulseVisible every 500 ms and asks for a redraw with postInvalidate, and onDraw reads the flag.
 * Detaching from the window clears animating and cancels the timer.
 */
package net.elrilin.relax.sounds.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Timer;
import java.util.TimerTask;

import app.core.CircleOutlineProvider;

/**
 * Round sound icon with a coloured border. While its sound plays, a ring pulses around it.
 */
public class CircularImageView extends AppCompatImageView {
    public int viewSize;
    public boolean animating;
    public Timer timer;
    public boolean pulseVisible;
    public boolean highlightEnabled;
    public boolean highlighted;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is four density-independent pixels, so on a density-2 screen it is 8 px wide.
        borderPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new CircleOutlineProvider(this));
        setClipToOutline(true);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /**
     * Starts the pulse: the ring is shown and hidden every half second until animating is cleared.
     */
    public void startAnimation() {
        if (animating) {
            return;
        }
        animating = true;
        // A timer left from an earlier run is cancelled, so only one task toggles the ring.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The first run happens at once and sets the flag to true. Once animating is
                // false, the flag falls to false and the ring hides.
                pulseVisible = animating && !pulseVisible;
                postInvalidate();
            }
        }, 0L, 500L);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewSize = Math.min(w, h);
        invalidateOutline();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = viewSize / 2f;
        float stroke = borderPaint.getStrokeWidth();
        // A stroke straddles its radius, so subtracting half a stroke keeps it inside the view.
        // With viewSize 100 and an 8 px stroke, the border has radius 46 and the pulse ring radius
        // 34.
        canvas.drawCircle(half, half, half - stroke / 2f, borderPaint);
        if (pulseVisible) {
            canvas.drawCircle(half, half, half - stroke * 2f, borderPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animating = false;
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
