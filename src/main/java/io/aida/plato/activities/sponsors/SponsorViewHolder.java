/*
 * Holds both sponsor card layouts for one row, one with a cover image and one without.
 * SponsorAdapter binds the sponsor and chooses which card shows. Construction finds all views,
 * attaches SponsorClickListener to the whole row, and applies theme styling once from the
 * adapter's ThemeStyler.
 */
package io.aida.plato.activities.sponsors;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.Sponsor;
import io.aida.plato.app.R;

import java.util.Arrays;

public class SponsorViewHolder extends PollViewHolderBase {

    public final TextView title;
    public final ImageView coverImage;
    public final ImageView logoImage;
    /**
     * Set by bindItemViewHolder on each bind and read by SponsorClickListener on tap, so a tap
     * sees the sponsor most recently bound to this row.
     */
    public Sponsor sponsor;
    final SponsorAdapter adapter;
    final RelativeLayout cardWithCover;
    final RelativeLayout cardWithNoCover;
    final ImageView logoImageNoCover;
    final TextView titleNoCover;
    private final RelativeLayout logoContainer;
    private final RelativeLayout titleCard;
    private final View separator;


    public SponsorViewHolder(SponsorAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        cardWithCover = (RelativeLayout) itemView.findViewById(R.id.card_with_cover);
        logoContainer = (RelativeLayout) itemView.findViewById(R.id.logo_container);
        title = (TextView) itemView.findViewById(R.id.title);
        coverImage = (ImageView) itemView.findViewById(R.id.cover_image);
        logoImage = (ImageView) itemView.findViewById(R.id.logo_image);

        cardWithNoCover = (RelativeLayout) itemView.findViewById(R.id.card_with_no_cover);
        titleNoCover = (TextView) itemView.findViewById(R.id.title_no_cover);
        logoImageNoCover = (ImageView) itemView.findViewById(R.id.logo_image_no_cover);
        titleCard = (RelativeLayout) itemView.findViewById(R.id.title_card);
        separator = itemView.findViewById(R.id.separator);

        // One listener per holder, created once, since it reads the sponsor field when tapped
        // rather than when created.
        itemView.setOnClickListener(new SponsorClickListener(this, adapter));

        applyStyle();

    }

    public void applyStyle() {

        // Only the no-cover card gets styleCard with its title. The cover card gets only a
        // background, and its title is made white to stand out over the image.
        adapter.aspectHelper.setCardBackground(cardWithCover);
        adapter.aspectHelper.styleCard(cardWithNoCover, Arrays.asList(new TextView[] {titleNoCover}));
        adapter.aspectHelper.setCardBackground(logoContainer);

        title.setTextColor(adapter.aspectHelper.getWhite());
        separator.setBackgroundColor(adapter.aspectHelper.getCardTextColor());
        // The separator uses the card text color at 30 percent opacity.
        separator.setAlpha(0.3f);

        // Darkening gradient behind the title over the cover image
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{adapter.aspectHelper.getDarkOverlay(), adapter.aspectHelper.getTransparent()});

        // Colors run top to bottom from the dark overlay to transparent, and a corner radius of 0
        // keeps the corners square.
        gradientDrawable.setCornerRadius(0f);

        titleCard.setBackground(gradientDrawable);

    }

}
