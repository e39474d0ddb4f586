package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A cover banner: its images ("images", URLs or objects with a "url"), which the cover view
 * rotates. Two covers are equal when their images are.
 */
public class Cover extends Model {

    public Cover(JSONObject json) {
        super(json);
    }

    public ArrayList<String> getImageUrls() {
        ArrayList<String> urls = new ArrayList<>();
        JSONArray images = json.optJSONArray("images");
        if (images != null) {
            for (int i = 0; i < images.length(); i++) {
                JSONObject image = images.optJSONObject(i);
                String url = image != null ? stringOrNull(image, "url") : images.optString(i, null);
                if (url != null && !url.isEmpty()) {
                    urls.add(url);
                }
            }
        }
        return urls;
    }

    public ArrayList<String> getImages() {
        return getImageUrls();
    }

    /**
     * The first image, or "" when the cover has none.
     */
    public String getUrl() {
        ArrayList<String> urls = getImageUrls();
        return urls.isEmpty() ? "" : urls.get(0);
    }

    public boolean isEmpty() {
        return getImageUrls().isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Cover && getImageUrls().equals(((Cover) o).getImageUrls());
    }

    @Override
    public int hashCode() {
        return getImageUrls().hashCode();
    }
}
