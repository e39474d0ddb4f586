/*
 * Lists the polls of one survey feature inside BaseFragment's delayed layout. The first load, from
 * loadData, goes through pollsLoader.load and PollsFetchCallback, which build the adapter and fade
 * the content in. Each loadContent call fetches data, reloads the list when it changed, and hands
 * a result upload to AccessChecker. A PostEvent from the "Survey" source adds its poll to the list
 * directly.
 */
package io.aida.plato.activities.polls2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.SurveyData;
import io.aida.plato.assessments.Survey;
import io.aida.plato.components.feed.RemoteScrollListener;
import io.aida.plato.data.SurveyRepository;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.views.ListHelper;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class PollsFragment extends BaseFragment {

    private RecyclerView list;
    private View loadingContainer;


    private UserSessionManager feedLoader;
    private SurveyRepository pollsLoader;

    String featureId;

    /**
     * Starts as an empty Survey so PollsDataCallback has a list to compare against before the
     * first load returns.
     */
    Survey polls = new Survey();

    SurveyListAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        featureId = args.getString("feature_id");
        pollsLoader = new SurveyRepository(getActivity(), featureId, level);
        feedLoader = new UserSessionManager(getActivity(), level);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered while the view exists and paired with the unregister in onDestroyView, so
        // events are not delivered after the view is gone.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    public void onEvent(PostEvent event) {
        // Only "Survey" events carry a poll. Their text is escaped JSON for one SurveyData, and it
        // is added only once the adapter exists.
        if(event.source.equals("Survey")) {
            String json = JsonUtils.unescape(event.text);
            SurveyData poll = new SurveyData(json);
            if(adapter != null) {
                adapter.addPoll(poll);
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
        pollsLoader.fetch(new PollsDataCallback(this));
        AccessChecker.checkAccess(getActivity(), new PollSyncListener(this));
    }

    @Override
    public void initViews() {
        list = (RecyclerView) getView().findViewById(R.id.list);
        loadingContainer = getView().findViewById(R.id.loading_container);
        loadingContainer.setVisibility(View.GONE);
        ListHelper.applyDefaults(list);
    }

    @Override
    public void setupViews() {

    }

    final void setupSurveyList() {
        // A load callback can arrive after the view is gone, so the list is rebuilt only while
        // both activity and view exist.
        if(getActivity() != null && getView() != null) {
            layoutManager = new LinearLayoutManager(getActivity());
            RemoteScrollListener scrollListener = new RemoteScrollListener(pollsLoader, getView(), layoutManager, false);
            adapter = new SurveyListAdapter(getActivity(), polls, scrollListener, getView(), level, featureId);
            list.setLayoutManager(layoutManager);
            list.setHasFixedSize(true);
            // The base class wraps the adapter in a scale-in animation adapter.
            list.setAdapter(wrapAdapter(adapter));
            list.setOnScrollListener(scrollListener);
        }
    }

    @Override
    public void bindData() {
        // Reapplies the gradient to the whole fragment view after the content layout is in place.
        themeColors.setGradientBackground(getView());
    }

    @Override
    public void refresh() {
        // A refresh skips the load path and runs the same fetch and upload as refreshIfReady does
        // once content is shown.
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

    final void loadPolls() {
        pollsLoader.load(new PollsFetchCallback(this, this));
    }
}
