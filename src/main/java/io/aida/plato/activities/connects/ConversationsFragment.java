/*
 * Shows the user's conversation list. loadData first displays the list that ConversationService
 * already holds, while loadContent fetches a fresh one through ListLoader.
 * ConversationsLoadCallback then swaps in the fresh list or shows the retry overlay. TitleHolder
 * events from the bus, posted when a conversation is marked read, update a single row through
 * ConversationsEventRunnable on the main thread.
 */
package io.aida.plato.activities.connects;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.Level;
import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.ConversationList;
import io.aida.plato.data.ConversationService;
import io.aida.plato.data.ListLoader;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.utils.views.ListHelper;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class ConversationsFragment extends BaseFragment {

    protected View loadingOverlay;

    private RecyclerView recyclerView;
    /**
     * Replaced on every setupList call; the event runnable reads whichever adapter is current.
     */
    ConversationsAdapter adapter;
    private ListLoader dataService;
    ConversationService conversationService;

    private View loadingContainer;
    private TextView loadingText;
    View retryOverlay;

    private View retryContainer;
    private TextView retryText;
    private Button retryButton;
    private ProgressWheel progressWheel;

    /**
     * Replaced by loadData and by a successful load; setupList must run after each replacement for
     * the change to show.
     */
    ConversationList conversations = new ConversationList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        Level level = args.getParcelable("level");
        this.dataService = new ListLoader(getActivity(), level);
        this.conversationService = new ConversationService(this.getActivity(), level);
        // dataHelper is not declared here, so it belongs to BaseFragment; it is set from the same
        // level.
        this.dataHelper = new UserSessionManager(getActivity(), level);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.conversations;
    }

    @Override
    protected void loadContent() {
        loadConversations();
    }

    @Override
    protected void loadData() {
        // The stored list shows first. A loaded list (conversations and private messages) is
        // shown by ConversationsLoadCallback through setupList.
        this.conversations = this.conversationService.getConversationList();
        setupList();
        runRefresh();
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with the unregister in onDestroyView, so row updates arrive only while the view
        // exists.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    public void onEvent(TitleHolder conversationFragment) {
        // Posted to the main looper because the update touches the adapter, whatever thread the
        // bus delivers on.
        new Handler(Looper.getMainLooper()).post(new ConversationsEventRunnable(this, conversationFragment));
    }

    @Override
    public void onDestroyView() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Each call builds a new adapter over conversations, replacing the previous one.
     */
    final void setupList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        this.adapter = new ConversationsAdapter(getActivity(), this.conversations, level);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(wrapAdapter(this.adapter));
        ListHelper.addDividers(this.recyclerView);
    }

    /**
     * Needs initViews to have run, because it uses the overlays and the progress wheel. The retry
     * overlay is hidden first, so a retry replaces it with the loading overlay.
     */
    final void loadConversations() {
        this.retryOverlay.setVisibility(View.GONE);
        this.loadingOverlay.setVisibility(View.VISIBLE);
        this.progressWheel.spin();
        dataService.loadList( new ConversationsLoadCallback(this));
    }

    @Override
    public void bindData() {
        // Applies theme colours to the background, the retry and loading cards and the progress
        // bar; it relies on initViews having set these views.
        this.themeColors.setGradientBackground(getView());
        this.themeColors.styleCard(this.retryContainer, Arrays.asList(this.retryText));
        this.themeColors.styleCard(this.loadingContainer, Arrays.asList(this.loadingText));
        this.progressWheel.setBarColor(this.themeColors.getCardTextColor());
    }

    @Override
    public void initViews() {
        this.recyclerView = (RecyclerView) getView().findViewById(R.id.list);

        this.loadingOverlay = getView().findViewById(R.id.loading_overlay);
        this.retryOverlay = getView().findViewById(R.id.retry_overlay);

        this.loadingContainer = getView().findViewById(R.id.loading_container);
        this.loadingText = (TextView) getView().findViewById(R.id.loading_text);

        this.retryContainer = getView().findViewById(R.id.retry_container);
        this.retryText = (TextView) getView().findViewById(R.id.retry_text);
        this.retryButton = (Button) getView().findViewById(R.id.retry);


        // Both overlays start hidden until loadConversations or a failed load shows one.
        this.loadingOverlay.setVisibility(View.GONE);
        this.retryOverlay.setVisibility(View.GONE);

        this.progressWheel = (ProgressWheel) getView().findViewById(R.id.progress_wheel);
    }

    @Override
    public void setupViews() {
        // The retry button reloads through ReloadClickListener.
        this.retryButton.setOnClickListener(new ReloadClickListener(this));
    }

    /**
     * True while the fragment still has its activity and view, so a late callback may touch them
     * (same as isViewReady).
     */
    boolean isAlive() {
        return isViewReady();
    }
}
