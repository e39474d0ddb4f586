package io.aida.plato.assessments;

import io.aida.plato.components.feed.ItemList;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The presentations of a Presentations feature (F/presentations/published.json), newest first.
 */
public class Presentation extends ItemList<Slideshow> {

    public Presentation() {
    }

    public Presentation(Collection<? extends Slideshow> slideshows) {
        super(slideshows);
    }

    public Presentation(JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject slideshow = array.optJSONObject(i);
                if (slideshow != null) {
                    add(new Slideshow(slideshow));
                }
            }
        }
    }

    /**
     * The presentation with this id, or null.
     */
    public Slideshow getSlideshow(String id) {
        if (id == null) {
            return null;
        }
        for (Slideshow slideshow : this) {
            if (id.equals(slideshow.getId())) {
                return slideshow;
            }
        }
        return null;
    }

    /**
     * A list of the same kind holding the same items (the paged adapters start from it).
     */
    @Override
    public ItemList<Slideshow> copyEmpty() {
        Presentation copy = new Presentation();
        copy.addAll(this);
        return copy;
    }

    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (Slideshow slideshow : this) {
            array.put(slideshow.toJson());
        }
        return array;
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
