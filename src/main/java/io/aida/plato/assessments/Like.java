package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * The user's like of an item (post, notification, blog post, slideshow, comment): "user_id" and
 * "item_id". Kept locally under the item's id, so a stored Like means the item is liked.
 */
public class Like extends SurveyResultBase {

    public Like(JSONObject json) {
        super(json);
    }

    /**
     * The liked item's id, which the like is stored and sent under.
     */
    @Override
    public String getId() {
        return CardItem.optString(json, "item_id");
    }
}
