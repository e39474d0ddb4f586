package io.aida.plato.components.feed;

import android.support.v7.widget.RecyclerView;

/**
 * Base for list adapters that keep the full, unfiltered list they were built with in
 * {@link #items}; subclasses narrow a working copy of it and restore from it when filters change.
 */
public abstract class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final ItemList items;

    protected FeedAdapter(ItemList items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
