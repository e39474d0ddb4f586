package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * The item a like/comment repository is about (a post, notification, slideshow, ...), as its model
 * URL returns it.
 */
public class PostModel extends FeedItem {

    public PostModel(JSONObject json) {
        super(json);
    }
}
