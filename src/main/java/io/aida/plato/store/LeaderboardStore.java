package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Speaker;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the ranked users of one Leaderboard feature (the "leaderboards" published list),
 * keyed by feature token and level.
 */
public class LeaderboardStore extends ContentStore<Speaker> {

    public LeaderboardStore(Context context, String token, Level level) {
        super(context, "leaderboards", level, token);
    }

    @Override
    public Speaker parse(String response) {
        return new Speaker(toArray(response));
    }
}
