package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Features in config order (the organisation's, or a FeatureGroup's children).
 */
public class FeatureList extends ArrayList<FeatureItem> {

    public FeatureList() {
    }

    public FeatureList(JSONArray array) {
        for (JSONObject feature : ModelLists.objectsOf(array)) {
            add(new FeatureItem(feature));
        }
    }

    /**
     * The feature with this id, searched in the feature groups too; null when none.
     */
    public FeatureItem findById(String featureId) {
        if (featureId == null) {
            return null;
        }
        for (FeatureItem feature : this) {
            if (featureId.equals(feature.getId())) {
                return feature;
            }
            FeatureItem child = feature.getChildren().findById(featureId);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * The first feature of this type, searched in the feature groups too; null when none.
     */
    public FeatureItem findByType(String type) {
        for (FeatureItem feature : this) {
            if (feature.isType(type)) {
                return feature;
            }
            FeatureItem child = feature.getChildren().findByType(type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    public FeatureItem findFeature(String featureId) {
        return findById(featureId);
    }

    public FeatureItem getFeature(String featureId) {
        return findById(featureId);
    }

    public FeatureItem find(String featureId) {
        return findById(featureId);
    }

    public FeatureItem getFeatureByType(String type) {
        return findByType(type);
    }

    /**
     * Users' standings exist only when the event has a Leaderboard feature.
     */
    public boolean isStandingEnabled() {
        return findByType("Leaderboard") != null;
    }
}
