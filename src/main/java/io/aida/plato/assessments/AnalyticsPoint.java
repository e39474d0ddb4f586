package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * One collected analytics data point (e.g. a screen opened), kept as the JSON object that is
 * sent in the analytics batch.
 */
public class AnalyticsPoint extends Model {

    public AnalyticsPoint(JSONObject json) {
        super(json);
    }
}
