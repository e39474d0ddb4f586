/*
 * Lists the comments on one item as adaptive cards and gives the user a text box for writing a new
 * comment. onCreate reads the type, identity and feature_id arguments and picks the PostRepository
 * that matches the type. loadComments hides the list, shows the overlay and asks that repository
 * to fetch the item named by identity, and the result goes to a FragmentLoadCallback. setupList
 * builds a new adapter from the fetched cards. The view fields stay null until initViews runs, so
 * setupViews, bindData and loadComments depend on it having run first.
 */
package io.aida.plato.activities.posts;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.AppPrefs;
import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.AdaptiveCardList;
import io.aida.plato.data.BlogStore;
import io.aida.plato.data.NotificationCommentStore;
import io.aida.plato.data.PostActionStore;
import io.aida.plato.data.PostRepository;
import io.aida.plato.data.PrivateCommentStore;
import io.aida.plato.data.SlideshowRepository;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class CommentsFragment extends BaseFragment {

    private AdaptiveCardAdapter adapter;
    RecyclerView list;
    View overlay;

    String type;
    String identity;
    private String featureId;
    PostRepository repository;
    EditText commentEdit;
    ProgressWheel postingProgress;
    private View editContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        type = arguments.getString("type");
        identity = arguments.getString("identity");
        featureId = arguments.getString("feature_id");
        // A switch on a String throws NullPointerException when type is null. Any type other than
        // the five cases below leaves repository null, and the fetch in loadComments would then
        // fail.
        switch(type){
            case "Post":
                // Post, Slideshow and Blog repositories are scoped by featureId. Notification and
                // PrivateMessage repositories only take the level.
                repository = new PostActionStore(getActivity(), level, featureId);
                break;
            case "Notification":
                repository = new NotificationCommentStore(getActivity(), level);
                break;
            case "Slideshow":
                repository = new SlideshowRepository(getActivity(), level, featureId);
                break;
            case "PrivateMessage":
                repository = new PrivateCommentStore(getActivity(), level);
                break;
            case "Blog":
                repository = new BlogStore(getActivity(), level, featureId);
                break;
        }
    }

    @Override
    protected void loadContent() {
        loadComments();
    }

    final void loadComments() {
        // The list stays hidden behind the overlay while the fetch is running. The view state does
        // not change again until the callback acts.
        list.setVisibility(View.GONE);
        overlay.setVisibility(View.VISIBLE);
        repository.fetch(identity, new FragmentLoadCallback(this));
    }

    void setupList(AdaptiveCardList cards) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Each call makes a new adapter and sets it on the list, so a reload replaces the whole
        // list rather than adding to it.
        adapter = new AdaptiveCardAdapter(getActivity(), level, cards);
        list.setLayoutManager(layoutManager);
        // setHasFixedSize tells RecyclerView that changes in the adapter's contents do not change
        // the list's own size.
        list.setHasFixedSize(true);
        list.setAdapter(wrapAdapter(adapter));
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());
        themeColors.setCardBackground(editContainer);
        themeColors.styleCardTexts(Arrays.asList(commentEdit));
        postingProgress.setBarColor(themeColors.getCardTextColor());
    }

    @Override
    public void initViews() {
        list = (RecyclerView) getView().findViewById(R.id.list);
        overlay = getView().findViewById(R.id.overlay);
        commentEdit = (EditText) getView().findViewById(R.id.comment_edit);
        postingProgress = (ProgressWheel)getView().findViewById(R.id.posting_progress);
        editContainer = getView().findViewById(R.id.edit_container);
    }

    @Override
    public void setupViews() {
        postingProgress.setVisibility(View.GONE);
        commentEdit.setOnEditorActionListener(new CommentEditorActionListener(this));
        // A logged-out user gets a disabled box with a hint. The editor listener is still
        // attached, but a disabled EditText takes no input.
        if(!AppPrefs.isLoggedIn(getActivity())){
            commentEdit.setEnabled(false);
            commentEdit.setHint("login to post a comment");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.post_comments;
    }

    @Override
    protected void loadData() {
        // The refresh path reaches loadContent, which reloads the comments through loadComments.
        runRefresh();
    }


}
