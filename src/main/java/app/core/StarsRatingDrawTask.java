/*
 * Draws five star slots of the view into a new bitmap kept in its d field, then invalidates the
 * view and clears e. floor(c) slots take the first colour and the rest take the second. A fraction
 * of 0.2 or more paints a partly filled star over the first slot of the second colour.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.my.target.common.views.StarsRatingView;

/**
 * Kind 1 of DispatchRunnable: draws the stars of the myTarget rating view (library code, outside
 * the build).
 */
public final class StarsRatingDrawTask implements Runnable {
    public final StarsRatingView target;

    public StarsRatingDrawTask(StarsRatingView starsRatingView) {
        this.target = starsRatingView;
    }

    @Override
    public final void run() {
        StarsRatingView starsRatingView = this.target;
        int i = starsRatingView.a;
        if (i > 0) {
            // For c = 3.5 there are 3 filled slots, ceil(1.5) = 2 empty slots and a fraction of
            // 0.5, so a partial star is drawn; for c = 3.1 the 0.1 fraction is dropped.
            int filledStars = (int) Math.floor(starsRatingView.c);
            int emptyStars = (int) Math.ceil(5.0f - starsRatingView.c);
            float f = starsRatingView.c;
            boolean hasPartialStar = f - ((float) filledStars) >= 0.2f;
            try {
                // Each slot is a + b wide, so five slots set the width and a sets the height; on
                // OutOfMemoryError the task returns before drawing or invalidating.
                starsRatingView.d = Bitmap.createBitmap((int) ((i + starsRatingView.b) * 5.0f), i, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                com.my.target.ae.a("Unable to create rating bitmap because of OOME");
                return;
            }
            Canvas canvas = new Canvas(starsRatingView.d);
            int i2 = starsRatingView.a;
            Paint paint = StarsRatingView.f;
            paint.setColor(-552162);
            canvas.drawPath(starsRatingView.a(0, i2 / 2, filledStars), paint);
            int i3 = starsRatingView.a;
            int i4 = (int) ((i3 + starsRatingView.b) * ((float) filledStars));
            paint.setColor(-3355444);
            canvas.drawPath(starsRatingView.a(i4, i3 / 2, emptyStars), paint);
            if (hasPartialStar) {
                int i5 = starsRatingView.a;
                float fraction = (float) (starsRatingView.c - Math.floor(starsRatingView.c));
                paint.setColor(-552162);
                Path path = starsRatingView.a(0, i5 / 2, 1);
                Rect rect = new Rect(i4, 0, (int) (i4 + (i5 * fraction)), i5);
                Bitmap partialBitmap = Bitmap.createBitmap((int) (i5 * fraction), i5, Bitmap.Config.ARGB_8888);
                new Canvas(partialBitmap).drawPath(path, paint);
                canvas.drawBitmap(partialBitmap, (Rect) null, rect, paint);
            }
            starsRatingView.invalidate();
            starsRatingView.e = false;
        }
        return;
    }
}
