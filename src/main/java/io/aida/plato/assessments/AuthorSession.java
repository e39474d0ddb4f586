package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * A signed-in author, as the author login returns it: id, name, email and auth token. Requests
 * made for an author (publishing, drafts) use it as their account.
 */
public class AuthorSession extends Account {

    public AuthorSession(JSONObject json) {
        super(json);
    }

    public String getName() {
        return stringOrNull(json, "name");
    }
}
