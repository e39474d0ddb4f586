/*
 * RecyclerView adapter listing appointment requests. Each row is a SlotRequestViewHolder showing
 * the formatted start time, a second line saying requested or confirmed, and a matching icon. The
 * two icons are tinted once in the constructor with the theme's secondary colour and shared by
 * every row. Tapping a row opens the confirm screen for that request.
 */
package io.aida.plato.activities.book_appointments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.StringResolver;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.Appointment;
import io.aida.plato.assessments.AppointmentList;
import io.aida.plato.assessments.User;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.DateFormatter;

public class SlotRequestAdapter extends RecyclerView.Adapter {

    protected StringResolver styleHelper;
    Level level;
    User user;
    private final LayoutInflater inflater;
    private final AppointmentList appointments;
    Activity activity;
    final ThemeStyler fontHelper;
    private final Bitmap modalOkBitmap;
    private final Bitmap pendingBitmap;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSlotRequestViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSlotRequestViewHolder((SlotRequestViewHolder) holder, position);
    }

    public SlotRequestAdapter(Activity activity, Level level, User user, AppointmentList appointments) {
        this.level = level;
        this.user = user;

        this.appointments = appointments;

        inflater = LayoutInflater.from(activity);
        this.activity = activity;

        fontHelper = new ThemeStyler(activity, level);
        styleHelper = new StringResolver(activity, level);

        // Tinting here rather than in bindSlotRequestViewHolder avoids making new bitmaps each
        // time a row scrolls into view. Sharing the same bitmap across many ImageViews is fine
        // because rows only display it.
        modalOkBitmap = BitmapUtils.tint(activity, R.drawable.modal_ok, fontHelper.getSecondaryColor());
        pendingBitmap = BitmapUtils.tint(activity, R.drawable.pending_black, fontHelper.getSecondaryColor());
    }

    public SlotRequestViewHolder createSlotRequestViewHolder(ViewGroup parent, int viewType) {
        return new SlotRequestViewHolder(this, inflater.inflate(R.layout.slot_request, parent, false));
    }

    public void bindSlotRequestViewHolder(SlotRequestViewHolder holder, int position) {
        holder.appointment = appointments.get(position);

        // Only STATUS_REQUESTED gets the pending icon and label, and any other status is shown as
        // confirmed.
        if (holder.appointment.getStatus() == Appointment.STATUS_REQUESTED) {
            // The "\r\n" splits the cell into a date line and a status line.
            holder.titleView.setText(DateFormatter.formatDateTime(holder.appointment.getStartTime()) + "\r\n" + styleHelper.getString("appointment.labels.appointmentrequested"));
            holder.statusIcon.setImageBitmap(pendingBitmap);
        } else {
            holder.titleView.setText(DateFormatter.formatDateTime(holder.appointment.getStartTime()) + "\r\n" +styleHelper.getString("appointment.labels.appointmentconfirmed"));
            holder.statusIcon.setImageBitmap(modalOkBitmap);
        }
    }

    @Override
    public int getItemCount() {
        // One row per appointment, so an empty list shows no rows.
        return appointments.size();
    }
}
