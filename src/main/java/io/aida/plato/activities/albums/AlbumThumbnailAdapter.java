/*
 * Feeds a RecyclerView with one thumbnail per gallery item of a single Album. Binding a holder
 * gives it its item, starts a Picasso load of the item's URL into an ImageTarget on the holder's
 * image, shows the caption card only when the caption is not blank, and applies theme colors.
 * Holders read context, level, albums and themeColors straight from this adapter's fields.
 */
package io.aida.plato.activities.albums;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.Album;
import io.aida.plato.components.aspectviews.ImageTarget;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class AlbumThumbnailAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    final ThemeStyler themeColors;
    /**
     * Holds one Album; its gallery item list gives both the item count and the item for each
     * position.
     */
    Album albums;
    Context context;
    Level level;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindAlbum((AlbumThumbnailViewHolder) holder, position);
    }

    public AlbumThumbnailAdapter(Context context, Album albums, Level level) {
        this.albums = albums;
        this.level = level;
        inflater = LayoutInflater.from(context);
        this.context = context;
        themeColors= new ThemeStyler(context, level);
    }

    public AlbumThumbnailViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.album_thumbnail, parent, false);
        return new AlbumThumbnailViewHolder(this, view);
    }

    public void bindAlbum(AlbumThumbnailViewHolder holder, int position) {
        holder.galleryItem = albums.getGalleryItems().get(position);
        // Each bind starts a new load for the reused holder. For example, binding position 3 loads
        // the URL of gallery item 3 into that holder's image.
        Picasso.with(context).load(Uri.parse(holder.galleryItem.getUrl())).into(new ImageTarget(context, holder.image, true));

        // Both branches set visibility because holders are recycled and may still carry the other
        // state from an earlier item.
        if (StringUtils.isNotBlank(holder.galleryItem.getCaption())) {
            holder.captionCard.setVisibility(View.VISIBLE);
        } else {
            holder.captionCard.setVisibility(View.GONE);
        }

        holder.bindColors();

    }

    @Override
    public int getItemCount() {
        return albums.getGalleryItems().size();
    }
}
