package io.aida.plato.utils.views;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

/**
 * RecyclerView set-up and in-place refresh of the rows on screen.
 * <p>
 * The list set-up (setup, setupList, configure, ...; one operation under the names the screens
 * use) turns off the change animation, so rows rebound by {@link #refresh} update without
 * flashing. The (adapter, layout manager) operations rebind the rows currently visible, for
 * example after a tab comes back into view or before a reload.
 */
public final class ListHelper {

    private ListHelper() {
    }

    public static void setup(RecyclerView list) {
        RecyclerView.ItemAnimator animator = list.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    public static void setupList(RecyclerView list) {
        setup(list);
    }

    public static void setUpList(RecyclerView list) {
        setup(list);
    }

    public static void setupRecyclerView(RecyclerView list) {
        setup(list);
    }

    public static void configure(RecyclerView list) {
        setup(list);
    }

    public static void configureList(RecyclerView list) {
        setup(list);
    }

    public static void applyDefaults(RecyclerView list) {
        setup(list);
    }

    public static void prepare(RecyclerView list) {
        setup(list);
    }

    public static void disableAnimations(RecyclerView list) {
        setup(list);
    }

    /**
     * The list set-up plus a thin divider between rows.
     */
    public static void addDividers(RecyclerView list) {
        setup(list);
        list.addItemDecoration(new DividerItemDecoration(list.getContext(), DividerItemDecoration.VERTICAL));
    }

    /**
     * Rebinds the rows currently on screen. Does nothing before the adapter exists or while no
     * row is laid out.
     */
    public static void refresh(RecyclerView.Adapter adapter, LinearLayoutManager layoutManager) {
        if (adapter == null || layoutManager == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || last < first) {
            return;
        }
        adapter.notifyItemRangeChanged(first, last - first + 1);
    }

    public static void update(RecyclerView.Adapter adapter, LinearLayoutManager layoutManager) {
        refresh(adapter, layoutManager);
    }

    public static void savePosition(RecyclerView.Adapter adapter, LinearLayoutManager layoutManager) {
        refresh(adapter, layoutManager);
    }

    public static void attachAdapter(RecyclerView.Adapter adapter, LinearLayoutManager layoutManager) {
        refresh(adapter, layoutManager);
    }

    public static void setUpList(RecyclerView.Adapter adapter, LinearLayoutManager layoutManager) {
        refresh(adapter, layoutManager);
    }
}
