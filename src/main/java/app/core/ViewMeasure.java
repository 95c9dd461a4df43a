/*
 * Wraps a view together with a height and an expanded flag, and reports the view's measured
 * content height.
 */
package app.core;

import android.view.View;
import android.widget.ScrollView;

public class ViewMeasure {
    public int height;
    public boolean expanded;
    public View view;

    public ViewMeasure(View view, boolean z) {
        this.view = view;
        this.expanded = z;
    }

    public int getMeasuredContentHeight() {
        // A GONE view (8) counts as 0; a ScrollView reports its first child's measured height plus
        // vertical padding, e.g. 400 + 16 + 16 = 432.
        if (view.getVisibility() == 8) {
            return 0;
        }
        if (view instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) view;
            return scrollView.getPaddingBottom() + scrollView.getPaddingTop() + scrollView.getChildAt(0).getMeasuredHeight();
        }
        return view.getMeasuredHeight();
    }
}
