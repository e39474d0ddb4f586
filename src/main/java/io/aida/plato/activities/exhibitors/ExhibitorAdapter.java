/*
 * Paged RecyclerView adapter that shows exhibitors as rows with name, hall, stall and logo.
 * PagedAdapter receives the list, the scroll listener and the container view, and each bind reads
 * from its getVisibleItems, so a position indexes the visible items rather than the full list.
 * level and context are package-visible because ExhibitorClickListener reads them to open the
 * detail screen.
 */
package io.aida.plato.activities.exhibitors;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.Exhibitor;
import io.aida.plato.assessments.ExhibitorList;
import io.aida.plato.components.aspectviews.ImageTarget;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedAdapter;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.app.R;

public class ExhibitorAdapter extends PagedAdapter {

    Level level;
    private final LayoutInflater inflater;
    Context context;
    /**
     * Built from context and level; ExhibitorViewHolder uses it to colour each row's card once,
     * when the row is created.
     */
    final ThemeStyler helper;

    public ExhibitorAdapter(Context context, ExhibitorList exhibitors, EndlessScrollListener scrollListener, View listViewContainer, Level level) {
        super(exhibitors, scrollListener, listViewContainer);
        this.level = level;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        helper = new ThemeStyler(context, level);
    }

    public ExhibitorViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ExhibitorViewHolder(this, inflater.inflate(R.layout.exhibitor_item, parent, false));
    }

    public void bindExhibitor(ExhibitorViewHolder holder, int i) {
        // The cast assumes every visible item is an Exhibitor.
        Exhibitor exhibitor = (Exhibitor) getVisibleItems().get(i);
        String title = exhibitor.getName();
        holder.title.setText(title);
        // ExhibitorClickListener reads this at tap time, so it must be reset on every bind.
        holder.exhibitor = exhibitor;
        holder.title.setText(exhibitor.getName());

        // Hall and stall are set in both branches because rows are recycled: a row that showed a
        // hall must be hidden again when this exhibitor has none, and shown again in the opposite
        // case.
        if(StringUtils.isNotBlank(exhibitor.getHall())) {
            holder.hall.setVisibility(View.VISIBLE);
            holder.hall.setText(exhibitor.getHall());
        }
        else {
            holder.hall.setVisibility(View.GONE);
        }

        if(StringUtils.isNotBlank(exhibitor.getStall())) {
            holder.stall.setVisibility(View.VISIBLE);
            holder.stall.setText(exhibitor.getStall());
        }
        else {
            holder.stall.setVisibility(View.GONE);
        }

        // The logo loads asynchronously through Picasso into an ImageTarget wrapping the row's
        // logo view. A blank URL sets the launcher icon, so a recycled row does not keep showing
        // an earlier exhibitor's logo.
        if(StringUtils.isNotBlank(exhibitor.getLogoUrl())) {
            Picasso.with(context).load(exhibitor.getLogoUrl()).into(new ImageTarget(context, holder.logo, false));
        }
        else {
            holder.logo.setImageResource(R.mipmap.ic_launcher);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is passed along but ignored; every row uses the exhibitor_item layout.
        return createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindExhibitor((ExhibitorViewHolder)viewHolder, i);
    }

}
