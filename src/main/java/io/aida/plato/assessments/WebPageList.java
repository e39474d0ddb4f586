package io.aida.plato.assessments;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The web pages of a WebViews feature (F/web_views/published.json). The feature shows the first
 * one.
 */
public class WebPageList extends ArrayList<WebPage> {

    public WebPageList() {
    }

    public WebPageList(Collection<? extends WebPage> pages) {
        super(pages);
    }

    public WebPageList(JSONArray array) {
        for (JSONObject page : ModelLists.objectsOf(array)) {
            add(new WebPage(page));
        }
    }

    /**
     * The page the feature shows, or null when it has none.
     */
    public WebPage getPage() {
        return isEmpty() ? null : get(0);
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
