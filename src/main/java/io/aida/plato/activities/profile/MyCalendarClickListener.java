/*
 * Opens MyCalendarModalActivity from the "see all" button of MyCalendarFragment. It passes the
 * fragment's level plus the my_calendar_mode and compressed_mode flags, both set to true.
 */
package io.aida.plato.activities.profile;

import android.content.Intent;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class MyCalendarClickListener implements View.OnClickListener {

    final MyCalendarFragment fragment;

    MyCalendarClickListener(MyCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), MyCalendarModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", fragment.level)
                .put("my_calendar_mode", true)
                .put("compressed_mode", true).start();
        fragment.startActivity(intent);
    }
}
