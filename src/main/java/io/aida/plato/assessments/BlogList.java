package io.aida.plato.assessments;

import io.aida.plato.components.feed.ItemList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of blog posts, newest first, as listed by the Blogs feature's published.json (or a
 * category's "blogs").
 */
public class BlogList extends ItemList<BlogPost> {

    public BlogList() {
    }

    public BlogList(JSONArray array) {
        for (JSONObject post : ModelLists.objectsOf(array)) {
            add(new BlogPost(post));
        }
    }

    /**
     * The post with this id, or null.
     */
    public BlogPost findById(String id) {
        return ModelLists.findById(this, id);
    }

    /**
     * A list of the same kind holding the same items (the paged adapters start from it).
     */
    @Override
    public ItemList<BlogPost> copyEmpty() {
        BlogList copy = new BlogList();
        copy.addAll(this);
        return copy;
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    /**
     * Equal when the posts' JSON is, so a refresh that brings the same content changes nothing.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BlogList && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
