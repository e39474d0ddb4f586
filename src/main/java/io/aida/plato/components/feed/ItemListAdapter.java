/*
 * Base RecyclerView adapter over a list supplied by the caller, whose rows can be replaced one at
 * a time by equality match.
 */
package io.aida.plato.components.feed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class ItemListAdapter<T extends Comparable, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    protected final List<T> items;

    protected ItemListAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * Replaces the first element equal to item and refreshes only that row; a null item or one
     * with no match changes nothing. E.g. with [a, b, c] and b2 equal to b, index 1 is set and row
     * 1 is rebound.
     */
    public void updateItem(T item) {
        if (item != null) {
            int index = indexOfItem(item);
            if (index != -1) {
                items.set(index, item);
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Scans the list in order using item.equals and returns -1 when no element matches, so item
     * must be non-null.
     */
    public int indexOfItem(T item) {
        int matchIndex = -1;

        for ( int i= 0 ; i < items.size(); i++ ) {
            if(item.equals(items.get(i))) {
                matchIndex = i;
                break;
            }
        }

        return matchIndex;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
