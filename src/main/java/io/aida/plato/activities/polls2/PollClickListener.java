/*
 * Row click handler for the poll list. It builds a feature item intent from the adapter's context,
 * level and feature id plus the row's poll id, and starts it from that context.
 */
package io.aida.plato.activities.polls2;

import android.content.Intent;
import android.view.View;

import io.aida.plato.components.fragments.FeatureFragmentFactory;

class PollClickListener implements View.OnClickListener {

    final PollViewHolder holder;
    final SurveyListAdapter fragment;

    PollClickListener(PollViewHolder holder, SurveyListAdapter fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        Intent intent = FeatureFragmentFactory.createFeatureItemIntent(
                holder.fragment.context,
                holder.fragment.level,
                holder.fragment.featureId,
                holder.poll.getId()
        );
        holder.fragment.context.startActivity(intent);
    }
}
