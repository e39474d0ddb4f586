/*
 * Walks the albums feature from Home: the album list, one album's image grid, the swiping image
 * pager and its share action. NATIVE graphics mode gives bitmaps real pixel data, which the final
 * check needs in order to compare the shared file with the served PNG pixel for pixel. The caption
 * helper finds the pager's current page fragment through the tag that FragmentPagerAdapter gives
 * each page.
 */
package io.aida.plato.activities.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Job 34: the gallery lists its albums; an album opens as a grid, its images swipe, and one is shared. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest extends AppTestCase {

    @Test
    public void albumsOpenImagesSwipeAndOneIsShared() {
        Activity modal = openFeature(startToHome("ann@example.com", "1234"), "202");
        AlbumsFragment albums = fragment(modal);
        // Two album rows must be laid out before one is tapped.
        assertTrue(app.waitFor(() -> albums.adapter != null && albums.recyclerView.getChildCount() == 2, TIMEOUT));
        assertTrue(showsText(modal, "Day one\nVenue\n"));

        // The first album opens its grid of two images.
        click(albums.recyclerView.getChildAt(0));
        Activity album = app.follow(TIMEOUT);
        assertTrue(album instanceof AlbumModalActivity);
        assertTrue(app.waitFor(() -> album.findViewById(R.id.list) != null
                && ((RecyclerView) album.findViewById(R.id.list)).getChildCount() == 2, TIMEOUT));
        assertTrue(showsText(album, "Day one"));

        // The second image, at index 1, is tapped.
        click(((RecyclerView) album.findViewById(R.id.list)).getChildAt(1));
        Activity pager = app.follow(TIMEOUT);
        assertTrue(pager instanceof AlbumImagesPagerModalActivity);
        assertTrue(app.waitFor(() -> pager.findViewById(R.id.list) != null
                && ((ViewPager) pager.findViewById(R.id.list)).getAdapter() != null, TIMEOUT));
        ViewPager images = pager.findViewById(R.id.list);
        app.idle();
        // The pager opens on the tapped position, 1, and not on 0.
        assertEquals("the tapped image shows first", 1, images.getCurrentItem());
        assertEquals("Workshop", caption(pager, images));

        images.beginFakeDrag();
        // Dragging right by 70% of the pager's width moves back one page, from 1 to 0.
        images.fakeDragBy(images.getWidth() * 0.7f);
        images.endFakeDrag();
        // The idle lets the pager settle after the drag ends.
        app.idleFor(1000);
        assertEquals(0, images.getCurrentItem());
        assertEquals("Keynote", caption(pager, images));

        click(pager.findViewById(R.id.action));
        Intent[] chooser = new Intent[1];
        // A one-element array holds the started intent because a lambda cannot assign a local
        // variable.
        assertTrue(app.waitFor(() -> (chooser[0] = shadowOf(pager).getNextStartedActivity()) != null, TIMEOUT));
        // The started intent is a chooser that wraps the actual SEND intent.
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        // The shared PNG is decoded from the file path of the EXTRA_STREAM uri.
        Bitmap saved = BitmapFactory.decodeFile(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        byte[] served = server.file("img/album1-1.png");
        Bitmap keynote = BitmapFactory.decodeByteArray(served, 0, served.length);
        // The saved image must equal the served album1-1.png, the image on page 0, pixel for
        // pixel.
        assertTrue("the shared PNG is the image shown", keynote.sameAs(saved));
    }

    /** The caption on the page that the pager shows (FragmentPagerAdapter tags its pages so). */
    private static String caption(Activity pager, ViewPager images) {
        // Pages are tagged "android:switcher:<pager id>:<position>", so the current item's
        // fragment is found by that tag.
        Fragment page = ((FragmentActivity) pager).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + images.getId() + ":" + images.getCurrentItem());
        return ((TextView) page.getView().findViewById(R.id.caption)).getText().toString();
    }
}
