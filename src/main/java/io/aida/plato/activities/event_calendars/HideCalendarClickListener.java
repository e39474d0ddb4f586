/*
 * Dismisses the calendar with a 150 ms fade and hides the mask without touching selectedDate, so a
 * date picked but not confirmed is not applied.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import com.easyandroidanimations.library.FadeOutAnimation;

class HideCalendarClickListener implements View.OnClickListener {
    final EventCalendarFragment activity;

    HideCalendarClickListener(EventCalendarFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new FadeOutAnimation(activity.calendarContainer).setDuration(150L).animate();
        activity.mask.setVisibility(View.GONE);
    }
}
