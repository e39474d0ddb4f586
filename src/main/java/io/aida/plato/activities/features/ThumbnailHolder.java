/*
 * A grid cell for one feature. It finds the icon and title views and listens for taps on the whole
 * cell. A tap opens the feature's modal screen, built by FeatureScreenFactory with the adapter's
 * context and level.
 */
package io.aida.plato.activities.features;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.components.fragments.FeatureScreenFactory;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class ThumbnailHolder extends PollViewHolderBase implements View.OnClickListener {
    public FeatureItem item;
    public View itemView;
    public ImageView image;
    public TextView title;
    final ThumbnailAdapter adapter;

    public ThumbnailHolder(ThumbnailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        itemView = view;
        image = (ImageView) itemView.findViewById(R.id.image);
        title = (TextView) itemView.findViewById(R.id.title);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // item is set by ThumbnailAdapter.bindHolder, so a tap opens whichever feature was last
        // bound to this cell.
        Intent intent = FeatureScreenFactory.createModalIntent(adapter.context, adapter.level, item);
        adapter.context.startActivity(intent);
    }

    public void animateItem() {
        adapter.textHelper.stylePrimary(itemView, Arrays.asList(new TextView[]{title}));
    }
}
