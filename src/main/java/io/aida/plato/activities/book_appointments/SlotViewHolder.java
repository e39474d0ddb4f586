/*
 * Row view for one slot. The constructor wires the title, sets itself as the row's click listener
 * and styles the card. A tap on a free slot opens ConfirmMeetingModalActivity in request mode and
 * finishes the current activity.
 */
package io.aida.plato.activities.book_appointments;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.AppointmentSlot;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.IntentBuilder;

import java.util.Arrays;

public class SlotViewHolder extends PollViewHolderBase implements View.OnClickListener {

    public View itemView;
    final SlotAdapter adapter;
    public TextView titleView;
    public AppointmentSlot slot;

    public SlotViewHolder(SlotAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;

        titleView = (TextView) this.itemView.findViewById(R.id.title);

        itemView.setOnClickListener(this);
        applyFonts();
    }

    @Override
    public void onClick(View v) {
        // Repeats both booked tests used when binding, so a dimmed booked row ignores taps.
        if (!slot.isBooked() && !adapter.bookedIds.contains(slot.getId())) {
            Intent intent = new Intent(adapter.activity, ConfirmMeetingModalActivity.class);
            new IntentBuilder(intent)
                    .put("level", adapter.level)
                    .put("user", adapter.user.toString())
                    .put("slot", slot.toString())
                    .build();
            adapter.activity.startActivity(intent);
            adapter.activity.finish();
        }
    }

    public void applyFonts() {
        adapter.fontHelper.styleCard(itemView, Arrays.asList(titleView));
    }
}
