/*
 * Shows the assessments of one feature in a paged list and keeps it current. loadData asks the
 * loader for the list; its listener stores the list, builds the adapter and scroll listener, and
 * refreshes. loadContent checks the local copy and reloads if it changed. Then, behind an access
 * check, it loads stored answers so affected rows are redrawn. Posted events tagged "Assessment"
 * replace the matching row while the view exists.
 */
package io.aida.plato.activities.assessment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.app.R;
import io.aida.plato.assessments.Assessment;
import io.aida.plato.assessments.AssessmentList;
import io.aida.plato.components.feed.RemoteScrollListener;
import io.aida.plato.data.AssessmentsLoader;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.views.ListHelper;

public class AssessmentsFragment extends BaseFragment {
    String featureId;
    AssessmentsAdapter adapter;
    private RecyclerView recyclerView;
    private View loadingContainer;
    private LinearLayoutManager layoutManager;
    private UserSessionManager store;
    private AssessmentsLoader loader;
    /**
     * Starts empty so AssessmentChangeListener has a list to compare against before the first load
     * completes.
     */
    AssessmentList assessmentList = new AssessmentList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the feature_id argument to be set before the fragment is created.
        this.featureId = getArguments().getString("feature_id");
        loader = new AssessmentsLoader(getActivity(), this.featureId, level);
        store = new UserSessionManager(getActivity(), level);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    public void onEvent(PostEvent event) {
        if (event.source.equals("Assessment")) {
            // The event text is the assessment's string form, parsed back into an Assessment. The
            // adapter may still be null before the first list load.
            Assessment assessment = new Assessment(JsonUtils.parse(event.text));
            if (adapter != null) {
                adapter.replaceItem(assessment);
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void loadContent() {
        loader.loadLocal(new AssessmentChangeListener(this));
        AccessChecker.check(getActivity(), new AssessmentsLoadCallback(this));
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        loadingContainer = getView().findViewById(R.id.loading_container);
        loadingContainer.setVisibility(View.GONE);
        ListHelper.configure(recyclerView);
    }

    @Override
    public void setupViews() {

    }

    final void setupAssessmentList() {
        // The load can finish after the fragment is detached or its view destroyed, so nothing is
        // built in that case.
        if (getActivity() != null && getView() != null) {
            layoutManager = new LinearLayoutManager(getActivity());
            RemoteScrollListener listener = new RemoteScrollListener<>(loader, getView(), layoutManager, false);
            adapter = new AssessmentsAdapter(getActivity(), assessmentList, listener, getView(), level, featureId);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(wrapAdapter(adapter));
            recyclerView.setOnScrollListener(listener);
        }
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());
    }

    @Override
    public void refresh() {
        // Refresh reruns loadContent, not loadAssessments, so a full reload happens only when the
        // local list differs from the one held.
        loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.polls;
    }

    @Override
    protected void loadData() {
        loadAssessments();
    }

    final void loadAssessments() {
        loader.load(new AssessmentListLoadListener(this, this));
    }
}
