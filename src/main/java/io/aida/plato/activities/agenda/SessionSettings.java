/*
 * A typed view over a session's JSON settings, where each flag passes its own default to
 * getBoolean.
 */
package io.aida.plato.activities.agenda;

import org.json.JSONObject;

import io.aida.plato.activities.base.JsonConfig;

public class SessionSettings {

    private JsonConfig settings;

    public SessionSettings(JsonConfig settings) {
        // A null config becomes an empty one, so every getter falls back to its default: ratings,
        // questions, notes and speakers on, and post-session ratings off.
        if(settings == null)
            this.settings = new JsonConfig(new JSONObject());
        else
            this.settings = settings;
    }

    public boolean allowRatings(){
        return settings.getBoolean("allow_ratings", true);
    }

    public boolean allowRatingsPostSession(){
        return settings.getBoolean("allow_ratings_post_session", false);
    }

    public boolean allowQuestions(){
        return settings.getBoolean("allow_questions", true);
    }

    public boolean allowNotes(){
        return settings.getBoolean("allow_notes", true);
    }

    public boolean showSpeakers(){ return settings.getBoolean("show_speakers", true); }

}
