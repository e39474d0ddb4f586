/*
 * ContentLoader for a feature's leaderboard, stored in a LeaderboardStore under the path
 * leaderboards. Its getAppVersion override returns an empty string.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Speaker;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.store.LeaderboardStore;

public class LeaderboardRepository extends ContentLoader<Speaker> {

    @Override
    protected String getPath() {
        return "leaderboards";
    }

    public LeaderboardRepository(Context context, String token, Level level) {
        super(context, token, level, new LeaderboardStore(context, token, level));
    }

    @Override
    protected String getAppVersion() {
        return "";
    }
}
