/*
 * Adapts a FeatureList to a RecyclerView of thumbnails, each showing a feature's tab icon and
 * title. createHolder inflates the thumbnail layout into a ThumbnailHolder. bindHolder stores the
 * feature on the holder, draws its icon with FeatureScreenFactory, sets the title and styles the
 * cell. The holder reads this adapter's context, level and textHelper when it is tapped or styled.
 */
package io.aida.plato.activities.features;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.assessments.FeatureList;
import io.aida.plato.components.fragments.FeatureScreenFactory;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class ThumbnailAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private FeatureList features;
    Context context;
    final ThemeStyler textHelper;
    Level level;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder makes only ThumbnailHolder instances, whatever
        // the view type.
        bindHolder((ThumbnailHolder) holder, position);
    }

    public ThumbnailAdapter(Context context, Level level, FeatureList features) {
        this.level = level;
        this.features = features;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.textHelper = new ThemeStyler(context, level);
    }

    public ThumbnailHolder createHolder(ViewGroup parent, int viewType) {
        return new ThumbnailHolder(this, inflater.inflate(R.layout.feature_thumbnail, parent, false));
    }

    public void bindHolder(final ThumbnailHolder holder, int position) {
        // The holder keeps the feature so that a tap opens it; rebinding a recycled holder
        // replaces the stored feature.
        holder.item = features.get(position);
        final FeatureItem item = holder.item;
        Bitmap icon = FeatureScreenFactory.createTabIcon(context, textHelper, item, false);
        holder.image.setImageBitmap(icon);
        holder.title.setText(item.getTitle());
        holder.animateItem();
    }

    @Override
    public int getItemCount() {
        return features.size();
    }
}
