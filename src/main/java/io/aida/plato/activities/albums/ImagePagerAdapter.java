/*
 * Supplies the ViewPager with one ImagePageFragment per gallery item of an album, passing the
 * item's URL and caption as arguments.
 */
package io.aida.plato.activities.albums;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.aida.plato.assessments.Album;

public class ImagePagerAdapter extends FragmentPagerAdapter {

    private final Album album;

    public ImagePagerAdapter(FragmentManager fm, Album album) {

        super(fm);
        this.album = album;

    }

    @Override
    public Fragment getItem(int i) {

        Bundle b = new Bundle();
        // Page i maps to gallery item i, which lets AlbumImagesPagerFragment index the item list
        // with the pager's current position.
        b.putSerializable("url", album.getGalleryItems().get(i).getUrl());
        b.putSerializable("caption", album.getGalleryItems().get(i).getCaption());

        ImagePageFragment f = new ImagePageFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public int getCount() {
        return album.getGalleryItems().size();
    }
}
