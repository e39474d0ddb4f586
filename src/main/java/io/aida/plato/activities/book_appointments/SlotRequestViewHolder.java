/*
 * Row view for one appointment request. The constructor finds the title and status icon, registers
 * itself as the row's click listener and applies card styling. On a tap it opens
 * ConfirmMeetingModalActivity with the level, the user and this appointment as JSON strings, then
 * finishes the current activity.
 */
package io.aida.plato.activities.book_appointments;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.Appointment;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.IntentBuilder;

import java.util.Arrays;

public class SlotRequestViewHolder extends PollViewHolderBase implements View.OnClickListener {

    public View itemView;
    final SlotRequestAdapter adapter;
    public TextView titleView;
    public ImageView statusIcon;
    /**
     * Set by the adapter on each bind, so a click uses the appointment the row is currently
     * showing.
     */
    public Appointment appointment;

    public SlotRequestViewHolder(SlotRequestAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;

        titleView = (TextView) this.itemView.findViewById(R.id.title);
        statusIcon = (ImageView) this.itemView.findViewById(R.id.meeting_status_icon);

        itemView.setOnClickListener(this);
        applyFonts();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ConfirmMeetingModalActivity.class);
        new IntentBuilder(intent)
                .put("level", adapter.level)
                .put("user", adapter.user.toString())
                .put("slot_request", appointment.toString())
                .build();
        adapter.activity.startActivity(intent);
        adapter.activity.finish();
    }

    public void applyFonts() {
        adapter.fontHelper.styleCard(itemView, Arrays.asList(titleView));
    }
}
