/*
 * Shows one blog post in full and lets the user like it or open its comments, author or location.
 * loadData asks BlogRepository for the cached list through BlogFetchCallback; if the post is
 * missing, loadItem fetches it alone and BlogLoadCallback fills blog. bindBlog then writes every
 * view from blog, so blog must be set and initViews must have run first. The click listeners, like
 * callbacks and LikeStateUpdater reach into this fragment's package-visible fields, and PostEvent
 * broadcasts keep it in step with other screens.
 */
package io.aida.plato.activities.blog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.ocpsoft.prettytime.PrettyTime;

import io.aida.plato.AppConfig;
import io.aida.plato.activities.base.BaseDetailFragment;
import io.aida.plato.activities.connects.UserModalActivity;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.BlogPost;
import io.aida.plato.assessments.User;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.data.BlogRepository;
import io.aida.plato.data.LikeStore;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.StringUtils;

import java.util.Arrays;

/**
 * Detail screen for one blog post, showing cover, author, HTML body, counts and location. Views
 * are filled by bindBlog once blog is known.
 */
public class BlogFragment extends BaseDetailFragment {

    public View container;
    public ImageView author;
    public CoverImageView cover;
    public TextView name;
    public TextView time;
    public TextView title;
    public TextView shortDesc;
    private HtmlImageGetter imageGetter;
    private TextView content;
    TextView commentsCount;
    TextView likeCount;
    ImageView likeButton;
    private ImageView commentButton;
    private PrettyTime timeFormatter;
    /**
     * Local record of the current user's likes, shared with LikeToggleAction, LikeStateUpdater and
     * both like callbacks.
     */
    LikeStore likeStore;
    /**
     * Post currently shown; null until a callback sets it, and replaced whole by BlogLoadCallback
     * or by a matching PostEvent.
     */
    public BlogPost blog;
    private Bitmap likedIcon;
    /**
     * Package-visible so LikeCallback can put back the empty heart when a like request fails.
     */
    Bitmap likeIcon;
    private Bitmap commentIcon;
    private TextView locationTitle;
    private Bitmap locationIcon;
    private ImageView locationButton;
    private View locationContainer;
    private BlogRepository loader;
    private View bottomSeparator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relative time labels use the locale AppConfig gives for this activity.
        timeFormatter = new PrettyTime().setLocale(AppConfig.getLocale(getActivity()));
        loader = new BlogRepository(getActivity(), featureId, level);
        likeStore = new LikeStore(getActivity(), level, featureId);
    }

    @Override
    protected void loadData() {
        // The same fragment is passed twice: once as the target whose fields are filled, once as
        // the BaseFragment the ResultCallback base needs.
        loader.loadCategory(new BlogFetchCallback(this, this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister call in onDestroyView, so onEvent only runs while the view
        // exists.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * Re-renders when a PostEvent carries a newer copy of the shown post. Only source "Blog" and
     * the same identity apply; events that arrive before blog is set are ignored.
     */
    public void onEvent(PostEvent event) {
        if (event.source.equals("Blog")) {
            BlogPost blogAdded = new BlogPost(JsonUtils.parse(event.text));
            if (blog != null && blogAdded.getIdentity().equals(blog.getIdentity())) {
                blog = blogAdded;
                bindBlog();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Without this the bus would keep delivering PostEvents to this fragment after its view is
        // gone.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void initViews() {

        // All four icons are tinted with the theme's secondary colour once per view; the like
        // button then swaps between likeIcon and likedIcon.
        likeIcon = BitmapUtils.getTintedBitmap(getActivity(), R.drawable.like, themeColors.getSecondaryColor());
        commentIcon = BitmapUtils.getTintedBitmap(getActivity(), R.drawable.comments, themeColors.getSecondaryColor());
        likedIcon = BitmapUtils.getTintedBitmap(getActivity(), R.drawable.like_filled, themeColors.getSecondaryColor());
        locationIcon = BitmapUtils.getTintedBitmap(getActivity(), R.drawable.location_black_filled, themeColors.getSecondaryColor());

        container = getView().findViewById(R.id.container);
        cover = (CoverImageView) getView().findViewById(R.id.image);
        title = (TextView) getView().findViewById(R.id.title);
        content = (TextView) getView().findViewById(R.id.content);
        shortDesc = (TextView) getView().findViewById(R.id.short_desc);
        name = (TextView) getView().findViewById(R.id.name);
        time = (TextView) getView().findViewById(R.id.time);
        this.author = (ImageView) getView().findViewById(R.id.author);
        likeButton = (ImageView) getView().findViewById(R.id.like);
        likeCount = (TextView) getView().findViewById(R.id.like_count);
        commentButton = (ImageView) getView().findViewById(R.id.comment);
        commentsCount = (TextView) getView().findViewById(R.id.comments_count);

        locationButton = (ImageView) getView().findViewById(R.id.location);
        locationContainer = getView().findViewById(R.id.location_container);
        locationTitle = (TextView) getView().findViewById(R.id.location_title);

        bottomSeparator = getView().findViewById(R.id.bottom_separator);

        // The like button starts with the empty heart; LikeStateUpdater switches it once bindBlog
        // has a post.
        commentButton.setImageBitmap(commentIcon);
        likeButton.setImageBitmap(likeIcon);
        locationButton.setImageBitmap(locationIcon);
    }

    @Override
    public void setupViews() {
        // Each listener keeps this fragment and reads blog at click time, so none needs replacing
        // when blog changes.
        likeButton.setOnClickListener(new LikeClickListener(this));
        commentButton.setOnClickListener(new CommentsClickListener(this));
        author.setOnClickListener(new AuthorClickListener(this));
        locationContainer.setOnClickListener(new LocationClickListener(this));
    }

    @Override
    protected void loadItem(boolean force) {
        // Hides the content and any earlier error and shows the spinner before asking for the
        // single post; BlogLoadCallback undoes this when the result arrives.
        container.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.VISIBLE);
        loadingWheel.spin();
        loader.fetchPage(itemId, new BlogLoadCallback(this));
    }

    final void bindBlog() {

        // When the view is not ready nothing is written, so a callback that lands after the view
        // is gone is dropped.
        if (isViewReady()) {

            title.setText(blog.getTitle());
            shortDesc.setText(blog.getDescription());
            shortDesc.setVisibility(View.GONE);

            if (blog.hasCover()) {
                cover.setVisibility(View.VISIBLE);
                cover.setCover(blog.getCover());
            } else {
                cover.setVisibility(View.GONE);
            }

            // With no author, the avatar and name keep whatever they showed before.
            User author = blog.getAuthor();
            if (author != null) {
                // An empty avatar URL falls back to the bundled default profile image.
                if (StringUtils.isNotEmpty(author.getAvatarUrl())) {
                    com.squareup.picasso.Picasso
                            .with(getActivity())
                            .load(author.getAvatarUrl())
                            .into(this.author);
                } else {
                    com.squareup.picasso.Picasso
                        .with(getActivity())
                        .load(R.drawable.profile_default)
                        .into(this.author);
                }
                name.setText(author.getName());
            }

            time.setText(timeFormatter.format(blog.getTime()));

            // A new image getter per bind; each img tag gets a placeholder that ImageLoadTask
            // fills later before invalidating content.
            imageGetter = new HtmlImageGetter(content, getActivity());
            content.setText(Html.fromHtml(blog.getDescription(), imageGetter, new ListTagHandler()));
            // Needed so links inside the rendered HTML respond to taps.
            content.setMovementMethod(LinkMovementMethod.getInstance());

            commentsCount.setText(formatCount(blog.getCommentsCount()));
            likeCount.setText(formatCount(blog.getLikesCount()));

            // LikeStateUpdater, run through AccessChecker, picks the filled or empty heart from
            // the local like store.
            AccessChecker.checkAccess(getActivity(), new LikeStateUpdater(this));

            // The row is shown for any non-null location; LocationClickListener still checks for
            // coordinates or an address before opening it.
            if (blog.getLocation() != null) {
                locationContainer.setVisibility(View.VISIBLE);
                locationTitle.setText(blog.getLocation().getTitle());
            } else {
                locationContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.blog;
    }

    @Override
    public void bindData() {
        super.bindData();

        themeColors.setGradientBackground(getView());
        themeColors.styleCard(container, Arrays.asList(title, shortDesc, name, time, likeCount, commentsCount, content, locationTitle));
        bottomSeparator.setBackgroundColor(themeColors.getCardTextColor());
    }

    /**
     * Zero is shown as a blank label: a count of 3 gives "3", a count of 0 gives an empty label
     * next to the icon.
     */
    String formatCount(Integer count) {
        String countText = String.valueOf(count);

        if (count == 0) {
            countText = "";
        }

        return countText;
    }

    /**
     * Used for the early state in LikeToggleAction and for the confirmed state in LikeCallback and
     * LikeStateUpdater.
     */
    final void showLikedIcon() {
        likeButton.setImageBitmap(likedIcon);
    }

    final void showLikeIcon() {
        likeButton.setImageBitmap(likeIcon);
    }

    void openUser(User user) {
        // The user goes to UserModalActivity as its string form under "user", with the level
        // alongside.
        Intent intent = new Intent(getActivity(), UserModalActivity.class);
        new IntentBuilder(intent)
                .put("level", level)
                .put("user", user.toString())
                .apply();
        getActivity().startActivity(intent);
    }
}
