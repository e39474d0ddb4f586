/*
 * Opens the comments modal for the slideshow shown in a SlideshowDetailFragment when its comment
 * control is tapped. Level, feature id and the current slideshow are read from the fragment at
 * click time.
 */
package io.aida.plato.activities.slideshows;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.posts.CommentsModalActivity;
import io.aida.plato.utils.IntentBuilder;

class CommentsClickListener implements View.OnClickListener {

    final SlideshowDetailFragment fragment;

    CommentsClickListener(SlideshowDetailFragment slideshowDetailFragment) {
        this.fragment = slideshowDetailFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.context,CommentsModalActivity.class);
        // The builder's result is discarded, so the extras must be written onto the intent passed
        // in. "data" carries the slideshow's toString() form and "type" marks it as a Slideshow.
        new IntentBuilder(intent).put("level",fragment.level)
                .put("data",fragment.slideshow.toString())
                .put("identity",fragment.slideshow.getIdentity())
                .put("feature_id",fragment.featureId)
                .put("type","Slideshow").build();
        fragment.context.startActivity(intent);
    }
}
