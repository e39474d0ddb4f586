/*
 * Lists a feature's albums in a two-column grid. onCreate builds a GalleryRepository from the
 * "feature_id" argument and the level. loadData calls loader.load with an AlbumsRequestCallback,
 * which builds the adapter. refresh calls loader.fetch with an AlbumsLoadCallback, which stores a
 * changed AlbumList in albumList and calls loadAlbums again.
 */
package io.aida.plato.activities.albums;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.AlbumList;
import io.aida.plato.data.GalleryRepository;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class AlbumsFragment extends BaseFragment {

    private GalleryRepository loader;
    /**
     * Starts as an empty list so the first equals check in AlbumsLoadCallback has an object to
     * call it on.
     */
    AlbumList albumList = new AlbumList();
    RecyclerView recyclerView;
    private View loadingView;
    AlbumListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        String featureId = b.getString("feature_id");
        loader = new GalleryRepository(getActivity(), featureId, level);


    }


    @Override
    public void initViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);

        loadingView = getView().findViewById(R.id.loading_container);
        // Hidden during setup, and nothing in this fragment shows it again.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());
    }

    @Override
    public void loadContent() {
        loader.fetch(new AlbumsLoadCallback(this));
    }

    @Override
    public void refresh() {
        loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.albums;
    }

    @Override
    protected void loadData() {
       loadAlbums();
    }

    final void loadAlbums() {
        loader.load(new AlbumsRequestCallback(this, this));
    }

}
