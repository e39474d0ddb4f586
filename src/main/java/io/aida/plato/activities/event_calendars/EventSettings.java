/*
 * Read-only feature flags for an event screen, taken from a JsonConfig. Each getter passes true as
 * its default, so a flag is switched off only by an explicit false in the config.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.activities.base.JsonConfig;

import org.json.JSONObject;

public class EventSettings {

    private JsonConfig settings;

    public EventSettings(JsonConfig settings) {
        // A null config becomes an empty one, so the getters never work on a null settings object.
        if (settings == null) {
            this.settings = new JsonConfig(new JSONObject());
        } else {
            this.settings = settings;
        }
    }

    public boolean allowRatings() {
        return settings.getBoolean("allow_ratings", true);
    }

    public boolean allowQuestions() {
        return settings.getBoolean("allow_questions", true);
    }

    public boolean allowNotes() {
        return settings.getBoolean("allow_notes", true);
    }

    public boolean showSpeakers() {
        return settings.getBoolean("show_speakers", true);
    }
}
