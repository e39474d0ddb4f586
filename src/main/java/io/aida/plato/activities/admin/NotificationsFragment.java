/*
 * Loads and shows one tab's notifications, published or draft, as a vertical card list. loadData
 * builds the list around the current cards and starts a refresh. loadContent shows the loading
 * view and asks the store for the list; NotificationsLoadCallback then hides it and rebuilds the
 * adapter when new data arrives. The same loadContent runs again after a successful send, via
 * NotificationRefreshBridge.
 */
package io.aida.plato.activities.admin;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.NotificationList;
import io.aida.plato.data.NotificationStore;
import io.aida.plato.utils.views.ListHelper;
import io.aida.plato.app.R;

public class NotificationsFragment extends BaseFragment {

    private RecyclerView listView;
    /**
     * Package-visible so NotificationsLoadCallback can hide it. It is set in initViews, which must
     * run before loadContent.
     */
    View loadingContainer;

    private NotificationCardAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Starts empty so the first adapter has a list to show before any load completes. The load
     * callback replaces this list rather than changing it.
     */
    NotificationList cards = new NotificationList();
    private NotificationStore repository;
    private boolean isPublished;

    public NotificationsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Defaults to the published list when the argument is missing.
        isPublished = args.getBoolean("is_published", true);
        repository = new NotificationStore(getActivity(), level);
    }

    @Override
    public void loadContent() {
        ListHelper.refresh(adapter, layoutManager);
        loadingContainer.setVisibility(View.VISIBLE);
        repository.listNotifications(isPublished, new NotificationsLoadCallback(this) );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_list;
    }


    @Override
    public void initViews() {
        listView = (RecyclerView) getView().findViewById(R.id.list);
        loadingContainer = getView().findViewById(R.id.loading_container);
        loadingContainer.setVisibility(View.GONE);
        ListHelper.setup(listView);
    }

    @Override
    public void setupViews() {
    }

    @Override
    protected void loadData() {
        setupNotificationList();
        runRefresh();
    }

    final void setupNotificationList() {
        layoutManager  = new LinearLayoutManager(getActivity());
        // A fresh adapter is built each time, since an adapter keeps the list it was given and
        // cards may have been swapped.
        adapter = new NotificationCardAdapter(getActivity(), cards, isPublished, level, new NotificationRefreshBridge(this));
        listView.setLayoutManager(layoutManager);
        listView.setHasFixedSize(true);
        listView.setAdapter(wrapAdapter(adapter));
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());
    }
}
