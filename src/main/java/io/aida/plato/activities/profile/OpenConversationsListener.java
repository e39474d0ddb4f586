/*
 * Opens the conversations modal from the profile screen; the profile fragment's level travels in
 * the intent under the key level.
 */
package io.aida.plato.activities.profile;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.connects.ConversationsModalActivity;
import io.aida.plato.utils.IntentBuilder;

class OpenConversationsListener implements View.OnClickListener {

    final ProfileFragment owner;

    OpenConversationsListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), ConversationsModalActivity.class);
        new IntentBuilder(intent)
                .put("level", owner.level)
                .build();
        // Started through the fragment, which must be attached to an activity for both getActivity
        // and startActivity to work.
        owner.startActivity(intent);
    }
}
