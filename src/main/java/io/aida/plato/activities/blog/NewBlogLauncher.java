/*
 * Once the access check confirms, starts PostNewBlogActivity from the blog fragment. It passes the
 * level and the feature id, and PostNewBlogActivity reads "feature_id" from its extras in onCreate
 * to build its repository.
 */
package io.aida.plato.activities.blog;

import android.content.Intent;

import io.aida.plato.utils.Action;
import io.aida.plato.utils.IntentBuilder;

class NewBlogLauncher implements Action {
    final NewBlogClickListener clickListener;

    NewBlogLauncher(NewBlogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(clickListener.fragment.getActivity(), PostNewBlogActivity.class);
        new IntentBuilder(intent)
                .put("level", clickListener.fragment.level)
                .put("feature_id", clickListener.fragment.featureId)
                .build();
        clickListener.fragment.startActivity(intent);
    }
}
