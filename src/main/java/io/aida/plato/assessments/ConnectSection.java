package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A section of the Connect search tab: one user group (its JSON, as in the user_groups list).
 */
public class ConnectSection extends Model {

    public ConnectSection(JSONObject group) {
        super(group);
    }

    /**
     * What the section lists users of: the group's "info", whose id names the group.
     */
    public Model getFeature() {
        return new Model(json.optJSONObject("info"));
    }
}
