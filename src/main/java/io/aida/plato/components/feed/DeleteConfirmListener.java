/*
 * Handles the Delete button of the delete-post dialog by deleting the holder's post through a
 * PostStore. The holder is reached through OptionsMenuListener and then OptionsCallback.
 */
package io.aida.plato.components.feed;

import android.content.DialogInterface;

import io.aida.plato.assessments.PostItem;
import io.aida.plato.data.PostStore;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final OptionsMenuListener parent;

    DeleteConfirmListener(OptionsMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The store is scoped to the post's feature id and the holder's level. The PostItem cast
        // matches OptionsCallback, which offers this menu only for rows of type Post.
        PostStore store = new PostStore(parent.parent.holder.context, ((PostItem) parent.parent.holder.item).getFeatureId(), parent.parent.holder.level);
        store.deletePost((PostItem) parent.parent.holder.item, new DeletePostCallback(this));
    }
}
