/*
 * Hides the row's delete icon when run; GONE also frees its space in the layout, unlike INVISIBLE.
 */
package io.aida.plato.components.feed;

import android.view.View;

import io.aida.plato.utils.Action;

class HideImageCallback implements Action {
    final FeedItemHolder holder;

    HideImageCallback(FeedItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onReady() {
        holder.deleteIcon.setVisibility(View.GONE);
    }
}
