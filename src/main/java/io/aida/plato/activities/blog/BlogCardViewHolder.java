/*
 * Holds the views of one blog post card in a recycled list. The constructor finds the views, sets
 * the adapter's shared icons, applies the theme and attaches the click listeners once. bind
 * refills the same views for each post it is given, and the listeners read the current post
 * through item. showLikedState and showUnlikedState switch between the adapter's two like bitmaps.
 */
package io.aida.plato.activities.blog;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import io.aida.plato.assessments.BlogPost;
import io.aida.plato.assessments.User;
import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.activities.connects.UserModalActivity;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class BlogCardViewHolder extends PollViewHolderBase {

    public View container;
    /**
     * The post bound last. It is null until the first bind, and the click listeners read it when
     * clicked.
     */
    public BlogPost item;
    public CoverImageView coverImage;
    public TextView title;
    public TextView shortDesc;
    public TextView authorName;
    public TextView time;
    public ImageView authorImage;
    final ImageView likeIcon;
    private final TextView likeCount;
    private final ImageView commentIcon;
    private final TextView commentsCount;
    private final ImageView locationIcon;
    private final View locationContainer;
    private final TextView locationTitle;
    private final TextView content;
    /**
     * Supplies context, level, theme helper, time formatter and the icon bitmaps shared by all
     * holders.
     */
    final BlogListAdapter adapter;
    public View rootView;
    public View bottomSeparator;

    public BlogCardViewHolder(BlogListAdapter adapter, View view) {

        super(view);

        this.adapter = adapter;
        this.rootView = view;

        container = view.findViewById(R.id.container);
        coverImage = (CoverImageView) view.findViewById(R.id.image);
        title = (TextView) view.findViewById(R.id.title);
        shortDesc = (TextView) view.findViewById(R.id.short_desc);
        authorName = (TextView) view.findViewById(R.id.name);
        time = (TextView) view.findViewById(R.id.time);
        authorImage = (ImageView) view.findViewById(R.id.author);
        likeIcon = (ImageView) view.findViewById(R.id.like);
        likeCount = (TextView) view.findViewById(R.id.like_count);
        commentIcon = (ImageView) view.findViewById(R.id.comment);
        commentsCount = (TextView) view.findViewById(R.id.comments_count);
        locationIcon = (ImageView) view.findViewById(R.id.location);

        locationContainer = view.findViewById(R.id.location_container);
        locationTitle = (TextView) view.findViewById(R.id.location_title);

        content = (TextView) view.findViewById(R.id.content);

        bottomSeparator = view.findViewById(R.id.bottom_separator);

        // Every holder is given the same bitmap objects held by the adapter.
        commentIcon.setImageBitmap(adapter.commentIcon);
        likeIcon.setImageBitmap(adapter.likeIcon);
        locationIcon.setImageBitmap(adapter.locationIcon);

        // The cover starts hidden, and bind shows it only for posts that have a cover.
        coverImage.setVisibility(View.GONE);

        // Listeners are attached once per holder and look up item when clicked, so bind never has
        // to reattach them.
        view.setOnClickListener(new BlogItemClickListener(this, adapter));

        applyColors();

        commentIcon.setOnClickListener(new BlogCardCommentsClickListener(this, adapter));
        likeIcon.setOnClickListener(new BlogCardLikeClickListener(this, adapter));
        authorImage.setOnClickListener(new BlogCardAuthorClickListener(this, adapter));

        locationContainer.setOnClickListener(new BlogCardLocationClickListener(this, adapter));
    }

    public void applyColors() {

        adapter.helper.applyTheme(container, Arrays.asList(title, shortDesc, authorName, time, likeCount, commentsCount, locationTitle, content));

        bottomSeparator.setBackgroundColor(adapter.helper.getSeparatorColor());
    }

    public void bind(BlogPost item) {

        this.item = item;

        title.setText(item.getTitle());

        shortDesc.setText(item.getDescription());
        // The description is set here but kept hidden. The body is shown as HTML in content
        // instead.
        shortDesc.setVisibility(View.GONE);

        // Visibility is set in both branches because a recycled holder may still show the previous
        // post's cover.
        if (item.hasCover()) {
            coverImage.setVisibility(View.VISIBLE);
            coverImage.setCover(item.getCover());
        } else {
            coverImage.setVisibility(View.GONE);
        }

        User user = item.getAuthor();
        if (user != null) {
            // A blank image URL falls back to the bundled default profile picture.
            if (StringUtils.isNotBlank(user.getImageUrl())) {

                Picasso.with(adapter.context).load(user.getImageUrl()).into(authorImage);

            } else {

                Picasso.with(adapter.context).load(R.drawable.profile_default).into(authorImage);

            }

            authorName.setText(user.getName());
        }

        time.setText(adapter.timeFormatter.format(item.getCreatedAt()));
        commentsCount.setText(formatCount(item.getCommentsCount()));
        likeCount.setText(formatCount(item.getLikesCount()));

        // Like state is looked up only for a signed-in user. LikeStateCallback gets this holder
        // and this post.
        AccessChecker.runIfLoggedIn(adapter.context, new LikeStateCallback(this, item));

        // Shown or hidden on every bind, as with the cover, so a recycled card does not keep an
        // old location.
        if (item.getLocation() != null) {
            locationContainer.setVisibility(View.VISIBLE);
            locationTitle.setText(item.getLocation().getTitle());
        } else {
            locationContainer.setVisibility(View.GONE);
        }

        // Html.fromHtml asks this getter for the source of each img tag and passes tags it does
        // not handle to ListTagHandler.
        HtmlImageGetter imageGetter = new HtmlImageGetter(content, adapter.context);

        content.setText(Html.fromHtml(item.getDescription(), imageGetter, new ListTagHandler()));
        // The ellipsis only appears when the layout limits the content's lines.
        content.setEllipsize(TextUtils.TruncateAt.END);
    }

    void openUser(User user) {

        Intent userModalIntent = new Intent(adapter.context, UserModalActivity.class);

        new IntentBuilder(userModalIntent)
                .put("level", adapter.level)
                .put("user", user.toString())
                .build();

        adapter.context.startActivity(userModalIntent);
    }

    private String formatCount(Integer value) {

        // A zero count shows as an empty label: 0 likes leaves the count blank, while 3 shows "3".
        // The Integer is unboxed, so it must not be null.
        return (value == 0) ? "" : String.valueOf(value);
    }

    /**
     * Sets the adapter's liked bitmap. showUnlikedState puts back the plain one, so a recycled
     * card can be set either way.
     */
    public void showLikedState() { likeIcon.setImageBitmap(adapter.likedIcon); }

    public void showUnlikedState() { likeIcon.setImageBitmap(adapter.likeIcon); }
}
