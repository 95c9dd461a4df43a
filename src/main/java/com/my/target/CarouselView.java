/*
 * Hosts a snapping RecyclerView of cards that fills this FrameLayout and reports which cards are
 * at least half visible. The recycler calls onMoveStop when scrolling stops, and the layout
 * manager calls onLayoutCompleted after a layout pass. Both paths end in dispatchVisibleItems,
 * which sends the visible index range to the listener. A layout pass also switches the snap helper
 * between centre and start gravity. layoutManager is the same object the recycler uses, so its
 * position queries match what is on screen.
 */
package com.my.target;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

public class CarouselView extends FrameLayout implements SnapRecycler.MoveStopListener, SnapLayoutManager.ScrollListener, Carousel {

    @NonNull
    public final GravitySnapHelper snapHelper;
    @NonNull
    public final SnapRecycler recycler;
    @NonNull
    public final LinearLayoutManager layoutManager;

    @Nullable public CarouselListener listener;

    public CarouselView(@NonNull Context context) {
        super(context);

        recycler = new SnapRecycler(context);
        SnapLayoutManager driftLayoutManager = new SnapLayoutManager(context);
        // Wired before the manager is attached so that its layout callbacks reach this view.
        driftLayoutManager.scrollListener = this;
        recycler.setLayoutManager(driftLayoutManager);
        layoutManager = driftLayoutManager;

        // Starts centred; every completed layout pass picks the gravity again.
        snapHelper = new GravitySnapHelper(Gravity.CENTER);
        snapHelper.attachToRecyclerView(recycler);
        recycler.setHasFixedSize(true);
        recycler.setMoveStopListener(this);

        addView(recycler, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void scrollToItem(int index) {
        snapHelper.scrollToPosition(index);
    }

    @Override
    public void setListener(@NonNull CarouselListener listener) {
        this.listener = listener;
    }

    public void setAdapter(@NonNull CardAdapter adapter) {
        recycler.setAdapter(adapter);
    }

    @Override
    public void onMoveStop() {
        dispatchVisibleItems();
    }

    @Override
    public void onLayoutCompleted() {
        int firstComplete = layoutManager.findFirstCompletelyVisibleItemPosition();
        View v = firstComplete >= 0 ? layoutManager.findViewByPosition(firstComplete) : null;
        // center a card that fills most of the width, otherwise snap cards to the start
        if (recycler.getChildCount() == 0 || v == null || getWidth() > v.getWidth() * 1.7) {
            snapHelper.setGravity(Gravity.START);
        }
        else {
            snapHelper.setGravity(Gravity.CENTER);
        }
        dispatchVisibleItems();
    }

    public final void dispatchVisibleItems() {
        // Calls made before setListener are dropped, not queued.
        if (listener == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // A negative position means the manager found no visible item.
        if (first < 0 || last < 0) return;

        // edge items less than half visible are not reported
        if (ViewUtils.getVisiblePercent(layoutManager.findViewByPosition(first)) < 50) first++;
        if (ViewUtils.getVisiblePercent(layoutManager.findViewByPosition(last)) < 50) last--;

        // Example: first 2 at 40% and last 5 at 60% become 3..5 and are reported as {3, 4, 5}; a
        // lone item at 30% pushes first past last, so nothing is sent.
        if (first > last) return;

        int[] items;
        if (first == last) {
            items = new int[]{first};
        } else {
            // The range is inclusive, hence the +1 in the array length.
            items = new int[last - first + 1];
            for(int i = 0; i < items.length; i++) {
                items[i] = first + i;
            }
        }
        listener.onItemsVisible(items);
    }

    @Override
    public boolean isItemFullyVisible(int index) {
        // Both are -1 when no item is completely visible.
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();

        return index >= first && index <= last;
    }
}
