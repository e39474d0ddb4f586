/*
 * Shows one chat thread and lets the user send messages and mute it. The level, conversation id
 * and recipient id come from the arguments, and messages load through ConversationService into a
 * MessagesAdapter. When the Conversation object is not yet known, ConversationLookupCallback first
 * fetches the directory and then calls loadMessages. With no id, only an empty list is built, and
 * the first send starts a new conversation. The loading, retry and content views are shared with
 * the callbacks, which switch their visibility after checking isAlive.
 */
package io.aida.plato.activities.connects;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.Level;
import io.aida.plato.Plato;
import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.base.ContentLoader;
import io.aida.plato.assessments.Conversation;
import io.aida.plato.assessments.MessageList;
import io.aida.plato.data.ConversationService;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class ConversationFragment extends BaseFragment implements ContentLoader {

    protected View loadingOverlay;
    protected View retryOverlay;

    protected Button retryButton;

    RecyclerView recyclerView;
    MessagesAdapter adapter;
    ConversationService conversationService;

    /**
     * Blank when the fragment opens a chat that does not exist yet; a NameHolder event can replace
     * it.
     */
    String conversationId;
    /**
     * Recipient user id, used to start a new conversation and held in Plato.deviceToken while the
     * fragment is resumed.
     */
    String toId;

    View container;

    private View retryContainer;
    private TextView retryText;


    private View loadingContainer;
    private TextView loadingText;
    ImageView sendButton;
    EditText messageInput;
    private View editContainer;
    private ProgressWheel progressWheel;

    /**
     * Null until it is found in the service's stored data, found in the directory, or created by
     * SendNewConversationCallback; getOkIconRes and load treat null as unmuted and not mutable.
     */
    Conversation conversation;

    /**
     * Handed to each new MessagesAdapter built by setupMessageList; replacing this field does not
     * change an existing adapter's list until setupMessageList runs again.
     */
    MessageList messages = new MessageList();
    /**
     * True while a send is in flight, so SendClickListener ignores further taps; the send
     * callbacks clear it.
     */
    boolean sending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        Level level = args.getParcelable("level");
        conversationId = args.getString("conversation_id");
        toId = args.getString("to_id");

        conversationService = new ConversationService(getActivity(), level);
        if (conversationId != null) {
            // Uses only what the service already holds; a null result leaves loadConversation to
            // look it up through the directory.
            conversation = this.conversationService.getConversation(conversationId);
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.conversation;
    }

    @Override
    protected void loadContent() {
        // Marks the conversation read and posts a TitleHolder, so a ConversationsFragment
        // listening on the bus can refresh that row.
        if (StringUtils.isNotBlank(conversationId)) {
            this.conversationService.markAsRead(conversationId);
            de.greenrobot.event.EventBus.getDefault().post(new TitleHolder(conversationId));
        }
    }

    /**
     * Messages load only when there is an id. setupMessageList and runRefresh run either way.
     */
    @Override
    protected void loadData() {
        if (StringUtils.isNotBlank(conversationId)) {
            loadConversation(true);
        }
        setupMessageList();
        runRefresh();
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here and unregistered in onDestroyView, so onEvent only fires while the view
        // exists.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    public void onEvent(NameHolder ag) {
        // Posting to the main looper keeps the view work in loadConversation on the UI thread,
        // whatever thread the bus delivers on.
        new Handler(Looper.getMainLooper()).post(new ConversationEventRunnable(this, ag));
    }

    @Override
    public void onDestroyView() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Holds the recipient id only while this screen is in the foreground; onPause clears it.
        Plato.deviceToken = this.toId;
    }

    @Override
    public void onPause() {
        Plato.deviceToken = null;
        super.onPause();
    }

    /**
     * Relies on initViews having set the overlay and container views. With showLoading, the
     * content is hidden behind the spinning loading overlay; without it, the current list stays
     * visible.
     */
    void loadConversation(boolean showLoading) {
        if (conversation == null) {
            if (showLoading) {
                this.container.setVisibility(View.GONE);
                this.retryOverlay.setVisibility(View.GONE);
                this.loadingOverlay.setVisibility(View.VISIBLE);
                this.progressWheel.spin();
            }
            // The lookup callback carries showLoading through, so the follow-up loadMessages
            // behaves the same way.
            conversationService.loadConversations(new ConversationLookupCallback(this, showLoading));
        } else {
            loadMessages(showLoading);
        }
    }

    /**
     * With showLoading, the full history is fetched and ConversationLoadCallback rebuilds the
     * list. Otherwise only messages after the last one shown are requested, using
     * lastMessageTimestamp, and MessagesLoadCallback appends them.
     */
    final void loadMessages(boolean showLoading) {
        if (showLoading) {
            this.container.setVisibility(View.GONE);
            this.retryOverlay.setVisibility(View.GONE);
            this.loadingOverlay.setVisibility(View.VISIBLE);
            this.progressWheel.spin();

            conversationService.loadMessages(conversationId, "", "", new ConversationLoadCallback(this));

        } else {
            String timestamp = "";
            if (adapter != null) {
                // Stays empty when no adapter exists yet, which is the same value the full load
                // passes.
                timestamp = adapter.lastMessageTimestamp();
            };
            conversationService.loadMessages(conversationId, "", timestamp, new MessagesLoadCallback(this));
        }
    }

    final void setupMessageList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setStackFromEnd(true);
        // Builds a new adapter on every call, bound to whatever list messages holds now.
        this.adapter = new MessagesAdapter(getActivity(), this.messages, level);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(wrapAdapter(this.adapter));
    }

    @Override
    public int getOkIconRes() {
        // Null counts as unmuted, so a new chat shows the unmuted icon.
        if (conversation == null || !conversation.isMuted()) {
            return R.drawable.unmuted_black;
        } else {
            return R.drawable.muted_black;
        }
    }

    @Override
    public void load(ResultListener<Object> resultCallback) {
        if (conversation == null) {
            // Without a conversation there is nothing to mute, so the caller gets a failure at
            // once.
            resultCallback.onResult(false, null);
        } else {
            ConversationService muteService = new ConversationService(getActivity(), level);
            // Requests the opposite of the current state; MuteCallback flips the local flag only
            // after the call reports success.
            muteService.setMuted(conversation.getId(), !conversation.isMuted(), new MuteCallback(this, resultCallback));
        }
    }

    @Override
    public void bindData() {
        this.themeColors.styleButtons(Arrays.asList(this.retryButton));
        this.themeColors.styleCard(this.retryContainer, Arrays.asList(this.retryText));
        this.themeColors.styleCard(this.loadingContainer, Arrays.asList(this.loadingText));
        this.themeColors.setCardBackground(this.editContainer);
        this.themeColors.styleCardTexts(Arrays.asList(new TextView[]{this.messageInput}));
        this.messageInput.setHintTextColor(this.themeColors.getCardTextColor());
        this.sendButton.setImageBitmap(BitmapUtils.getTintedBitmap(getActivity(), R.drawable.chat_send, this.themeColors.getCardTextColor()));
        this.themeColors.setGradientBackground(getView());
        this.progressWheel.setBarColor(this.themeColors.getCardTextColor());
    }

    @Override
    public void initViews() {
        this.recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        this.container = getView().findViewById(R.id.container);

        this.loadingOverlay = getView().findViewById(R.id.loading_overlay);
        this.loadingContainer = getView().findViewById(R.id.loading_container);
        this.loadingText = (TextView) getView().findViewById(R.id.loading_text);
        this.progressWheel = (ProgressWheel) getView().findViewById(R.id.progress_wheel);

        this.retryOverlay = getView().findViewById(R.id.retry_overlay);
        this.retryContainer = getView().findViewById(R.id.retry_container);
        this.retryText = (TextView) getView().findViewById(R.id.retry_text);
        this.retryButton = (Button) getView().findViewById(R.id.retry);
        this.sendButton = (ImageView) getView().findViewById(R.id.send);
        this.messageInput = (EditText) getView().findViewById(R.id.text);
        this.editContainer = getView().findViewById(R.id.edit_container);

        this.loadingOverlay.setVisibility(View.GONE);
        this.retryOverlay.setVisibility(View.GONE);
    }


    @Override
    public void setupViews() {
        this.sendButton.setOnClickListener(new SendClickListener(this));
        this.retryButton.setOnClickListener(new RetryClickListener(this));
        setupMessageList();
    }

    /**
     * True while the fragment still has its activity and view, so a late callback may touch them
     * (same as isViewReady).
     */
    boolean isAlive() {
        return isViewReady();
    }
}
