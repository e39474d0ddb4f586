/*
 * Modal screen that hosts AlbumImagesPagerFragment for an album, opened at a chosen item. onCreate
 * decodes the album and the gallery item from the intent extras and puts the fragment into
 * fragment_container, forwarding the same JSON strings as fragment arguments. The toolbar action
 * goes to the fragment when it is a ContentLoader, and AlbumImagesPagerCallback calls finishAction
 * once load reports back.
 */
package io.aida.plato.activities.albums;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.base.ContentLoader;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.assessments.Album;
import io.aida.plato.assessments.GalleryItem;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class AlbumImagesPagerModalActivity extends ModalActivity {

    private GalleryItem galleryItem;
    private Album album;
    private BaseFragment pagerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        album = new Album(JsonUtils.parse(extras.getString("album")));
        galleryItem = new GalleryItem(JsonUtils.parse(extras.getString("gallery_item")));

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        pagerFragment = createContentFragment();

        // replace removes whatever fragment the container already held, so one pager fragment ends
        // up in fragment_container.
        fragmentTransaction.replace(R.id.fragment_container, pagerFragment).commit();

    }

    private BaseFragment createContentFragment() {
        AlbumImagesPagerFragment fragment = new AlbumImagesPagerFragment();
        Bundle b = new Bundle();
        // Passes the activity's level alongside the album and item JSON under the keys the
        // fragment reads.
        b.putParcelable("level", level);

        b.putString("album", album.toString());
        b.putString("gallery_item", galleryItem.toString());

        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the fragment to refresh each time the activity resumes, including the first resume
        // after onCreate.
        pagerFragment.refreshIfReady();
    }

    @Override
    public void closeModal() {
        finish();
        // Called after finish so that the closing screen exits top to bottom while the screen
        // beneath fades in.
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
    public void initViews() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void bindData() {

    }

    @Override
    protected void onActionClicked() {
        // AlbumImagesPagerFragment implements ContentLoader, so here the action goes through load.
        // The else branch keeps the action working for a fragment that is not a loader.
        if (pagerFragment instanceof ContentLoader) {
            ((ContentLoader)pagerFragment).load(new AlbumImagesPagerCallback(this));
        } else {
            finishAction();
        }
    }

    @Override
    protected int getOkIconRes() {

        // The OK icon comes from the loader's getOkIconRes. -1 means the fragment is not a loader.
        if (pagerFragment instanceof ContentLoader) {
            return ((ContentLoader)pagerFragment).getOkIconRes();
        }

        return -1;
    }
}
