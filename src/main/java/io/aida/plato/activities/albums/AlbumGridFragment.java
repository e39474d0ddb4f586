/*
 * Shows the gallery items of one album as a two-column grid inside a fragment. onCreate rebuilds
 * the album from the JSON string in the "album" argument, and initViews looks up the list.
 * loadData then builds the adapter and calls runRefresh, so the view has to exist before loadData
 * runs.
 */
package io.aida.plato.activities.albums;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.Album;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class AlbumGridFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private AlbumThumbnailAdapter adapter;
    private Album album;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        // The arguments must hold the album as a JSON string under "album", which is how
        // AlbumModalActivity passes it.
        album = new Album(JsonUtils.parse(b.getString("album")));

    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
    }

    @Override
    public void setupViews() {

    }

    protected void setupGrid() {

        // A span count of 2 gives two thumbnails per row, and each thumbnail takes one span.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);

        adapter = new AlbumThumbnailAdapter(getContext(), album, level);


        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(wrapAdapter(adapter));

    }
    @Override
    public void bindData() {
       themeColors.setGradientBackground(getView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.album;
    }

    @Override
    protected void loadData() {
        setupGrid();
        runRefresh();
    }
}
