/*
 * Applies the calendar's pending date: copies activity.today into selectedDate, fades the calendar
 * out over 150 ms, rebuilds it with setupCalendar and hides the mask.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import com.easyandroidanimations.library.FadeOutAnimation;

class ConfirmDateClickListener implements View.OnClickListener {
    final EventCalendarFragment activity;

    ConfirmDateClickListener(EventCalendarFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedDate = activity.today;
        new FadeOutAnimation(activity.calendarContainer).setDuration(150L).animate();
        activity.setupCalendar();
        activity.mask.setVisibility(View.GONE);
    }
}
