/*
 * Listener handed to the pager fragment's load call; whatever success flag it gets, it ends the
 * modal's action by calling finishAction on the activity.
 */
package io.aida.plato.activities.albums;

import io.aida.plato.data.ResultListener;

class AlbumImagesPagerCallback extends ResultListener<Object> {

    final AlbumImagesPagerModalActivity activity;

    AlbumImagesPagerCallback(AlbumImagesPagerModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object other) {
        activity.finishAction();
    }
}
