/*
 * Handles a tap in the post options sheet: the sheet is closed first, then edit opens
 * EditPostModalActivity for the post, and delete asks for confirmation in a dialog.
 */
package io.aida.plato.components.feed;

import android.content.Intent;
import android.view.MenuItem;

import com.flipboard.bottomsheet.commons.MenuSheetView;

import io.aida.plato.assessments.PostItem;
import io.aida.plato.activities.posts.EditPostModalActivity;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

class OptionsMenuListener implements MenuSheetView.OnMenuItemClickListener {

    final OptionsCallback parent;

    OptionsMenuListener(OptionsCallback parent) {
        this.parent = parent;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (parent.holder.bottomSheet.isSheetShowing()) {
            parent.holder.bottomSheet.dismissSheet();
        }
        // The edit screen gets the level, the post in its toString form and the post's feature id
        // as extras.
        if (menuItem.getItemId() == R.id.edit_post) {
            Intent intent = new Intent(parent.holder.context, EditPostModalActivity.class);
            new IntentBuilder(intent)
                    .put("level", parent.holder.level)
                    .put("post", parent.holder.item.toString())
                    .put("feature_id", ((PostItem) parent.holder.item).getFeatureId())
                    .build();
            parent.holder.context.startActivity(intent);
        } else if (menuItem.getItemId() == R.id.delete_post) {
            android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(parent.holder.context);
            dialog.setMessage("Are you sure you want delete this post?").setTitle("Delete Post");
            // The post is deleted only if the user confirms, and DeleteConfirmListener reaches the
            // post back through this listener.
            dialog.setPositiveButton("Delete", new DeleteConfirmListener(this));
            dialog.setNegativeButton("Cancel", new CancelClickListener(this));
            dialog.create().show();
        }
        // Every tapped item, including unmatched ids, is reported as handled.
        return true;
    }

}
