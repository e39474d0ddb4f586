/*
 * Modal screen that shows one album as a grid. onCreate decodes the album from the "album" extra
 * and puts an AlbumGridFragment, given the same album and level, into fragment_container. It then
 * sets up the toolbar, and getTitleText takes the title from the album. Pressing the toolbar
 * action just calls finishAction.
 */
package io.aida.plato.activities.albums;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.assessments.Album;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class AlbumModalActivity extends ModalActivity {

    private Album album;
    private BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // album must be assigned here before createContentFragment and getTitleText read it.
        album = new Album(JsonUtils.parse(extras.getString("album")));

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment = createContentFragment();

        // replace clears any fragment the container held before, so one grid fragment is shown.
        fragmentTransaction.replace(R.id.fragment_container, fragment).commit();

        setupToolbar();

    }

    private BaseFragment createContentFragment() {
        AlbumGridFragment fragment = new AlbumGridFragment();
        Bundle b = new Bundle();
        b.putParcelable("level", level);

        b.putString("album", album.toString());
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the grid fragment on every resume, including the first one.
        fragment.refreshIfReady();
    }

    @Override
    public void closeModal() {
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getTitleText() {
        return album.getTitle();
    }

    @Override
    protected void onActionClicked() {
        finishAction();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void bindData() {

    }
}
