/*
 * Opens the user modal for the tapped leaderboard row, passing the level under "level" and the
 * bound user, converted with toString(), under "user". holder.rank is set on each bind, so the
 * user currently shown in the row is sent.
 */
package io.aida.plato.activities.leaderboard;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.connects.UserModalActivity;
import io.aida.plato.utils.IntentBuilder;

class LeaderboardItemClickListener implements View.OnClickListener {
    final LeaderboardAdapter adapter;
    final LeaderboardViewHolder holder;

    LeaderboardItemClickListener(LeaderboardViewHolder holder, LeaderboardAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.context, UserModalActivity.class);
        new IntentBuilder(intent)
                .put("level", holder.adapter.level)
                .put("user", holder.rank.toString()).apply();
        holder.adapter.context.startActivity(intent);
    }
}
