package app.core;

import java.util.List;

/**
 * Callback that receives a list of items.
 */
public interface ListCallback {

    /**
     * Callback that lets you access a {@code List} of items.
     *
     * @param list the {@code List} of {@link Item} items.
     */
    void onItemsReceived(List<Item> list);
}
