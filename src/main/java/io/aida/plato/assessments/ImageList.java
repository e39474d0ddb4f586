package io.aida.plato.assessments;

import android.content.Context;

import io.aida.plato.Level;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The content images of the event config ("images"), in the config's order.
 */
public class ImageList extends ArrayList<ImageItem> {

    /**
     * Screens at least this wide (smallest width, in dp) count as tablets.
     */
    private static final int TABLET_MIN_WIDTH_DP = 600;

    public ImageList() {
    }

    public ImageList(JSONArray array) {
        for (JSONObject image : ModelLists.objectsOf(array)) {
            add(new ImageItem(image));
        }
    }

    /**
     * The images to show on this device: those meant for its kind of screen (phone or tablet)
     * and those meant for every screen, in order.
     */
    public ImageList getImagesFor(Context context, Level level) {
        boolean tablet = context.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
        String device = tablet ? "tablet" : "phone";
        ImageList images = new ImageList();
        for (ImageItem image : this) {
            if (image.getDevice() == null || device.equalsIgnoreCase(image.getDevice())) {
                images.add(image);
            }
        }
        return images;
    }
}
