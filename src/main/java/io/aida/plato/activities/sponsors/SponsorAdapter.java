/*
 * Feeds the sponsor list as a RecyclerView adapter over a paged SponsorCategory, drawing each
 * sponsor as a card and grouping rows under sticky section headers. Row and header calls all read
 * getVisibleItems() from the PagedAdapter base and cast it to SponsorCategory, so positions,
 * counts and header ids come from the same loaded data. The constructor builds one ThemeStyler,
 * which the view holders reach through the package-visible aspectHelper field to style themselves.
 */
package io.aida.plato.activities.sponsors;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.Sponsor;
import io.aida.plato.assessments.SponsorCategory;
import io.aida.plato.assessments.SponsorSection;
import io.aida.plato.components.aspectviews.ImageTarget;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedAdapter;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.app.R;

public class SponsorAdapter extends PagedAdapter implements com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter {

    /**
     * level and context are package-visible because SponsorClickListener reads them through the
     * view holder to build its intent.
     */
    final Level level;
    final ThemeStyler aspectHelper;
    private final LayoutInflater inflater;
    private final String featureId;
    Context context;

    public SponsorAdapter(Context context, SponsorCategory sponsor, EndlessScrollListener scrollListener, View loadingView, Level level, String featureId) {

        super(sponsor, scrollListener, loadingView);

        this.level = level;
        this.featureId = featureId;
        inflater = LayoutInflater.from(context);

        this.context = context;
        aspectHelper = new ThemeStyler(context, level);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every row is created as a SponsorViewHolder whatever the viewType, so this cast holds.
        bindItemViewHolder((SponsorViewHolder) viewHolder, position);
    }

    public SponsorViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new SponsorViewHolder(this, inflater.inflate(R.layout.sponsor_item, parent, false));
    }

    public void bindItemViewHolder(SponsorViewHolder viewHolder, int position) {

        SponsorCategory sponsors = (SponsorCategory) getVisibleItems();

        Sponsor sponsor = sponsors.getSponsor(position);
        viewHolder.sponsor = sponsor;

        // A sponsor with at least one cover image uses the cover card with the first image, and
        // any other sponsor uses the plain card. Both branches set the visibility of both cards
        // because a recycled holder may still show the other layout from its previous sponsor.
        boolean showCover = sponsor.getCover().getImages().size() > 0;

        if (showCover) {

            viewHolder.cardWithCover.setVisibility(View.VISIBLE);
            viewHolder.cardWithNoCover.setVisibility(View.GONE);

            String url = sponsor.getCover().getImages().get(0);
            Picasso.with(context).load(url).into(new ImageTarget(context, viewHolder.coverImage, false));

            // When the logo URL is empty, the launcher icon is set instead, which also replaces
            // any logo left on a recycled holder.
            if (StringUtils.isNotEmpty(sponsor.getLogoUrl())) {
                Picasso.with(context).load(sponsor.getLogoUrl()).into(new ImageTarget(context, viewHolder.logoImage, false));
            } else {
                viewHolder.logoImage.setImageResource(R.mipmap.ic_launcher);
            }

            viewHolder.title.setText(viewHolder.sponsor.getName());

        } else {

            viewHolder.cardWithCover.setVisibility(View.GONE);
            viewHolder.cardWithNoCover.setVisibility(View.VISIBLE);

            // Same fallback as the cover branch, but it targets the no-cover card's logo view.
            if (StringUtils.isNotEmpty(sponsor.getLogoUrl())) {
                Picasso.with(context).load(sponsor.getLogoUrl()).into(new ImageTarget(context, viewHolder.logoImageNoCover, false));
            } else {
                viewHolder.logoImageNoCover.setImageResource(R.mipmap.ic_launcher);
            }

            viewHolder.titleNoCover.setText(viewHolder.sponsor.getName());

        }

    }

    // Sponsors sharing a header id are grouped under the same section header
    @Override
    public long getHeaderId(int position) {
        // The header id is SponsorCategory.getItemId for the row position, so rows that return the
        // same id share one header.
        SponsorCategory sponsors = (SponsorCategory) getVisibleItems();
        return sponsors.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return createHeaderViewHolder(viewGroup);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHeader((HeaderViewHolder) viewHolder, i);
    }

    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(this, inflater.inflate(R.layout.text_header_item, parent, false));
    }

    public void bindHeader(HeaderViewHolder viewHolder, int i) {
        SponsorCategory sponsors = (SponsorCategory) getVisibleItems();
        // The same id is used as an index into the visible items, and the element there is cast to
        // SponsorSection. So every id from getItemId must be the position of a section entry in
        // that collection.
        SponsorSection sponsorSection = (SponsorSection) getVisibleItems().get(sponsors.getItemId(i));
        viewHolder.title.setText(sponsorSection.getTitle());
    }

    @Override
    public int getItemCount() {
        SponsorCategory sponsors = (SponsorCategory) getVisibleItems();
        // The row count is getCount() of the category, the range over which bindItemViewHolder and
        // getHeaderId receive positions.
        return sponsors.getCount();
    }

}
