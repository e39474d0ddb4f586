/*
 * Shows the admin controls on a content row once run: for an admin user the bottom bar, separator
 * and delete icon appear, and the share icon is hidden.
 */
package io.aida.plato.components.feed;

import android.view.View;

import io.aida.plato.assessments.ContentItem;
import io.aida.plato.utils.Action;

class ButtonVisibilityCallback implements Action {
    final FeedItemHolder holder;
    final ContentItem item;

    ButtonVisibilityCallback(FeedItemHolder holder, ContentItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onReady() {
        if (holder.loadCurrentUser().isAdmin()) {
            holder.bottomBar.setVisibility(View.VISIBLE);
            holder.bottomSeparator.setVisibility(View.VISIBLE);
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.shareIcon.setVisibility(View.GONE);
            // Unchecked items get the delete bitmap and checked ones the checked bitmap. For
            // non-admins none of these views are touched, so they keep their earlier state.
            if (!item.isChecked()) {
                holder.deleteIcon.setImageBitmap(holder.deleteBitmap);
            } else {
                holder.deleteIcon.setImageBitmap(holder.checkedBitmap);
            }
        }
    }
}
