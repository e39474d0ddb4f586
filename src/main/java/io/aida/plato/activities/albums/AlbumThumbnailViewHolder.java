/*
 * Holds one album thumbnail cell and opens the image pager when the cell is tapped. The adapter
 * sets galleryItem while binding. onClick then builds an intent for AlbumImagesPagerModalActivity
 * that carries the level, the whole album's JSON and the item's JSON, and starts it with the
 * adapter's context. bindColors styles the cell from the adapter's ThemeStyler.
 */
package io.aida.plato.activities.albums;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.GalleryItem;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class AlbumThumbnailViewHolder extends PollViewHolderBase implements View.OnClickListener {

    public View itemView;

    public ImageView image;
    private final ImageView caption;
    private final RelativeLayout titleCard;
    final RelativeLayout captionCard;
    final AlbumThumbnailAdapter adapter;
    public GalleryItem galleryItem;

    public AlbumThumbnailViewHolder(AlbumThumbnailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        image = (ImageView) this.itemView.findViewById(R.id.image);
        caption = (ImageView) this.itemView.findViewById(R.id.caption);
        titleCard = (RelativeLayout) this.itemView.findViewById(R.id.title_card);
        captionCard = (RelativeLayout) this.itemView.findViewById(R.id.caption_card);

        // The whole cell is the click target. galleryItem must be bound before a tap, since
        // onClick calls toString on it.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.context, AlbumImagesPagerModalActivity.class);

        // The "album" and "gallery_item" keys hold JSON strings, matching what
        // AlbumImagesPagerModalActivity reads from its extras.
        new IntentBuilder(intent)
                .put("level", adapter.level)
                .put("album",adapter.albums.toString())
                .put("gallery_item",this.galleryItem.toString())
                .build();

        adapter.context.startActivity(intent);
    }


    public void bindColors() {

        itemView.setBackgroundColor(adapter.themeColors.getCardColor());

        // Both gradient stops are the same dim overlay, so the caption card gets a flat tint
        // instead of a fade.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{adapter.themeColors.getDimOverlay(), adapter.themeColors.getDimOverlay()});

        captionCard.setBackground(gradientDrawable);
        // The caption icon is recolored to the theme's white each time colors are bound.
        caption.setImageBitmap(BitmapUtils.tintBitmap(adapter.context,
                R.drawable.caption_black_filled,
                adapter.themeColors.getWhite()));

    }
}
