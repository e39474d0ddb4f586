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
        for (JSONObject slideshow : ModelLists.objectsOf(array)) {
            add(new Slideshow(slideshow));
        }
    }

    /**
     * The presentation with this id, or null.
     */
    public Slideshow getSlideshow(String id) {
        return ModelLists.findById(this, id);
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
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
