/*
 * Wraps a feature's JSON settings for the leaderboard. A null settings object is replaced by an
 * empty one, so show_points then falls back to its default of true.
 */
package io.aida.plato.activities.leaderboard;

import io.aida.plato.activities.base.JsonConfig;

import org.json.JSONObject;

public class LeaderboardConfig {

    private JsonConfig settings;

    public LeaderboardConfig(JsonConfig settings) {
        if (settings == null) {
            this.settings = new JsonConfig(new JSONObject());
        } else {
            this.settings = settings;
        }
    }

    public boolean shouldShowPoints() {
        return this.settings.getBoolean("show_points", true);
    }

}
