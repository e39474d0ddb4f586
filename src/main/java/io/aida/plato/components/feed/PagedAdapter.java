/*
 * RecyclerView adapter that pages a feed through three lists of one ItemList type. loadedItems
 * holds the fetched items, visibleItems holds those matching the query and backs the rows, and
 * pendingItems holds a batch from addPending that waits behind the new-data banner. appendItems
 * adds the next page, and showPending or setQuery rebuild the visible rows. The scroll listener is
 * linked both ways, so it is resumed and may load after each rebuild.
 */
package io.aida.plato.components.feed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.aida.plato.AppConfig;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.util.matching.ItemMatcher;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.ArrayList;

public abstract class PagedAdapter<T extends Comparable,V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    private final ItemList<T> loadedItems;
    private final ItemList<T> visibleItems;
    private final ItemList<T> pendingItems;
    private final EndlessScrollListener scrollListener;
    final View newDataView;
    private final RecyclerView recyclerView;
    private String query = "";

    public PagedAdapter(ItemList<T> collection, EndlessScrollListener scrollListener, View fragment) {
        // A null collection fails at once; its items are not added here, since the three lists
        // come from copyEmpty.
        if (collection == null) throw new RuntimeException("Don't set null collection");
        this.scrollListener = scrollListener;
        // The listener keeps this adapter so it can read the loaded list's cursor.
        scrollListener.setAdapter(this);
        this.loadedItems = collection.copyEmpty();
        this.visibleItems = collection.copyEmpty();
        this.pendingItems = collection.copyEmpty();
        this.newDataView = fragment.findViewById(R.id.new_data);
        this.recyclerView = (RecyclerView)fragment.findViewById(R.id.list);
        // Screens without a new_data view never show the banner.
        if(newDataView!=null) {
            this.newDataView.setVisibility(View.GONE);
            newDataView.setOnClickListener(new NewDataClickListener(this));
        }
    }

    public void showPending() {
        // Pending items replace both lists, and pendingItems keeps its own contents. The visible
        // list is refiltered when a query is set.
        ItemList<T> newVisibleItems = pendingItems;
        visibleItems.retainAll(new ArrayList<>());
        loadedItems.retainAll(new ArrayList<>());
        loadedItems.addAll(pendingItems);
        if (StringUtils.isNotEmpty(query)) {
            newVisibleItems = pendingItems.filterByText(query);
        }
        visibleItems.addAll(newVisibleItems);
        refreshAfterChange();
    }

    private void refreshAfterChange() {
        notifyDataSetChanged();
        // resume clears any disable or pause, so paging restarts after every rebuild. The list
        // then tops up and scrolls back to the first row.
        scrollListener.resume();
        loadMoreIfNeeded();
        if(recyclerView!=null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    public ItemList<T> getLoadedItems() {
        return this.loadedItems;
    }

    /**
     * getLoadedItems under the name ItemListFragment uses (its cursor pages the list).
     */
    public ItemList<T> getPaging() {
        return getLoadedItems();
    }

    public ItemList<T> getVisibleItems() {
        return this.visibleItems;
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    public void setQuery(String filter) {
        query = filter;
        visibleItems.retainAll(new ArrayList<>());
        visibleItems.addAll(this.loadedItems.filterByText(filter));
        refreshAfterChange();
    }

    private void loadMoreIfNeeded() {
        // With a page size of 20, a filter that leaves exactly 20 rows still fetches another page.
        if (visibleItems.size() <= AppConfig.getPageSize() && scrollListener.isEnabled()) {
            scrollListener.loadMore();
        }
    }

    public void addPending(ItemList<T> items) {
        // Order matters: an empty batch or the first page of an empty list is taken directly, and
        // a batch already heading the loaded list is ignored. Anything else waits as pending.
        if (fillLoadedIfEmpty(items)) {
            return;
        }
        if (isPrefixOfLoaded(items)) {
            return;
        }
        pendingItems.retainAll(new ArrayList<>());
        pendingItems.addAll(items);
        if (newDataView != null) {
            newDataView.setVisibility(View.VISIBLE);
        }
    }

    public void appendItems(ItemList<T> items) {
        // The whole page extends loadedItems, but only query matches reach the visible rows, so
        // filtered-out items come back when the query changes.
        appendPage(loadedItems, items, false);
        ItemList<T> filtered = items;
        if (!"".equals(query)) {
            filtered = items.filterByText(query);
        }
        appendPage(getVisibleItems(), filtered, true);
        loadMoreIfNeeded();
    }

    // True when the items were empty or were taken as the first page of an empty list
    private boolean fillLoadedIfEmpty(ItemList<T> items) {
        boolean x = fillIfEmpty(loadedItems, items, false);
        if (x) {
            ItemList<T> filtered = items;
            if (!"".equals(query)) {
                filtered = items.filterByText(query);
            }
            fillIfEmpty(getVisibleItems(), filtered, true);
        }
        return x;
    }

    // True when the items already sit at the head of the loaded list
    private boolean isPrefixOfLoaded(ItemList<T> items) {
        // A batch longer than the loaded list is never a prefix.
        if (items.size() <= loadedItems.size()) {
            for (int i = 0; i < items.size(); i++) {
                if (!items.get(i).equals(loadedItems.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private boolean fillIfEmpty(ItemList<T> collection, ItemList<T> items, boolean isVisibleCollection) {
        int count = items.size();
        boolean isOk = false;
        // An empty batch reports true without touching the list, and a batch for a non-empty list
        // reports false.
        if (count > 0) {
            if (collection.size() <= 0) {
                collection.addAll(items);
                if (isVisibleCollection) {
                    notifyItemRangeInserted(0, count);
                }
                isOk = true;
            }
        } else {
            isOk = true;
        }
        return isOk;
    }

    /**
     * Does nothing when there are no added items or the loaded list is empty. An empty visible
     * list takes every added item. Otherwise the cursor is the existing last element. For
     * example, with 10 items the cursor is index 9 and new rows start at index 10.
     */
    private void appendPage(ItemList<T> items, ItemList<T> addedItems, boolean isVisibleCollection) {
        if (addedItems.size() > 0 && (items.size() > 0 || isVisibleCollection)) {
            int lastIndex = items.size();
            ArrayList<T> itemsToAdd = lastIndex > 0
                    ? addedItems.itemsFrom(items.get(lastIndex - 1))
                    : new ArrayList<T>(addedItems);
            if (itemsToAdd.size() > 0) {
                items.addAll(itemsToAdd);
                if (isVisibleCollection) {
                    // The former last row is redrawn before the new range is announced: with 4
                    // rows and 2 added, row 3 changes and rows 4 and 5 are inserted.
                    if (lastIndex != 0) {
                        notifyItemChanged(lastIndex - 1);
                    }
                    notifyItemRangeInserted(lastIndex, itemsToAdd.size());
                }
            }
        }
    }

    public void replaceItem(T newItem){
        if (newItem != null) {
            // newItem replaces the first element equal to it in each list, and only the visible
            // change is announced.
            int pos = loadedItems.positionOf(newItem);
            if (pos != -1) {
                loadedItems.set(pos, newItem);
            }
            int pendingPos = pendingItems.positionOf(newItem);
            if (pendingPos != -1) {
                pendingItems.set(pendingPos, newItem);
            }
            int visiblePos = visibleItems.positionOf(newItem);
            if (visiblePos != -1) {
                visibleItems.set(visiblePos, newItem);
                notifyItemChanged(visiblePos);
            }
        }
    }

    public void removeItem(T newItem){
        if (newItem != null) {
            // Removes the first element equal to newItem from each list, announcing only the
            // visible removal.
            int pos = loadedItems.positionOf(newItem);
            if (pos != -1) {
                loadedItems.remove(pos);
            }
            int pendingPos = pendingItems.positionOf(newItem);
            if (pendingPos != -1) {
                pendingItems.remove(pendingPos);
            }
            int visiblePos = visibleItems.positionOf(newItem);
            if (visiblePos != -1) {
                visibleItems.remove(visiblePos);
                notifyItemRemoved(visiblePos);
            }
        }
    }

    public void replaceMatchingItem(T newItem, ItemMatcher<T> matcher){
        if (newItem != null) {
            // Works like replaceItem, but the ItemMatcher decides which element newItem replaces.
            int pos = loadedItems.positionOfBy(newItem, matcher);
            if (pos != -1) {
                loadedItems.set(pos, newItem);
            }
            int pendingPos = pendingItems.positionOfBy(newItem, matcher);
            if (pendingPos != -1) {
                pendingItems.set(pendingPos, newItem);
            }
            int visiblePos = visibleItems.positionOfBy(newItem, matcher);
            if (visiblePos != -1) {
                visibleItems.set(visiblePos, newItem);
                notifyItemChanged(visiblePos);
            }
        }
    }

}
