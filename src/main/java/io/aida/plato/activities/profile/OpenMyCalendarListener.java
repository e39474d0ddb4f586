/*
 * Opens MyCalendarModalActivity with the profile fragment's level and with both my_calendar_mode
 * and compressed_mode set to true; that activity copies all three into its calendar fragment.
 */
package io.aida.plato.activities.profile;

import android.content.Intent;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class OpenMyCalendarListener implements View.OnClickListener {

    final ProfileFragment owner;

    OpenMyCalendarListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), MyCalendarModalActivity.class);
        new IntentBuilder(intent)
                .put("level", owner.level)
                .put("my_calendar_mode", true)
                .put("compressed_mode", true)
                .build();
        owner.startActivity(intent);
    }
}
