/*
 * Adapts a list of CardItem objects to a RecyclerView by casting each holder in the RecyclerView
 * callbacks to ItemHolder and passing it to a public helper. createHolder makes a fresh card view
 * for each holder. bindHolder records the bound item on the holder and binds it. recycleHolder and
 * failRecycle unbind that recorded item and then clear it, so a reused holder never unbinds a card
 * it no longer shows.
 */
package com.my.target;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.core.ItemHolder;

public class CardAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so getItemCount follows later changes to this list, and an adapter
     * position indexes it directly.
     */
    @NonNull
    public final List<CardItem> items;
    @NonNull
    public final CardViewFactory holderFactory;

    public CardAdapter(@NonNull List<CardItem> items, @NonNull CardViewFactory holderFactory) {
        super();
        this.items = items;
        this.holderFactory = holderFactory;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds every holder through createHolder.
        bindHolder((ItemHolder)holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return failRecycle((ItemHolder)holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleHolder((ItemHolder)holder);
    }

    @NonNull
    public ItemHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // parent and viewType are not used, so every holder gets the same kind of view: full
        // parent width, height wrapped to content.
        CardView2 view = holderFactory.createCardView();
        view.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(view);
    }

    public void recycleHolder(@NonNull ItemHolder holder) {
        // The item is unbound from the view it was bound to before the reference is dropped, so
        // the view carries no stale binding into its next position.
        CardItem item = holder.card;
        if (item != null) {
            item.unbind(holder.view);
        }
        holder.card = null;
        super.onViewRecycled(holder);
    }

    public boolean failRecycle(@NonNull ItemHolder holder) {
        CardItem item = holder.card;
        if (item != null) {
            item.unbind(holder.view);
        }
        holder.card = null;
        // Returns the RecyclerView default answer, but only after the card has been released.
        return super.onFailedToRecycleView(holder);
    }

    public void bindHolder(@NonNull ItemHolder holder, int position) {
        // Throws if position lies outside items; the item is stored on the holder first so the
        // recycle paths can find it later.
        CardItem item = items.get(position);
        holder.card = item;
        item.bind(holder.view, position);
    }
}
