/*
 * Handles a repository fetch for AlbumsFragment; when the fetch succeeds and the view exists, it
 * swaps in a changed album list and reloads the grid.
 */
package io.aida.plato.activities.albums;

import io.aida.plato.assessments.AlbumList;
import io.aida.plato.data.ResultListener;

class AlbumsLoadCallback extends ResultListener<AlbumList> {

    final AlbumsFragment fragment;

    AlbumsLoadCallback(AlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, AlbumList albumList) {

        if (success) {
            // A result that arrives before the fragment's view is ready is dropped.
            if (fragment.isViewReady()) {
                // Identical data causes no rebuild. Any change is stored and then reloaded through
                // loadAlbums.
                if (!fragment.albumList.equals(albumList)) {
                    fragment.albumList = albumList;
                    fragment.loadAlbums();
                }
            }

        }
    }
}
