/*
 * Opens CommentsModalActivity for the shown post when the comment button is tapped. It passes the
 * level, feature id, the post's string form, its identity and the type "Blog".
 */
package io.aida.plato.activities.blog;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.posts.CommentsModalActivity;
import io.aida.plato.utils.IntentBuilder;

class CommentsClickListener implements View.OnClickListener {

    final BlogFragment fragment;

    CommentsClickListener(BlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Reads fragment.blog at tap time, so the post as last replaced by a reload or event is
        // the one sent.
        Intent intent = new Intent(fragment.getActivity(), CommentsModalActivity.class);
        new IntentBuilder(intent)
                .put("level", fragment.level)
                .put("data", fragment.blog.toString())
                .put("identity", fragment.blog.getIdentity())
                .put("feature_id", fragment.featureId)
                .put("type", "Blog")
                .apply();
        fragment.getActivity().startActivity(intent);
    }
}
