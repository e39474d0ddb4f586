/*
 * Holds one album card in the album list and opens that album's grid when tapped. The adapter's
 * bindAlbum sets album, the cover image and the title, then calls bindColors. onClick passes the
 * level and the album's JSON to AlbumModalActivity. bindColors paints the card and puts a
 * bottom-to-top gradient behind the title.
 */
package io.aida.plato.activities.albums;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.Album;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class AlbumViewHolder extends PollViewHolderBase implements View.OnClickListener {

    public View itemView;
    public Album album;
    public CoverImageView cover;
    public TextView title;

    private final RelativeLayout captionCard;
    private final RelativeLayout titleCard;
    final AlbumListAdapter adapter;

    public AlbumViewHolder(AlbumListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        cover = (CoverImageView) this.itemView.findViewById(R.id.image);
        titleCard = (RelativeLayout) this.itemView.findViewById(R.id.title_card);
        captionCard = (RelativeLayout) this.itemView.findViewById(R.id.caption_card);
        // Album cards do not use the caption card. It is hidden once here, and nothing in this
        // class shows it again.
        captionCard.setVisibility(View.GONE);
        title = (TextView) this.itemView.findViewById(R.id.title);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.context, AlbumModalActivity.class);

        new IntentBuilder(intent)
                .put("level", adapter.level)
                .put("album",album.toString())
                .build();

        adapter.context.startActivity(intent);
    }

    public void bindColors() {

        itemView.setBackgroundColor(adapter.themeColors.getCardColor());

        // The dark overlay at the bottom fades to transparent at the top, which keeps the white
        // title readable over the cover.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{adapter.themeColors.getDarkOverlay(),adapter.themeColors.getTransparent()});

        titleCard.setBackground(gradientDrawable);
        title.setTextColor(adapter.themeColors.getWhite());

    }
}
