/*
 * RecyclerView adapter listing appointment slots. The constructor collects the slot ids of the
 * given appointments into bookedIds. Each row is a SlotViewHolder labelled with the slot's time. A
 * slot counts as booked if its own flag says so or if its id is in bookedIds, and such a row is
 * dimmed and marked booked. SlotViewHolder reads bookedIds, level, user and activity from this
 * adapter when a row is tapped.
 */
package io.aida.plato.activities.book_appointments;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.StringResolver;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.Appointment;
import io.aida.plato.assessments.AppointmentList;
import io.aida.plato.assessments.AppointmentSlotList;
import io.aida.plato.assessments.User;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.ArrayList;
import java.util.List;

public class SlotAdapter extends RecyclerView.Adapter {

    protected StringResolver styleHelper;
    Level level;
    User user;
    private AppointmentSlotList slots;
    private final LayoutInflater inflater;
    private final AppointmentList appointments;
    Activity activity;
    /**
     * Filled only in the constructor, so appointments added to the list later do not mark any slot
     * as booked.
     */
    final List<String> bookedIds;
    final ThemeStyler fontHelper;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSlotViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSlotViewHolder((SlotViewHolder) holder, position);
    }

    public SlotAdapter(Activity activity, Level level, User user, AppointmentSlotList slots, AppointmentList appointments) {
        this.level = level;
        this.user = user;
        this.slots = slots;
        this.appointments = appointments;


        // Duplicate slot ids are simply kept, because contains needs only one match.
        bookedIds = new ArrayList<>();
        for (Appointment appointment : this.appointments) {
            bookedIds.add(appointment.getSlotId());
        }

        inflater = LayoutInflater.from(activity);
        this.activity = activity;

        fontHelper = new ThemeStyler(activity, level);
        styleHelper = new StringResolver(activity, level);
    }

    public SlotViewHolder createSlotViewHolder(ViewGroup parent, int viewType) {
        return new SlotViewHolder(this, inflater.inflate(R.layout.slot, parent, false));
    }

    public void bindSlotViewHolder(SlotViewHolder holder, int position) {
        holder.slot = slots.get(position);
        String title = holder.slot.getTimeLabel();
        holder.titleView.setText(title);

        // Both alpha values are set on every bind because holders are recycled. Otherwise a row
        // last used for a booked slot would stay at half opacity when reused for a free one.
        if (holder.slot.isBooked() || bookedIds.contains(holder.slot.getId())) {
            // The time label gains a second line with the localized booked word in parentheses.
            holder.titleView.setText(title + "\r\n(" + styleHelper.getString("appointment.labels.booked") + ")");

            holder.itemView.setAlpha(0.5f);
            holder.titleView.setAlpha(0.5f);
        } else {
            holder.itemView.setAlpha(1.0f);
            holder.titleView.setAlpha(1.0f);
        }
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    /**
     * Redraws every slot row from the current slot list.
     */
    public void notifySlotsChanged() {
        notifyDataSetChanged();
    }
}
