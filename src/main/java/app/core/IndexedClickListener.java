package app.core;

import android.view.View;

/**
 * A {@link View.OnClickListener} that passes each click on to an
 * {@link IndexedClickHandler#onIndexedClick(int, View)} call together with a
 * fixed index.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final IndexedClickHandler listener;
    /**
     * Set at construction, so many listeners can share one handler and still tell their clicks
     * apart.
     */
    public final int index;

    /**
     * Creates a new indexed click listener.
     *
     * @param listener the handler that clicks are passed to.
     * @param index    the index passed along with each click.
     */
    public IndexedClickListener(IndexedClickHandler listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed on too, so the handler does not have to look it up.
        listener.onIndexedClick(index, v);
    }

    /**
     * Receives clicks together with their index.
     */
    public interface IndexedClickHandler {
        void onIndexedClick(int index, View v);
    }
}
