package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The organisation configs an author can open, read from a JSON array of configs, with the search
 * of the author's home screen.
 */
public class OrganisationList extends java.util.ArrayList<AppConfig> {

    public OrganisationList() {
    }

    public OrganisationList(JSONArray array) {
        for (JSONObject config : ModelLists.objectsOf(array)) {
            add(new AppConfig(config));
        }
    }

    /**
     * Every organisation, as a new list.
     */
    public OrganisationList getAll() {
        OrganisationList all = new OrganisationList();
        all.addAll(this);
        return all;
    }

    /**
     * The organisations whose title or app name contains the text, ignoring case.
     */
    public OrganisationList filter(String constraint) {
        String query = constraint.toLowerCase(Locale.getDefault());
        OrganisationList matches = new OrganisationList();
        for (AppConfig config : this) {
            String title = config.getOrganisation().getTitle();
            if ((title != null && title.toLowerCase(Locale.getDefault()).contains(query))
                    || config.getName().toLowerCase(Locale.getDefault()).contains(query)) {
                matches.add(config);
            }
        }
        return matches;
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
