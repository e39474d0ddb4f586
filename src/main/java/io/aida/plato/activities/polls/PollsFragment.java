/*
 * Shows the quiz list for one feature. By default it lists all quizzes from QuizStore, and with
 * the my_quizzes argument it lists the user's own quizzes from UserSessionManager. loadData starts
 * the store load, and its callback stores the list, builds the adapter and triggers a refresh.
 * Later refreshes check for changes, and a changed list is reloaded or replaced. Quiz posts that
 * arrive on the EventBus replace single items in the adapter. The quizzes field is shared with the
 * callbacks and starts empty, so their first equality check has a list to compare against.
 */
package io.aida.plato.activities.polls;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.QuizItem;
import io.aida.plato.assessments.QuizList;
import io.aida.plato.components.feed.RemoteScrollListener;
import io.aida.plato.data.QuizStore;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.views.ListHelper;

public class PollsFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private String featureId;
    private QuizStore quizStore;
    QuizList quizzes = new QuizList();
    private LinearLayoutManager layoutManager;
    private AdaptiveCardAdapter adapter;
    private View loadingContainer;
    private UserSessionManager pollStore;
    private boolean myQuizzes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The fragment must be created with arguments. A missing my_quizzes key reads as false,
        // which selects the all-quizzes mode.
        featureId = args.getString("feature_id");
        myQuizzes = args.getBoolean("my_quizzes");
        quizStore = new QuizStore(getActivity(), featureId, level);
        pollStore = new UserSessionManager(getActivity(), level);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is tied to the view's lifetime and is undone in onDestroyView, so events
        // only reach a fragment that has a view.
        EventBus.getDefault().register(this);
    }

    /**
     * Only events from the "Quiz" source are handled. Their text is parsed as a quiz item. Until
     * setupQuizList has run, adapter is null and the event is dropped.
     */
    public void onEvent(PostEvent event) {
        if (event.source.equals("Quiz")) {
            QuizItem item = new QuizItem(JsonUtils.parseObject(event.text));
            if (adapter != null) {
                adapter.replaceItem(item);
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
        // In my-quizzes mode the fetch result replaces the list directly. Otherwise only a change
        // check runs, and QuizChangeCallback calls reloadQuizzes to load the full list.
        if (myQuizzes) {
            pollStore.fetchQuizzes(new MyQuizzesCallback(this));
        } else {
            quizStore.checkForUpdates(new QuizChangeCallback(this));
        }


    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        loadingContainer = getView().findViewById(R.id.loading_container);
        loadingContainer.setVisibility(View.GONE);
        ListHelper.setup(recyclerView);
    }

    @Override
    public void setupViews() {

    }

    final void setupQuizList() {

        // Callbacks can arrive after the fragment is detached or its view destroyed, so a missing
        // activity or view skips the rebuild.
        if (getActivity() == null || getView() == null) {
            return;
        }
        // Every call builds a new layout manager, scroll listener and adapter, replacing the old
        // adapter rather than updating it.
        layoutManager = new LinearLayoutManager(getActivity());

        RemoteScrollListener listener = new RemoteScrollListener(
                quizStore, getView(), layoutManager, false
        );

        adapter = new AdaptiveCardAdapter(getActivity(), quizzes, listener, getView(), level, featureId);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(wrapAdapter(adapter));
        recyclerView.setOnScrollListener(listener);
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
        reloadQuizzes();
    }

    final void reloadQuizzes() {
        // In my-quizzes mode nothing is loaded here, and the list comes only from the fetch in
        // loadContent.
        if (!myQuizzes) {
            quizStore.load(new InitialLoadCallback(this, this));
        }
    }

}
