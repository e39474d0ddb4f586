/*
 * Handles a tap on the detail screen's start control. It opens SlidesModalActivity for the
 * fragment's current slideshow, passing the level, the feature id and the slideshow serialized to
 * a string.
 */
package io.aida.plato.activities.slideshows;

import android.content.Intent;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class DetailStartClickListener implements View.OnClickListener {

    final SlideshowDetailFragment fragment;

    DetailStartClickListener(SlideshowDetailFragment slideshowDetailFragment) {
        this.fragment = slideshowDetailFragment;
    }

    @Override
    public void onClick(View view) {
        Intent startIntent = new Intent(fragment.getActivity(), SlidesModalActivity.class);
        // No slide_position extra is put here, so SlidesModalActivity's getInt falls back to 0 and
        // the slides open at the first one.
        new IntentBuilder(startIntent)
                .put("level", fragment.level)
                .put("feature_id", fragment.featureId)
                .put("slideshow", fragment.slideshow.toString())
                .build();
        fragment.getActivity().startActivity(startIntent);
    }
}
