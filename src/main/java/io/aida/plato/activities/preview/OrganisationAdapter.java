/*
 * Shows a filterable list of organisation entries in a RecyclerView, one card per entry with a
 * title, an image and a status label with a colour swatch. The constructor keeps the full
 * OrganisationList and starts with all of its entries as the visible items. filter swaps the
 * visible items and redraws the list. createItemViewHolder builds the rows and bindOrganisation
 * fills them, indexing into the visible items, so getItemCount must report the size of that same
 * list.
 */
package io.aida.plato.activities.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.Organisation;
import io.aida.plato.assessments.OrganisationList;
import io.aida.plato.components.images.ResizeTransform;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class OrganisationAdapter extends RecyclerView.Adapter {

    final Context context;
    final ThemeStyler helper;
    private final LayoutInflater inflater;
    /**
     * Source list kept for the adapter's life; filter always starts from it, so filtering twice
     * does not narrow an already narrowed result.
     */
    private final OrganisationList organisations;
    Level level;
    /**
     * Rows currently shown; only the constructor and filter assign it, and they replace the whole
     * list each time.
     */
    private OrganisationList items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the holder factory here and always
        // returns an OrganisationViewHolder.
        bindOrganisation((OrganisationViewHolder) holder, position);
    }

    public OrganisationAdapter(Context context, Level level, OrganisationList organisations) {
        this.context = context;
        this.level = level;
        this.organisations = organisations;
        this.items = organisations.getAll();
        inflater = LayoutInflater.from(context);
        helper = new ThemeStyler(context);
    }

    public OrganisationViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new OrganisationViewHolder(this, inflater.inflate(R.layout.oraganisation_item, parent, false));
    }

    public void bindOrganisation(final OrganisationViewHolder holder, int position) {
        AppConfig organisation = items.get(position);
        // Storing the entry on the holder lets the row's click listener build the next screen from
        // the entry bound last.
        holder.organisation = organisation;
        Organisation info = organisation.getOrganisation();
        holder.titleView.setText(info.getTitle());
        // Entries without an image URL load the failure placeholder drawable instead, so a
        // recycled row does not keep the previous entry's picture.
        if (StringUtils.isNotEmpty(info.getImageUrl())) {
            Picasso
                    .with(context)
                    .load(info.getImageUrl())
                    .transform(new ResizeTransform(600))
                    .into(holder.iconView);
        } else {
            Picasso
                    .with(context)
                    .load(R.drawable.image_loading_failed_placeholder)
                    .transform(new ResizeTransform(600))
                    .into(holder.iconView);
        }
        holder.statusTextView.setText(organisation.getStatus());
        // A new 10 by 10 bitmap, filled solidly with the entry's status colour, becomes the swatch
        // image.
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(organisation.getStatusColor());
        holder.statusView.setImageBitmap(bitmap);
    }

    public void filter(String constraint) {
        // An empty constraint brings back every entry; otherwise the OrganisationList's own filter
        // decides which entries match.
        if (StringUtils.isEmpty(constraint)) {
            this.items = organisations.getAll();
        } else {
            this.items = organisations.filter(constraint);
        }
        // A full refresh is used because the new list may differ at any position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
