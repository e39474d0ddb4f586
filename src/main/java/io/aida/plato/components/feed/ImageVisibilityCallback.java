/*
 * For admin users, reveals the bottom bar and separator of an Instagram post row, hides sharing
 * and shows the delete icon in its checked or unchecked form. Other users' rows are left as they
 * are.
 */
package io.aida.plato.components.feed;

import android.view.View;

import io.aida.plato.assessments.InstagramPost;
import io.aida.plato.utils.Action;

class ImageVisibilityCallback implements Action {
    final FeedItemHolder holder;
    final InstagramPost item;

    ImageVisibilityCallback(FeedItemHolder holder, InstagramPost item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onReady() {
        if (holder.loadCurrentUser().isAdmin()) {
            holder.bottomBar.setVisibility(View.VISIBLE);
            holder.bottomSeparator.setVisibility(View.VISIBLE);
            holder.shareIcon.setVisibility(View.GONE);
            holder.deleteIcon.setVisibility(View.VISIBLE);
            // Unchecked posts get deleteBitmap, and checked ones get checkedBitmap.
            if (!item.isChecked()) {
                holder.deleteIcon.setImageBitmap(holder.deleteBitmap);
            } else {
                holder.deleteIcon.setImageBitmap(holder.checkedBitmap);
            }
        }
    }
}
