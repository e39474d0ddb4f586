/*
 * Click handler for one option row. It wraps the vote in a PollVoteListener for the clicked view
 * and passes it to AccessChecker.checkAccess with the adapter's context and level.
 */
package io.aida.plato.activities.poll;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class PollOptionClickListener implements View.OnClickListener {
    final PollOptionViewHolder holder;
    final PollOptionsAdapter adapter;

    PollOptionClickListener(PollOptionViewHolder holder, PollOptionsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        AccessChecker.checkAccess(holder.adapter.context, holder.adapter.level, new PollVoteListener(this, view));
    }
}
