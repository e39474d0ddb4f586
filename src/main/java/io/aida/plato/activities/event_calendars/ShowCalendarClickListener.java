/*
 * Opens the calendar overlay with a 150 ms fade-in and shows the mask. HideCalendarClickListener
 * and ConfirmDateClickListener reverse both.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import com.easyandroidanimations.library.FadeInAnimation;

class ShowCalendarClickListener implements View.OnClickListener {
    final EventCalendarFragment activity;

    ShowCalendarClickListener(EventCalendarFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new FadeInAnimation(activity.calendarContainer).setDuration(150L).animate();
        activity.mask.setVisibility(View.VISIBLE);
    }
}
