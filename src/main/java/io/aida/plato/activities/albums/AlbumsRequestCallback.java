/*
 * Builds the album grid for AlbumsFragment from a loaded AlbumList and then calls the fragment's
 * runRefresh.
 */
package io.aida.plato.activities.albums;

import android.support.v7.widget.GridLayoutManager;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.AlbumList;
import io.aida.plato.assessments.AlbumSection;
import io.aida.plato.data.ResultCallback;

class AlbumsRequestCallback extends ResultCallback<AlbumList> {

    final AlbumsFragment fragment;

    AlbumsRequestCallback(AlbumsFragment fragment, BaseFragment baseFragment) {
        super(baseFragment);
        this.fragment=fragment;
    }

    /**
     * The success flag is not checked, and getSection is called on albumList directly, so this
     * needs a non-null list.
     */
    @Override
    public void onResult(boolean success, AlbumList albumList) {

        GridLayoutManager layoutManager = new GridLayoutManager(fragment.getActivity(), 2);

        AlbumSection section = albumList.getSection();
        // With no section the grid keeps whatever adapter it had before, but runRefresh still
        // runs.
        if (section != null) {
            fragment.adapter = new AlbumListAdapter(fragment.getActivity(), section.getAlbums(), fragment.level);

            fragment.recyclerView.setLayoutManager(layoutManager);

            fragment.recyclerView.setHasFixedSize(true);
            fragment.recyclerView.setAdapter(fragment.wrapAdapter(fragment.adapter));
        }
        fragment.runRefresh();
    }
}
