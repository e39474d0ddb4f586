/*
 * Binds one feed entry onto a shared card layout and routes taps on it to the right screen. The
 * entry can be a post, notification, poll, quiz, private message, local image, profile, Instagram
 * or Twitter item. The constructor looks up every view once, pre-tints the icon bitmaps and
 * attaches listeners that keep a reference to this holder and read its current `item` and
 * `position` when tapped. The caller is expected to run `resetViews` to return everything to a
 * hidden default, then `bind`. `bind` fills the common fields and, by matching the item's type
 * string, runs one type-specific binder that mostly switches sections on. Several binders finish
 * by handing a callback to `AccessChecker`, so some state is set later, outside `bind`.
 */
package io.aida.plato.components.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.flipboard.bottomsheet.BottomSheetLayout;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.activities.base.StringResolver;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.activities.connects.UserModalActivity;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.navigation.FeatureModalActivity;
import io.aida.plato.activities.posts.TimelineItemModalActivity;
import io.aida.plato.activities.timeline.TimelinePostConfig;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.CommentItem;
import io.aida.plato.assessments.ContentItem;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.assessments.InstagramPost;
import io.aida.plato.assessments.LocalImageItem;
import io.aida.plato.assessments.NotificationTarget;
import io.aida.plato.assessments.NotificationItem;
import io.aida.plato.assessments.PollItem;
import io.aida.plato.assessments.PostItem;
import io.aida.plato.assessments.QuizItem;
import io.aida.plato.assessments.StandingInfo;
import io.aida.plato.assessments.User;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.components.aspectviews.ImageTarget;
import io.aida.plato.components.transform.CircleBorderTransformation;
import io.aida.plato.data.NotificationCommentStore;
import io.aida.plato.data.PostActionStore;
import io.aida.plato.data.PostRepository;
import io.aida.plato.data.PrivateCommentStore;
import io.aida.plato.data.ResultListener;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.io.File;
import java.util.Arrays;

/**
 * Holder for one card, reused across items. Its `item` and `position` fields are the state shared
 * with the listener objects created in the constructor.
 */
public class FeedItemHolder<T extends ItemInfo> extends PollViewHolderBase implements View.OnClickListener, View.OnLongClickListener {
    final Level level;
    final BottomSheetLayout bottomSheet;
    final Context context;
    final NotificationCommentStore notificationBinder;
    final PrivateCommentStore postBinder;
    final StringResolver translator;
    final public View rootView;
    public final TextView badge;
    public final TextView sourceName;
    public final TextView createdTime;
    public final TextView topDescription;
    public final TextView readMore;
    public final TextView commentsCount;
    public final TextView likeCount;
    private final TextView standingTitle;
    public final ImageView likeIcon;
    public final ImageView shareIcon;
    public final ImageView commentIcon;
    public final ImageView sourceImage;
    public final ImageView deleteIcon;
    public final AspectImageView contentImage;
    public final View bottomSeparator;
    public final View publishSeparator;
    public final View bottomBar;
    public final TextView profileName;
    public final TextView profilePoints;
    public final TextView profileStatus;
    public final ImageView profileImage;
    private final ImageView standingImage;
    public final Button actionButton;
    public final Button publishButton;
    public final View cardView;
    public final View profileCard;
    private final View standingImageCard;
    private final View standingImageCardProfileCard;
    private final RelativeLayout standingContainer;
    private final RelativeLayout standingContainerProfileCard;
    private final ImageView standingImageProfileCard;
    private final TextView standingTitleProfileCard;
    private final ImageView pinImage;
    private final RelativeLayout badgeCard;
    private final Bitmap likeBitmap;
    private final Bitmap shareBitmap;
    private final Bitmap commentBitmap;
    private final Bitmap likeFilledBitmap;
    private final Bitmap pinBitmap;
    private final Bitmap quizBitmap;
    private Bitmap checkedFilledBitmap;
    Bitmap checkedBitmap;
    Bitmap deleteBitmap;
    private final boolean truncateDescription;
    private final boolean showShareButton;
    private final ThemeStyler theme;
    private final org.ocpsoft.prettytime.PrettyTime prettyTime;
    /**
     * Set only by `setPublishListener` and read in `resetViews`, so the publish button shows from
     * the next reset onward.
     */
    private boolean hasPublishAction;
    private Bitmap pollBitmap;
    /**
     * Read from the level's dashboard once per holder. It is used to look up features by id or
     * type and to read the standing setting.
     */
    private AppConfig featureRepository;
    /**
     * Cleared on every `resetViews`; nothing else in this class sets it.
     */
    public boolean isSelected;

    /**
     * Assigned inside `bind` before the type-specific binders run, because `bindPoll`, `bindQuiz`,
     * `getBinderForType` and the listeners read it from here.
     */
    public T item;
    public int position;
    /**
     * Meaningful only when `truncateDescription` is true; `resetViews` sets it back to collapsed.
     */
    boolean isExpanded = false;


    /**
     * With `clicksOnContainer` true the whole card handles taps and long presses; otherwise only
     * the content image responds to taps, and there is no long-press handling at all.
     */
    public FeedItemHolder(View itemView,
                          Level level,
                          Context context,
                          ThemeStyler theme,
                          boolean clicksOnContainer,
                          boolean truncateDescription,
                          boolean showShareButton,
                          BottomSheetLayout bottomSheet) {
        super(itemView);
        this.position = 0;
        this.isSelected = false;
        this.rootView = itemView;
        this.level = level;
        this.bottomSheet = bottomSheet;
        // Built once per holder, so a dashboard config changed later is not seen by an existing
        // holder.
        this.featureRepository = level.createDashboard(context).getConfig();
        this.theme = theme;
        this.truncateDescription = truncateDescription;
        this.showShareButton = showShareButton;
        cardView = rootView.findViewById(R.id.card);
        sourceName = (TextView) rootView.findViewById(R.id.source_name);
        createdTime = (TextView) rootView.findViewById(R.id.created_time);
        badge = (TextView) rootView.findViewById(R.id.badge);
        topDescription = (TextView) rootView.findViewById(R.id.top_description);
        readMore = (TextView) rootView.findViewById(R.id.read_more);
        actionButton = (Button) rootView.findViewById(R.id.action_button);
        publishButton = (Button) rootView.findViewById(R.id.publish_button);
        sourceImage = (ImageView) rootView.findViewById(R.id.source_image);
        contentImage = (AspectImageView) rootView.findViewById(R.id.content_image);
        likeIcon = (ImageView) rootView.findViewById(R.id.like);
        shareIcon = (ImageView) rootView.findViewById(R.id.share);
        deleteIcon = (ImageView) rootView.findViewById(R.id.delete);
        likeCount = (TextView) rootView.findViewById(R.id.like_count);
        commentIcon = (AspectImageView) rootView.findViewById(R.id.comment);
        commentsCount = (TextView) rootView.findViewById(R.id.comments_count);
        badgeCard = (RelativeLayout) rootView.findViewById(R.id.badge_card);
        profileCard = rootView.findViewById(R.id.profile_card);
        bottomSeparator = rootView.findViewById(R.id.bottom_separator);
        publishSeparator = rootView.findViewById(R.id.publish_separator);
        bottomBar = rootView.findViewById(R.id.bottom_bar);
        profileName = (TextView) rootView.findViewById(R.id.profile_name);
        profilePoints = (TextView) rootView.findViewById(R.id.profile_points);
        // Hidden once here; no method in this class shows it again, so the points text set in
        // `bindProfile` stays hidden.
        profilePoints.setVisibility(View.GONE);
        profileStatus = (TextView) rootView.findViewById(R.id.profile_status);
        profileImage = (ImageView) rootView.findViewById(R.id.profile_image);
        pinImage = (ImageView) rootView.findViewById(R.id.pin_image);
        standingImageCard = rootView.findViewById(R.id.standing_image_card);
        standingContainerProfileCard = (RelativeLayout) rootView.findViewById(R.id.standing_container_profile_card);
        standingImageProfileCard = (ImageView) rootView.findViewById(R.id.standing_image_profile_card);
        standingTitleProfileCard = (TextView) rootView.findViewById(R.id.standing_title_profile_card);
        standingImageCardProfileCard = rootView.findViewById(R.id.standing_image_card_profile_card);
        standingContainer = (RelativeLayout) rootView.findViewById(R.id.standing_container);
        standingImage = (ImageView) rootView.findViewById(R.id.standing_image);
        standingTitle = (TextView) rootView.findViewById(R.id.standing_title);
        this.context = context;
        // Icons are tinted once per holder rather than per bind. The like, share, comment, delete
        // and check icons use the secondary colour, the pin uses the secondary text colour, and
        // the poll and quiz icons use the card text colour.
        likeBitmap = BitmapUtils.tintedBitmap(context, R.drawable.like, theme.getSecondaryColor());
        shareBitmap = BitmapUtils.tintedBitmap(context, R.drawable.share, theme.getSecondaryColor());
        commentBitmap = BitmapUtils.tintedBitmap(context, R.drawable.comments, theme.getSecondaryColor());
        deleteBitmap = BitmapUtils.tintedBitmap(context, R.drawable.delete_black_filled, theme.getSecondaryColor());
        checkedFilledBitmap = BitmapUtils.tintedBitmap(context, R.drawable.checked_balck_filled, theme.getSecondaryColor());
        checkedBitmap = BitmapUtils.tintedBitmap(context, R.drawable.checked_black, theme.getSecondaryColor());
        pinBitmap = BitmapUtils.tintedBitmap(context, R.drawable.pin_selected, theme.getSecondaryTextColor());
        commentIcon.setImageBitmap(this.commentBitmap);
        likeIcon.setImageBitmap(this.likeBitmap);
        pinImage.setImageBitmap(this.pinBitmap);
        shareIcon.setImageBitmap(this.shareBitmap);
        deleteIcon.setImageBitmap(this.deleteBitmap);
        // Kept alongside `likeBitmap` so `setLikedIcon` and `setUnlikedIcon` only swap ready
        // bitmaps.
        likeFilledBitmap = BitmapUtils.tintedBitmap(context, R.drawable.like_filled, theme.getSecondaryColor());
        pollBitmap = BitmapUtils.tintedBitmap(context, R.drawable.polls, theme.getCardTextColor());
        quizBitmap = BitmapUtils.tintedBitmap(context, R.drawable.quiz, theme.getCardTextColor());
        notificationBinder = new NotificationCommentStore(context, level);
        postBinder = new PrivateCommentStore(context, level);
        // Formats item dates relative to now, in the app's locale, for the `createdTime` field in
        // `bind`.
        prettyTime = new org.ocpsoft.prettytime.PrettyTime().setLocale(io.aida.plato.AppConfig.getLocale(context));
        translator = new StringResolver(context, level);
        if (clicksOnContainer) {
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        } else {
            contentImage.setOnClickListener(new ImageClickListener(this, context, level));
        }
        // Each listener holds this holder rather than an item, so the same listeners stay valid
        // when the holder is rebound to a different item.
        likeIcon.setOnClickListener(new LikeClickListener(this, context, level));
        shareIcon.setOnClickListener(new ShareClickListener(this, context, level));
        commentIcon.setOnClickListener(new CommentsClickListener(this, context, level));
        sourceImage.setOnClickListener(new ActionClickListener(this, context, level));
        readMore.setOnClickListener(new ExpandToggleListener(this, truncateDescription));
        deleteIcon.setOnClickListener(new SocialShareListener(this, context, level));
        // Runs last because it styles views that must already have been found above.
        applyTheme();
    }

    /**
     * Compares the user's id with the stored id. The signed-in user goes to the Profile feature,
     * which does nothing if none is configured. Anyone else opens `UserModalActivity` with the
     * user passed in its `toString` form.
     */
    void openUserProfile(User user, Context context, Level level) {
        if (user.getId().equals(AppPrefs.getUserId(context))) openProfileFeature();
        else {
            Intent i = new Intent(context, UserModalActivity.class);
            new IntentBuilder(i)
                    .put("level", level)
                    .put("user", user.toString()).apply();
            context.startActivity(i);
        }
    }

    /**
     * "Post" gets a new `PostActionStore` scoped to the current item's feature, so `item` must be
     * a `PostItem`. "Notification" reuses the store made in the constructor. Any other type,
     * including null, throws.
     */
    public PostRepository getBinderForType(String type) {
        PostRepository binder;

        if ("Post".equals(type)) {
            binder = newPostBinder();
        } else if ("Notification".equals(type)) {
            binder = notificationBinder;
        } else throw new RuntimeException("What ??");
        return binder;

    }

    final PostActionStore newPostBinder() {
        // The cast fails with `ClassCastException` if the bound item is not a `PostItem`.
        return new PostActionStore(context, level, ((PostItem) item).getFeatureId());
    }

    public void setLikedIcon() {
        likeIcon.setImageBitmap(likeFilledBitmap);
    }

    public void setUnlikedIcon() {
        likeIcon.setImageBitmap(likeBitmap);
    }

    /**
     * Dispatches on the bound item's type, so `bind` must have run first. PrivateMessage,
     * LocalUserImage, instagram and twitter items fall through every branch and the tap does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        // A Profile tap goes through the access check and then hands off to `RefreshCallback`.
        if (item.getType().equals("Profile"))
            AccessChecker.check(context, level, new RefreshCallback(this));
        else if (item.getType().equals("Poll")) {
            // Polls and quizzes open the same modal, keyed by feature id and item id.
            PollItem pollItem = (PollItem) item;
            Intent i = new Intent(context, FeatureItemModalActivity.class);
            new IntentBuilder(i)
                    .put("level", level)
                    .put("feature_id", pollItem.getFeatureId())
                    .put("item_id", pollItem.getItemId())
                    .apply();
            context.startActivity(i);
        } else if (item.getType().equals("Quiz")) {
            QuizItem quizItem = (QuizItem) item;
            Intent i = new Intent(context, FeatureItemModalActivity.class);
            new IntentBuilder(i)
                    .put("level", level)
                    .put("feature_id", quizItem.getFeatureId())
                    .put("item_id", quizItem.getItemId())
                    .apply();
            context.startActivity(i);
        } else if (item.getType().equals("Post")) {
            openTimelineItem();
        } else if (item.getType().equals("Notification")) {
            NotificationItem notification = (NotificationItem) item;
            NotificationTarget action = notification.getAction();

            // Uses the notification's own target intent when one can be built; a missing action or
            // a null intent falls back to the generic timeline view.
            if (action != null) {
                Intent i = NotificationItem.createIntent(context, action, level);
                if (i != null) context.startActivity(i);
                else openTimelineItem();
            } else openTimelineItem();
        }
    }

    /**
     * Passes the whole item in its `toString` form with its type; only posts also get
     * `feature_id`, which the post-specific stores are keyed on.
     */
    private void openTimelineItem() {
        Intent i = new Intent(context, TimelineItemModalActivity.class);
        IntentBuilder builder = new IntentBuilder(i);
        builder
                .put("level", level)
                .put("data", item.toString())
                .put("type", item.getType());

        if (item.getType().equals("Post")) {
            builder.put("feature_id", ((PostItem) item).getFeatureId());
        }
        builder.apply();

        context.startActivity(i);
    }

    final void openProfileFeature() {
        // Finds the first feature of type "Profile"; if none is configured the call silently does
        // nothing.
        FeatureItem profileFeature = featureRepository.findFeatureByType("Profile");
        if (profileFeature != null) {
            Intent i = new Intent(context, FeatureModalActivity.class);
            new IntentBuilder(i)
                    .put("level", level)
                    .put("feature_id", profileFeature.getId())
                    .apply();

            context.startActivity(i);
        }
    }


    /**
     * The standing cards' backgrounds are cast to `GradientDrawable`, so the layout must give them
     * shape drawables or this throws `ClassCastException`.
     */
    public void applyTheme() {
        bottomSeparator.setBackgroundColor(theme.getCardTextColor());
        publishSeparator.setBackgroundColor(theme.getCardTextColor());
        theme.styleCard(cardView, Arrays.asList(sourceName, createdTime, topDescription, likeCount, readMore, commentsCount));
        theme.styleSecondary(badgeCard, Arrays.asList(badge));
        theme.styleButtons(Arrays.asList(actionButton, publishButton));
        theme.stylePrimary(profileCard, Arrays.asList(profileStatus, profileName, profilePoints));
        // Runs after `stylePrimary` so the primary colour at 90% alpha is the profile card's final
        // background.
        profileCard.setBackgroundColor(BitmapUtils.withAlpha(theme.getPrimaryColor(), 0.9f));
        standingTitle.setTextColor(theme.getWhite());
        standingTitleProfileCard.setTextColor(theme.getWhite());
        ((GradientDrawable) standingImageCard.getBackground()).setColor(theme.getWhite());
        // White at 20% opacity gives a faint circle behind the standing image on both the normal
        // card and the profile card.
        standingImageCard.setAlpha(0.2f);
        ((GradientDrawable) standingImageCardProfileCard.getBackground()).setColor(theme.getWhite());
        standingImageCardProfileCard.setAlpha(0.2f);
    }

    /**
     * Puts every optional section back to hidden so a recycled holder shows nothing from its
     * previous item; the binders mostly only switch sections on. Example: a post with an image
     * followed by one without keeps the old image visible unless this runs in between.
     */
    public void resetViews() {
        isSelected = false;
        profileCard.setVisibility(View.GONE);
        cardView.setVisibility(View.VISIBLE);
        contentImage.setVisibility(View.GONE);
        // Hidden separately because `hideFooter` leaves the bottom separator alone.
        bottomSeparator.setVisibility(View.GONE);
        badgeCard.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        readMore.setVisibility(View.GONE);
        topDescription.setVisibility(View.VISIBLE);
        pinImage.setVisibility(View.GONE);
        hideFooter();
        standingContainerProfileCard.setVisibility(View.GONE);
        standingContainer.setVisibility(View.GONE);
        // Collapsed cards start at five lines; `ExpandToggleListener` and the ellipsis check work
        // from this state.
        if (truncateDescription) {
            topDescription.setMaxLines(5);
            isExpanded = false;
        } else {
            topDescription.setMaxLines(Integer.MAX_VALUE);
        }

        // Reflects whether `setPublishListener` has ever been called on this holder; the flag is
        // never cleared.
        if (hasPublishAction) {
            publishSeparator.setVisibility(View.VISIBLE);
            publishButton.setVisibility(View.VISIBLE);
        } else {
            publishSeparator.setVisibility(View.GONE);
            publishButton.setVisibility(View.GONE);
        }
        // The holder-wide default; `showFooter`, `bindPost` and `bindPrivateMessage` can override
        // it afterward.
        if (showShareButton) {
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareIcon.setVisibility(View.GONE);
        }
    }

    /**
     * bind under the names the adapters use.
     */
    public void bindItem(int position, T item) {
        bind(position, item);
    }

    public void bindCard(int position, T item) {
        bind(position, item);
    }

    /**
     * For cards bound field by field (questions): a tap on the source image opens the profile of
     * the source user with this id. Without an id the source image keeps its usual listener.
     */
    public void bindSource(String sourceId) {
        if (StringUtils.isNotEmpty(sourceId)) {
            sourceImage.setOnClickListener(new SourceClickListener(this, sourceId));
        }
    }

    /**
     * Fills the fields every type shares, then runs at most one type-specific binder. Type strings
     * are matched case-sensitively, so "twitter" binds but "Twitter" gets only the shared fields.
     */
    public void bind(int position, T item) {
        this.position = position;

        createdTime.setText(prettyTime.format(item.getDate()));
        if (StringUtils.isNotBlank(item.getTitle())) {
            topDescription.setVisibility(View.VISIBLE);
            topDescription.setText(item.getTitle());
            if (truncateDescription) {
                // Delayed by 10 ms on the current thread's looper so the ellipsis check runs after
                // the new text has had a chance to be laid out; checking right away would measure
                // the previous text.
                new Handler().postDelayed(new EllipsisCheckTask(this), 10);
            }
        } else {
            // A blank title hides the description even though `resetViews` just made it visible.
            topDescription.setVisibility(View.GONE);
        }

        sourceName.setText(item.getSourceName());

        // Placeholder for every type; binders that load a user or notification icon replace it.
        Picasso.with(context).load(item.getPlaceholderResId()).config(Bitmap.Config.RGB_565).into(sourceImage);
        // Must come before the type checks below, since `bindPoll` and `bindQuiz` read `this.item`
        // instead of a parameter.
        this.item = item;


        if (item.getType().equals("Profile")) {
            bindProfile();
        }

        if (item.getType().equals("Post")) {
            bindPost(position, (PostItem) item);
        }

        if (item.getType().equals("PrivateMessage")) {
            bindPrivateMessage(position, (CommentItem) item);
        }

        if (item.getType().equals("LocalUserImage")) {
            bindLocalImage(position, (LocalImageItem) item);
        }

        if (item.getType().equals("Notification")) {
            bindNotification(position, (NotificationItem) item);
        }

        if (item.getType().equals("Poll")) {
            bindPoll();
        }

        if (item.getType().equals("Quiz")) {
            bindQuiz();
        }
        if (item.getType().equals("instagram")) {
            bindInstagram(position, (InstagramPost) item);
        }
        if (item.getType().equals("twitter")) {
            bindTwitter(position, (ContentItem) item);
        }
    }

    /**
     * Instagram and Twitter cards show a fixed badge label and keep the footer hidden. Visibility
     * decisions that depend on access are left to the callback.
     */
    private void bindInstagram(int position, InstagramPost item) {
        loadSourceImage(this, position, item.getProfileImageUrl(), false);
        if (StringUtils.isNotBlank(item.getImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            loadContentImage(item.getImageUrl());
        }

        badgeCard.setVisibility(View.VISIBLE);
        badge.setText("Instagram");

        // Unlike the post binders, this check is called without a level.
        AccessChecker.check(context, new ImageVisibilityCallback(this, item));
    }

    private void bindTwitter(int position, ContentItem item) {

        loadSourceImage(this, position, item.getProfileImageUrl(), false);

        if (StringUtils.isNotBlank(item.getImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            loadContentImage(item.getImageUrl());
        }

        badgeCard.setVisibility(View.VISIBLE);
        badge.setText("Twitter");

        // The action button's visibility for tweets is decided inside `ButtonVisibilityCallback`
        // after the access check.
        AccessChecker.check(context, new ButtonVisibilityCallback(this, item));

    }

    /**
     * Two separate targets: the loading placeholder is shown first and the remote image replaces
     * it once it arrives. A null URL would fail here, which is why callers check `isNotBlank`
     * first.
     */
    private void loadContentImage(String imageUrl) {
        Picasso.with(context).load(R.drawable.image_loading_placeholder).config(Bitmap.Config.RGB_565).into(new ImageTarget(context, contentImage, true));
        Picasso.with(context).load(imageUrl).config(Bitmap.Config.RGB_565).into(new ImageTarget(context, contentImage, true));
    }

    /**
     * Shows the profile card in place of the normal card, filled from the signed-in user or, when
     * signed out, with a "Login" prompt.
     */
    private void bindProfile() {
        profileCard.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.GONE);


        if (AppPrefs.isLoggedIn(context)) {
            // Builds a new session manager and reads the stored user on each bind.
            User currentUser = loadCurrentUser();

            profileName.setText(currentUser.getName());
            profilePoints.setText(currentUser.getPoints());

            if (StringUtils.isNotBlank(currentUser.getStatus())) {
                profileStatus.setVisibility(View.VISIBLE);
                profileStatus.setText(currentUser.getStatus());
            } else {
                profileStatus.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(currentUser.getImageUrl())) {
                Picasso.with(context).load(currentUser.getImageUrl()).config(Bitmap.Config.RGB_565).into(profileImage);
            } else {
                Picasso.with(context).load(R.drawable.profile_default).config(Bitmap.Config.RGB_565).into(profileImage);
            }


            StandingInfo standing = currentUser.getStanding();
            // The standing badge appears only when the app setting enables standings and the user
            // has one.
            if (featureRepository.getSettings().isStandingEnabled() && standing != null) {
                standingContainerProfileCard.setVisibility(View.VISIBLE);
                Picasso.with(context).load(standing.getImageUrl()).config(Bitmap.Config.RGB_565).into(standingImageProfileCard);
                standingTitleProfileCard.setText(standing.getTitle());
                ((GradientDrawable) standingContainerProfileCard.getBackground().mutate()).setColor(theme.parseColor(standing.getColor()));
            } else {
                standingContainerProfileCard.setVisibility(View.GONE);
            }


        } else {
            // A signed-out user sees the default avatar and no standing; the status view keeps its
            // previous visibility and only its text is cleared.
            standingContainerProfileCard.setVisibility(View.GONE);
            Picasso.with(context).load(R.drawable.profile_default).config(Bitmap.Config.RGB_565).into(profileImage);
            profileName.setText("Login");
            profilePoints.setText("");
            profileStatus.setText("");
        }
    }

    /**
     * The source shown is the signed-in user, not a field of the item. The image appears only if
     * the local file still exists; otherwise the content image stays hidden from `resetViews`.
     */
    private void bindLocalImage(int position, LocalImageItem item) {
        User currentUser = loadCurrentUser();
        loadSourceImage(this, position, currentUser.getImageUrl(), false);
        sourceName.setText(currentUser.getName());
        File imageFile = new File(item.getFilePath());
        if (imageFile.exists()) {
            contentImage.setVisibility(View.VISIBLE);
            Picasso.with(context).load(imageFile).config(Bitmap.Config.RGB_565).into(new ImageTarget(context, contentImage, true));
        }
        bindStanding(currentUser.getStanding());
    }

    /**
     * Each call makes a fresh `UserSessionManager` for this level.
     */
    final User loadCurrentUser() {
        UserSessionManager userSessionManager = new UserSessionManager(context, level);
        return userSessionManager.getCurrentUser();
    }

    /**
     * A poll is badged in its feature's colour when one is set, for example a feature colour
     * string parsed by the theme. Otherwise it gets the secondary style. The card's placeholder
     * avatar is swapped for the poll icon.
     */
    private void bindPoll() {
        PollItem item = (PollItem) this.item;
        FeatureItem feature = featureRepository.findFeatureById(item.getFeatureId());
        if (feature != null && StringUtils.isNotBlank(feature.getColor())) {
            badgeCard.setBackgroundColor(theme.parseColor(feature.getColor()));
        } else {
            theme.styleSecondary(badgeCard, Arrays.asList(badge));
        }
        if (pollBitmap != null) {
            sourceImage.setImageBitmap(pollBitmap);
        }

        badgeCard.setVisibility(View.VISIBLE);
        badge.setText("Poll");

        if (StringUtils.isNotBlank(item.getImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            loadContentImage(item.getImageUrl());
        }

        // A closed poll replaces the "Poll" label with the translated closed text.
        if (item.isClosed()) {
            badge.setText(translator.getString("polls.labels.closed"));
        }
        // Without a matching feature there is nothing for the text callback to read, so the access
        // check is skipped.
        if (feature != null) {
            AccessChecker.check(context, new PollTextCallback(this, item, feature));
        }
    }

    /**
     * Same steps as `bindPoll`, using the quiz icon, the "Quiz" label and the quizzes translation
     * key.
     */
    private void bindQuiz() {
        QuizItem item = (QuizItem) this.item;
        FeatureItem feature = featureRepository.findFeatureById(item.getFeatureId());
        if (feature != null && StringUtils.isNotBlank(feature.getColor())) {
            badgeCard.setBackgroundColor(theme.parseColor(feature.getColor()));
        } else {
            theme.styleSecondary(badgeCard, Arrays.asList(badge));
        }
        if (quizBitmap != null) {
            sourceImage.setImageBitmap(quizBitmap);
        }

        badgeCard.setVisibility(View.VISIBLE);
        badge.setText("Quiz");

        if (StringUtils.isNotBlank(item.getImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            loadContentImage(item.getImageUrl());
        }

        if (item.isClosed()) {
            badge.setText(translator.getString("quizzes.labels.closed"));
        }
        if (feature != null) {
            AccessChecker.check(context, new QuizTextCallback(this, item, feature));
        }
    }

    /**
     * Badge colour and text come from the notification, falling back to the secondary style and
     * the word "Notification".
     */
    private void bindNotification(int position, NotificationItem item) {
        badgeCard.setVisibility(View.VISIBLE);
        showFooter();
        if (StringUtils.isNotBlank(item.getBadgeColor())) {
            badgeCard.setBackgroundColor(theme.parseColor(item.getBadgeColor()));
        } else {
            theme.styleSecondary(badgeCard, Arrays.asList(badge));
        }

        if (StringUtils.isNotBlank(item.getBadgeText())) {
            badge.setText(item.getBadgeText());
        } else {
            badge.setText("Notification");
        }

        if (item.isPinned()) {
            pinImage.setVisibility(View.VISIBLE);
        } else {
            pinImage.setVisibility(View.GONE);
        }

        // The action button appears only when both its text and link are non-blank. The listener
        // is replaced on each bind so it refers to this item.
        if (StringUtils.isNotBlank(item.getButtonText()) && StringUtils.isNotBlank(item.getButtonLink())) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(item.getButtonText());
            actionButton.setOnClickListener(new LinkClickListener(this, item));
        }

        commentsCount.setText(formatCount(item.getCommentsCount()));
        likeCount.setText(formatCount(item.getLikesCount()));

        if (StringUtils.isNotBlank(item.getImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            loadContentImage(item.getImageUrl());
        }

        if (StringUtils.isNotBlank(item.getIconUrl())) {
            // A notification with an action gets `hasAction` true, which the circle transform
            // receives when drawing the icon's border. Without an icon URL the app launcher icon
            // is shown.
            loadSourceImage(this, position, item.getIconUrl(), item.getAction() != null);
        } else {
            Picasso.with(context).load(R.mipmap.ic_launcher).config(Bitmap.Config.RGB_565).into(sourceImage);
        }

        AccessChecker.check(context, new LinkStateCallback(this, item));

    }

    /**
     * Zero shows as empty so the footer shows only the icon, and 12 shows as "12". The `Integer`
     * is unboxed for the comparison, so a null count throws `NullPointerException`.
     */
    private String formatCount(Integer count) {
        return count == 0 ? "" : String.valueOf(count);
    }

    /**
     * Shows the footer, the author's avatar and standing, and the counts. The like state and image
     * hiding are left to the two callbacks passed to the access check.
     */
    private void bindPost(final int position, PostItem item) {

        showFooter();

        loadSourceImage(this, position, item.getUser().getImageUrl(), false);

        if (StringUtils.isNotBlank(item.getImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            loadContentImage(item.getImageUrl());
        }

        commentsCount.setText(formatCount(item.getCommentsCount()));
        likeCount.setText(formatCount(item.getLikesCount()));

        bindStanding(item.getUser().getStanding());
        AccessChecker.check(context, new PostLikeCallback(this, item), new HideImageCallback(this));

        String featureId = item.getFeatureId();
        FeatureItem feature = featureRepository.findFeatureById(featureId);
        // `showFooter` already made the share icon visible, and the feature's timeline config then
        // decides. If the feature is not found, the icon stays visible whatever `showShareButton`
        // says.
        if (feature != null) {
            if (new TimelinePostConfig(feature.getConfig()).isShowShareEnabled()) {
                shareIcon.setVisibility(View.VISIBLE);
            } else {
                shareIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The public entry point for standing on the normal card. It uses the same rule as the profile
     * card: the setting must be enabled and `standing` must be non-null.
     */
    public void bindStanding(StandingInfo standing) {
        if (featureRepository.getSettings().isStandingEnabled() && standing != null) {
            standingContainer.setVisibility(View.VISIBLE);
            Picasso.with(context).load(standing.getImageUrl()).config(Bitmap.Config.RGB_565).into(standingImage);
            standingTitle.setText(standing.getTitle());
            ((GradientDrawable) standingContainer.getBackground().mutate()).setColor(theme.parseColor(standing.getColor()));
        } else {
            standingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Private messages show only the comment part of the footer. The like and share hiding must
     * follow `showFooter`, which turns them back on.
     */
    private void bindPrivateMessage(int position, CommentItem item) {
        showFooter();

        likeIcon.setVisibility(View.GONE);
        likeCount.setVisibility(View.GONE);
        shareIcon.setVisibility(View.GONE);

        loadSourceImage(this, position, item.getUser().getImageUrl(), false);

        if (StringUtils.isNotBlank(item.getImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            loadContentImage(item.getImageUrl());
        }

        commentsCount.setText(formatCount(item.getCommentsCount()));

        AccessChecker.check(context, new CommentLikeCallback(this, item));
    }


    // Shows the default avatar first, then replaces it with the remote image when one is given.
    private void loadSourceImage(FeedItemHolder holder, int position, String url, boolean hasAction) {
        // Every call in this class passes `this` as `holder`. `ImageLoadListener` gets the
        // position the load was started for.
        Picasso.with(context).load(R.drawable.profile_default).config(Bitmap.Config.RGB_565).into(holder.sourceImage);
        if (StringUtils.isNotBlank(url)) {
            Picasso.with(context).load(Uri.parse(url)).config(Bitmap.Config.RGB_565).transform(new CircleBorderTransformation(context, theme.getCardTextColor(), hasAction)).into(holder.sourceImage, new ImageLoadListener(this, position, holder));
        }
    }

    /**
     * Only sets the flag and the listener; the button itself appears at the next `resetViews`.
     */
    public void setPublishListener(ResultListener<T> listener) {
        this.hasPublishAction = true;
        publishButton.setOnClickListener(new PublishClickListener(this, listener));
    }

    /**
     * The delete icon stays hidden for every type that shows the footer.
     */
    private void showFooter() {
        bottomSeparator.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        likeIcon.setVisibility(View.VISIBLE);
        likeCount.setVisibility(View.VISIBLE);
        commentIcon.setVisibility(View.VISIBLE);
        commentsCount.setVisibility(View.VISIBLE);
        shareIcon.setVisibility(View.VISIBLE);
        deleteIcon.setVisibility(View.GONE);
    }

    /**
     * The bottom separator is left as it is; `resetViews` hides it separately.
     */
    private void hideFooter() {
        bottomBar.setVisibility(View.GONE);
        likeIcon.setVisibility(View.GONE);
        likeCount.setVisibility(View.GONE);
        commentIcon.setVisibility(View.GONE);
        commentsCount.setVisibility(View.GONE);
        shareIcon.setVisibility(View.GONE);
        deleteIcon.setVisibility(View.GONE);
    }


    /**
     * Registered only when the whole card takes clicks. Returning true consumes the long press so
     * no tap is delivered after it; the options are shown only after the access check passes.
     */
    @Override
    public boolean onLongClick(View v) {
        AccessChecker.check(context, new OptionsCallback(this));
        return true;
    }
}
