/*
 * Action that sets a card's status text to the fixed label "New Poll". PollsAdapter passes it to
 * AccessChecker.checkAccess alongside PollStatusListener.
 */
package io.aida.plato.activities.poll;

import io.aida.plato.utils.Action;

class PollDefaultStatusListener implements Action {
    final PollCardViewHolder holder;
    final PollsAdapter adapter;

    PollDefaultStatusListener(PollsAdapter adapter, PollCardViewHolder holder) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void execute() {
        holder.statusText.setText("New Poll");
    }
}
