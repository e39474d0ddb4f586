/*
 * Feeds a RecyclerView with one card per album from an AlbumItems collection. onCreateViewHolder
 * and onBindViewHolder hand off to createItemViewHolder and bindAlbum. Each AlbumViewHolder keeps
 * a reference back to this adapter and reads its context, level and themeColors when it is colored
 * or tapped.
 */
package io.aida.plato.activities.albums;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.Album;
import io.aida.plato.assessments.AlbumItems;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class AlbumListAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    /**
     * Built once from the context and level and shared by every holder for card and title colors.
     */
    final ThemeStyler themeColors;
    private final AlbumItems albums;
    Context context;
    Level level;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the sole place holders are made here, and
        // it always returns an AlbumViewHolder.
        this.bindAlbum((AlbumViewHolder) holder, position);
    }

    public AlbumListAdapter(Context context, AlbumItems albums, Level level) {
        this.albums = albums;
        this.level = level;
        inflater = LayoutInflater.from(context);
        this.context = context;
        themeColors= new ThemeStyler(context, level);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public AlbumViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gallery_item_thumbnail, parent, false);
        return new AlbumViewHolder(this, view);
    }

    public void bindAlbum(AlbumViewHolder holder, int position) {
        Album album = albums.get(position);
        // Stored on the holder so that a later tap opens this exact album.
        holder.album=album;

        holder.cover.setCover(album.getCover());


        holder.title.setText(holder.album.getTitle());
        holder.bindColors();

    }
}
