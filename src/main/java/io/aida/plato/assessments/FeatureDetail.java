package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of an Info feature: cover, contact details (phone, email, website), map position
 * ("latitude", "longitude") and content tabs.
 */
public class FeatureDetail extends Model {

    public FeatureDetail(JSONObject json) {
        super(json);
    }

    public Cover getCoverImage() {
        return new Cover(json.optJSONObject("cover"));
    }

    public String getPhone() {
        return CardItem.optString(json, "phone");
    }

    public String getEmail() {
        return CardItem.optString(json, "email");
    }

    public String getWebsite() {
        return CardItem.optString(json, "website");
    }

    /**
     * The map latitude, or null when the page has no position.
     */
    public Double getLatitude() {
        return optDouble("latitude");
    }

    public Double getLongitude() {
        return optDouble("longitude");
    }

    private Double optDouble(String key) {
        if (json.isNull(key)) {
            return null;
        }
        double value = json.optDouble(key);
        return Double.isNaN(value) ? null : value;
    }

    /**
     * The content tabs, in order; each belongs to "info".
     */
    public List<FeatureTab> getTabs() {
        List<FeatureTab> tabs = new ArrayList<>();
        JSONArray array = json.optJSONArray("tabs");
        for (JSONObject tab : ModelLists.objectsOf(array)) {
            tabs.add(new FeatureTab(tab, "info"));
        }
        return tabs;
    }
}
