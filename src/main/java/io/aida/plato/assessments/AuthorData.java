package io.aida.plato.assessments;

import org.json.JSONArray;

/**
 * What the author's home screen lists: the organisation configs the signed-in author may open
 * (ConfigCache.loadAuthorData).
 */
public class AuthorData extends OrganisationList {

    public AuthorData() {
    }

    public AuthorData(JSONArray array) {
        super(array);
    }
}
