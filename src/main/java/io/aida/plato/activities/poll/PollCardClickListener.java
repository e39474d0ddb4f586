/*
 * Click handler for a poll card in the list. It starts the feature-item intent built from the
 * adapter's context, level and feature id plus the poll id, which opens that poll's detail screen.
 */
package io.aida.plato.activities.poll;

import android.content.Intent;
import android.view.View;

import io.aida.plato.components.fragments.FeatureFragmentFactory;

class PollCardClickListener implements View.OnClickListener {
    final PollCardViewHolder holder;
    final PollsAdapter adapter;

    PollCardClickListener(PollCardViewHolder holder, PollsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // holder.poll is read at click time, so the intent follows whichever poll bindPoll last
        // put into the recycled holder.
        Intent intent = FeatureFragmentFactory.createFeatureItemIntent(holder.adapter.context, holder.adapter.level, holder.adapter.featureId, holder.poll.getId());
        holder.adapter.context.startActivity(intent);
    }
}
