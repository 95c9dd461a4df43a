package app.core;

import android.view.View;

/**
 * Receives a click on a list row: its position, its item and the clicked view.
 */
public interface ItemClickListener {
    void onItemClick(int position, Object item, View view);
}
