/*
 * loadData calls loadPolls, which builds the list through PollsListCallback. loadContent and
 * refresh fetch fresh data and rebuild only when it differs from the list shown. Vote results
 * posted on the event bus replace the matching card while the view exists.
 */
package io.aida.plato.activities.poll;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.PollItem;
import io.aida.plato.assessments.PollList;
import io.aida.plato.data.PollStore;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.views.ListHelper;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

/**
 * Poll list for one feature. With "my_polls" set, data comes from the session service, and
 * loadPolls builds the list from the polls it stored.
 */
public class PollsFragment extends BaseFragment {

    PollStore loader;
    /**
     * Starts as an empty list so the change checks in the refresh callbacks never compare against
     * null.
     */
    PollList polls = new PollList();
    PollsAdapter adapter;
    RecyclerView list;
    private View loadingView;
    private boolean myPolls;
    private UserSessionManager pollsService;
    LinearLayoutManager layoutManager;
    String featureId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        featureId = extras.getString("feature_id");
        // getBoolean gives false when the argument is missing, so the plain feature list is the
        // default.
        myPolls = extras.getBoolean("my_polls");
        loader = new PollStore(getActivity(), featureId, level);
        pollsService = new UserSessionManager(getActivity(), level);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so PostEvents reach onEvent only
        // while the view exists.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    public void onEvent(final PostEvent postEvent) {
        // Only events whose source is "Poll" are handled, and their text is parsed as the poll's
        // JSON. adapter is null until the first list load, so events before that are dropped.
        if (postEvent.source.equals("Poll")) {
            PollItem item = new PollItem(JsonUtils.parseObject(postEvent.text));
            if (adapter != null) {
                adapter.replaceItem(item);
            }
        }
    }

    @Override
    public void onDestroyView() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void loadContent() {
        if (myPolls) {
            // In my-polls mode PollsRefreshCallback stores the fetched list; otherwise
            // PollsReloadCallback only compares it.
            pollsService.fetchPolls(new PollsRefreshCallback(this));
        } else {
            loader.fetch(new PollsReloadCallback(this));
        }
    }

    @Override
    public void initViews() {
        list = (RecyclerView) getView().findViewById(R.id.list);
        loadingView = getView().findViewById(R.id.loading_container);
        loadingView.setVisibility(View.GONE);
        ListHelper.disableAnimations(list);
    }

    @Override
    public void setupViews() {

    }

    final void loadPolls() {
        // Callbacks can arrive after the fragment is detached or its view is destroyed, and
        // building the list then would touch missing views.
        if (getActivity() == null || getView() == null) {
            return;
        }
        if (myPolls) {
            // No fetch here: the stored list goes straight to PollsListCallback, which rebuilds
            // the adapter from it.
            new PollsListCallback(this, this).deliverResult(true, polls);
            return;
        }
        loader.fetchAll(new PollsListCallback(this, this));
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());
    }

    @Override
    public void refresh() {
        loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.polls;
    }

    @Override
    protected void loadData() {
        loadPolls();
    }
}
