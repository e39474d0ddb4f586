/*
 * Triggers paging as a RecyclerView scrolls: each scroll checks whether the last rows are near
 * and, if so, calls the subclass's loadMore. A loading flag then blocks further calls until
 * onLoadFinished clears it. disable stops paging until resume, and pause holds it for 30 seconds
 * from the call. setAdapter links the PagedAdapter that subclasses read when they load.
 */
package io.aida.plato.components.feed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import java.util.Date;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = EndlessScrollListener.class.getSimpleName();
    private boolean loading = false;
    private boolean enabled = true;
    private boolean paused = false;
    private Date pausedAt = null;
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    private int visibleThreshold = 1;

    protected PagedAdapter pagedAdapter;
    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        layoutManager = linearLayoutManager;
    }

    public void onLoadFinished() {
        loading = false;
    }

    public void pause() {
        paused = true;
        pausedAt = new Date();
        Log.d(TAG, "paused...");
    }

    public void disable() {
        this.enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void resume() {
        this.paused = false;
        this.enabled = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!enabled) {
            return;
        }
        if (paused) {
            // While paused, scrolls within 30000 ms of pause() are ignored, and the first later
            // scroll lifts the pause and carries on.
            if (new Date().getTime() - pausedAt.getTime() < 30000L) {
                return;
            }
            Log.d(TAG, "resumed...");
            paused = false;
            pausedAt = null;
        }

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // The counts are refreshed even while a load is in flight. loading stays true until
        // onLoadFinished is called, so each load must end with that call for paging to go on.
        if (loading) {
            return;
        }

        // Example: 20 items, 5 on screen, first visible at 14 and threshold 1 gives 15 <= 15, so
        // the load starts; with the first visible at 13 it waits.
        if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            loading = true;
            loadMore();
        }
    }

    public abstract void loadMore();

    public void setAdapter(PagedAdapter pagedAdapter) {
        this.pagedAdapter = pagedAdapter;
    }
}
