package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A category of the Blogs feature: its title and its posts ("blogs").
 */
public class BlogCategory extends Model {

    public BlogCategory(JSONObject json) {
        super(json);
    }

    public String getTitle() {
        return CardItem.optString(json, "title");
    }

    public BlogList getBlogs() {
        return new BlogList(json.optJSONArray("blogs"));
    }
}
