/*
 * Shows one slideshow card in the list and wires its taps. The constructor looks up every view
 * once, sets the shared icons, attaches the item, comment, like and author-image listeners, and
 * applies theme colours. bind then fills those views for the slideshow the row currently holds,
 * including the author's standing badge. Listeners and like callbacks read slideshow, likeButton
 * and adapter from this holder when they run. They switch the like icon through showLikedIcon and
 * showUnlikedIcon.
 */
package io.aida.plato.activities.slideshows;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.aida.plato.assessments.Slideshow;
import io.aida.plato.assessments.StandingInfo;
import io.aida.plato.assessments.User;
import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.activities.connects.UserModalActivity;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class SlideshowViewHolder extends PollViewHolderBase {

    public TextView title;
    public TextView shortDesc;
    private final TextView authorName;
    public TextView time;
    private final ImageView authorImage;
    private final CoverImageView coverImage;
    private final RelativeLayout slideCountContainer;
    private final TextView slideCount;
    private final RelativeLayout titleCard;
    private final RelativeLayout header;

    /**
     * Package-visible so the like listener and callbacks can dim it and swap its icon.
     */
    final ImageView likeButton;
    private final TextView likeCount;

    private final ImageView commentButton;
    private final TextView commentsCount;

    final SlideshowAdapter adapter;

    public View view;
    public View container;

    /**
     * Replaced on every bind. Listeners read it at click time, so they act on the item the row
     * shows now rather than the one it first showed.
     */
    public Slideshow slideshow;
    private View standingImageCard;
    private RelativeLayout standingContainer;
    private ImageView standingImage;
    private TextView standingTitle;

    public SlideshowViewHolder(SlideshowAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.view = itemView;
        container = view.findViewById(R.id.container);
        authorName = (TextView)view.findViewById(R.id.author_name);
        time = (TextView)view.findViewById(R.id.time);
        authorImage = (ImageView)view.findViewById(R.id.author_image);
        coverImage = (CoverImageView)view.findViewById(R.id.cover_image);
        slideCountContainer = (RelativeLayout)view.findViewById(R.id.slide_count_container);
        slideCount = (TextView)view.findViewById(R.id.slide_count);
        titleCard = (RelativeLayout)view.findViewById(R.id.title_card);
        header = (RelativeLayout) view.findViewById(R.id.header);
        title = (TextView)view.findViewById(R.id.title);
        shortDesc = (TextView)view.findViewById(R.id.short_desc);
        // Kept hidden until bind learns whether the item has a cover.
        coverImage.setVisibility(View.GONE);

        likeButton = (ImageView)view.findViewById(R.id.like);
        likeCount = (TextView)view.findViewById(R.id.like_count);
        commentButton = (ImageView)view.findViewById(R.id.comment);
        commentsCount = (TextView)view.findViewById(R.id.comments_count);

        commentButton.setImageBitmap(adapter.commentIcon);
        likeButton.setImageBitmap(adapter.likeIcon);

        this.standingImageCard = view.findViewById(R.id.standing_image_card);
        this.standingContainer = (RelativeLayout)view.findViewById(R.id.standing_container);
        this.standingImage = (ImageView)view.findViewById(R.id.standing_image);
        this.standingTitle = (TextView)view.findViewById(R.id.standing_title);
        // Hidden until bindStanding decides the badge applies.
        standingContainer.setVisibility(View.GONE);

        // Listeners are made once per holder and keep working after recycling, because they look
        // up the slideshow through this holder on each tap.
        this.view.setOnClickListener(new ItemClickListener(this, adapter));
        commentButton.setOnClickListener(new HolderCommentsClickListener(this, adapter));
        likeButton.setOnClickListener(new HolderLikeClickListener(this, adapter));
        authorImage.setOnClickListener(new ShowItemClickListener(this, adapter));

        // Runs after every lookup above, since it styles those views.
        applyColors();
    }

    public void applyColors() {
        // styleCard colours these text fields first, and title and slideCount are then set to
        // white below. That order keeps them white over the dark overlays.
        TextView[] fields = {shortDesc,authorName,time,likeCount,commentsCount,slideCount,title};
        this.adapter.colors.styleCard(container, Arrays.asList(fields));
        // Dark at the bottom fading to transparent at the top, behind the title.
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] {adapter.colors.getDarkOverlay(), adapter.colors.getTransparent()});
        gd.setCornerRadius(0f);
        titleCard.setBackground(gd);
        // This container's background must be a GradientDrawable or the cast throws;
        // standingImageCard below has the same requirement.
        GradientDrawable bg = ((GradientDrawable)slideCountContainer.getBackground());
        bg.setColor(adapter.colors.getDarkOverlay());
        slideCount.setTextColor(adapter.colors.getWhite());
        title.setTextColor(adapter.colors.getWhite());
        GradientDrawable standingImageCardBg = ((GradientDrawable)standingImageCard.getBackground());
        standingImageCardBg.setColor(adapter.colors.getWhite());
        // Alpha applies to the whole card view, so its white fill shows at 20% opacity.
        standingImageCard.setAlpha(0.2f);
        standingTitle.setTextColor(adapter.colors.getWhite());
    }

    /**
     * Each branch below sets visibility both ways, because a recycled holder still carries the
     * previous item's state.
     */
    public void bind(Slideshow slideshow) {
        this.slideshow = slideshow;

        title.setText(slideshow.getTitle());
        if(StringUtils.isNotEmpty(slideshow.getShortDesc())) {
            shortDesc.setVisibility(View.VISIBLE);
            shortDesc.setText(slideshow.getShortDesc());
        } else {
            shortDesc.setVisibility(View.GONE);
        }
        if(slideshow.hasCover()) {
            coverImage.setVisibility(View.VISIBLE);
            coverImage.setCover(slideshow.getCover());
        } else {
            coverImage.setVisibility(View.GONE);
        }
        User user = slideshow.getAuthor();
        // With no author the header is hidden, and bindStanding then hides the badge because
        // standing becomes null.
        if(user != null) {
            header.setVisibility(View.VISIBLE);
            // An empty image URL falls back to the profile_default drawable.
            if(StringUtils.isNotEmpty(user.getImageUrl())) {
                Picasso.with(adapter.context).load(user.getImageUrl()).into(authorImage);
            } else {
                Picasso.with(adapter.context).load(R.drawable.profile_default).into(authorImage);
            }
            authorName.setText(user.getName());
        } else {
            header.setVisibility(View.GONE);
        }
        // A count of 12 gives "12 slides"; String.format uses the default locale for the digits.
        slideCount.setText(String.format("%d slides",slideshow.getSlideCount()));
        time.setText(this.adapter.prettyTime.format(slideshow.getCreatedAt()));
        // formatCount turns a zero count into an empty label, so 0 comments shows nothing beside
        // the icon.
        commentsCount.setText(formatCount(slideshow.getCommentsCount()));
        likeCount.setText(formatCount(slideshow.getLikeCount()));

        bindStanding(user);

        // The item is passed together with the holder, so LoadCallback keeps the slideshow from
        // this bind even if the holder is rebound later.
        AccessChecker.checkAccess(adapter.context, new LoadCallback(this, slideshow));
    }

    /**
     * Shows the badge only when the level's dashboard config enables standings and the author has
     * a StandingInfo. Otherwise the container is hidden, which also clears a badge left from a
     * previous item. A dashboard is created from the level on each call.
     */
    private void bindStanding(User user) {
        StandingInfo standing = user != null ? user.getStanding() : null;
        if(adapter.level.createDashboard(adapter.context).getConfig().getFeatures().isStandingEnabled() && standing != null) {
            standingContainer.setVisibility(View.VISIBLE);
            // RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
            Picasso.with(adapter.context).load(standing.getImageUrl()).config(Bitmap.Config.RGB_565).into(standingImage);
            standingTitle.setText(standing.getTitle());
            // mutate() gives this view its own drawable state, so recolouring one row's badge does
            // not recolour other views that share the same background resource.
            GradientDrawable gd = (GradientDrawable)standingContainer.getBackground().mutate();
            gd.setColor(adapter.colors.parseColor(standing.getColor()));
        }
        else {
            standingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the user modal, passing the level and the user's toString() form as extras; user must
     * be non-null.
     */
    void openUser(User user) {
        Intent intent = new Intent(adapter.context, UserModalActivity.class);
        new IntentBuilder(intent).put("level",adapter.level).put("user",user.toString()).build();
        adapter.context.startActivity(intent);
    }

    /**
     * 0 gives "" and 7 gives "7"; a null count would throw when unboxed for the comparison.
     */
    private String formatCount(Integer count) {
        return count == 0 ? "" : String.valueOf(count);
    }

    /**
     * Only the bitmap changes; opacity is handled by the like callbacks.
     */
    public void showLikedIcon() {
        likeButton.setImageBitmap(adapter.likedIcon);
    }

    public void showUnlikedIcon() {
        likeButton.setImageBitmap(adapter.likeIcon);
    }


}
