/*
 * Pages through the images of one album and saves the visible image to share. The album and the
 * tapped item come in as JSON arguments, and setupPager opens the pager at that item's index. When
 * the hosting modal's action is pressed, load reads the current page and starts a Picasso download
 * into a ShareImageTarget built with this fragment. It then calls the callback with success.
 * saveBitmap is package-visible and writes a bitmap to a PNG file, returning its Uri.
 */
package io.aida.plato.activities.albums;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.squareup.picasso.Picasso;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.base.ContentLoader;
import io.aida.plato.assessments.Album;
import io.aida.plato.assessments.GalleryItem;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.FileUtils;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AlbumImagesPagerFragment extends BaseFragment implements ContentLoader {

    private ViewPager viewPager;
    private GalleryItem galleryItem;
    private Album album;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        album = new Album(JsonUtils.parse(b.getString("album")));
        galleryItem = new GalleryItem(JsonUtils.parse(b.getString("gallery_item")));

    }

    @Override
    public void initViews() {
        viewPager = (ViewPager) getView().findViewById(R.id.list);
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void bindData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.images_pager;
    }

    @Override
    protected void loadData() {
        setupPager();
        runRefresh();
    }

    protected void setupPager() {

        ImagePagerAdapter adapter = new ImagePagerAdapter(getFragmentManager(), album);
        viewPager.setAdapter(adapter);
        // This runs after the adapter is set, so the pager has pages to move to and the tapped
        // item's index becomes the first page shown.
        viewPager.setCurrentItem(album.indexOf(galleryItem));

    }

    @Override
    public void load(final ResultListener<Object> callback) {
        // The page position is used directly as an index into getGalleryItems(), which works
        // because ImagePagerAdapter builds page i from item i.
        int position = viewPager.getCurrentItem();
        downloadImage(album.getGalleryItems().get(position).getUrl());
        callback.onResult(true, null);
    }

    private void downloadImage(String url) {
        Picasso.with(getActivity()).load(url).into(new ShareImageTarget(this));
    }

    Uri saveBitmap(final Bitmap bitmap) {

        Uri resultUri = null;
        try {

            // The millisecond timestamp gives each save a new file name, such as
            // share_image_<millis>.png, in the image directory for this level.
            File fileCacheItem = new File(FileUtils.getImageDir(getActivity(), level), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(fileCacheItem);
            // PNG is lossless, so the quality value 90 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();

            resultUri = Uri.fromFile(fileCacheItem);

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Stays null when creating or writing the file throws an IOException, so callers must
        // handle a null Uri.
        return resultUri;

    }

    @Override
    public int getOkIconRes() {
        return R.drawable.share;
    }
}
