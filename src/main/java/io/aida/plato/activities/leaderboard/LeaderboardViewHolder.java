/*
 * Finds a leaderboard card's views once and applies the colours that do not depend on the user:
 * separators, white text for points and standing title, and translucent backgrounds for the points
 * shadow and the standing image card. LeaderboardAdapter.bindRank later sets the per-user colours,
 * texts, images and visibility through the package-private fields. Tapping a card opens the bound
 * user through LeaderboardItemClickListener.
 */
package io.aida.plato.activities.leaderboard;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.User;
import io.aida.plato.app.R;

import java.util.Arrays;

public class LeaderboardViewHolder extends PollViewHolderBase {

    public final TextView rankView;
    public final TextView nameView;
    final ImageView standingImage;
    public final ImageView avatarView;
    final RelativeLayout pointsContainer;
    final TextView standingTitle;
    final TextView pointsView;
    /**
     * Set by bindRank on every bind; the click listener reads it to know which user to open.
     */
    public User rank;
    final LeaderboardAdapter adapter;
    final RelativeLayout standingContainer;
    private final RelativeLayout pointsShadowContainer;
    private final View cardSeparator;
    final View separator;
    final LinearLayout container;
    private final View standingImageCard;
    final View itemView;

    public LeaderboardViewHolder(LeaderboardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;

        this.nameView = (TextView) this.itemView.findViewById(R.id.name);
        this.rankView = (TextView) this.itemView.findViewById(R.id.rank);
        this.pointsView = (TextView) this.itemView.findViewById(R.id.points);
        this.avatarView = (ImageView) this.itemView.findViewById(R.id.image);
        this.pointsContainer = (RelativeLayout) this.itemView.findViewById(R.id.points_container);
        this.pointsShadowContainer = (RelativeLayout) this.itemView.findViewById(R.id.points_shadow_container);
        this.cardSeparator = this.itemView.findViewById(R.id.card_separator);
        this.separator = this.itemView.findViewById(R.id.separator);
        this.standingImageCard = this.itemView.findViewById(R.id.standing_image_card);

        this.standingContainer = (RelativeLayout) this.itemView.findViewById(R.id.standing_container);
        this.container = (LinearLayout) this.itemView.findViewById(R.id.container);
        this.standingImage = (ImageView) this.itemView.findViewById(R.id.standing_image);
        this.standingTitle = (TextView) this.itemView.findViewById(R.id.standing_title);

        // One listener per holder is enough because it reads the holder's current rank at click
        // time.
        this.itemView.setOnClickListener(new LeaderboardItemClickListener(this, adapter));

        styleCard();
    }

    public void styleCard() {
        this.adapter.styles.styleCard(this.itemView,
                Arrays.asList(this.nameView, this.rankView));
        this.separator.setBackgroundColor(this.adapter.styles.getBlack());
        this.cardSeparator.setBackgroundColor(this.adapter.styles.getCardTextColor());
        this.pointsView.setTextColor(this.adapter.styles.getWhite());

        // The drawable is coloured black and the whole view is set to 20% opacity, giving a faint
        // dark layer.
        GradientDrawable pointShadowCardDrawable = (GradientDrawable) this.pointsShadowContainer.getBackground();
        pointShadowCardDrawable.setColor(this.adapter.styles.getBlack());
        this.pointsShadowContainer.setAlpha(.2f);

        // The standing image card gets the same treatment in white: a faint light backing at 20%
        // opacity.
        GradientDrawable imageCardDrawable = (GradientDrawable) this.standingImageCard.getBackground();
        imageCardDrawable.setColor(this.adapter.styles.getWhite());
        this.standingImageCard.setAlpha(.2f);

        this.standingTitle.setTextColor(this.adapter.styles.getWhite());

        this.pointsView.setAlpha(1);
    }

}
