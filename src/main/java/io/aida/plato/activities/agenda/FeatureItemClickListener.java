/*
 * Opens FeatureItemModalActivity for the tapped session row, passing the level, the holder's
 * session id and the adapter's feature id as extras. The session is read at click time, so the
 * row's latest binding decides which item opens. The context, level and feature id all come
 * through holder.adapter.
 */
package io.aida.plato.activities.agenda;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.utils.IntentBuilder;

class FeatureItemClickListener implements View.OnClickListener {
    final SessionViewHolder holder;
    final SessionsAdapter adapter;

    FeatureItemClickListener(SessionViewHolder holder, SessionsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.holder.adapter.context, FeatureItemModalActivity.class);
        new IntentBuilder(intent)
                .put("level", this.holder.adapter.level)
                .put("item_id", this.holder.session.getId())
                .put("feature_id", this.holder.adapter.feature_id)
                .apply();
        this.holder.adapter.context.startActivity(intent);
    }

}
