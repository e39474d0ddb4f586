package io.aida.plato.storage;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Appointment;
import io.aida.plato.assessments.AppointmentList;
import io.aida.plato.storage.core.RowTable;
import io.aida.plato.storage.core.StoreDatabase;
import io.aida.plato.storage.core.StoreJson;

import java.util.List;

/**
 * The logged-in user's appointment (slot) requests, one row per request, grouped by the other
 * user. getItems reads the requests with the user given here; getAllItems reads every request of
 * the login. Each appointment read back carries its row id, which update and delete take.
 */
public class SlotRequestStore {

    private final RowTable table;
    private final String userId;

    public SlotRequestStore(Context context, Level level, String loginId, String userId) {
        this.table = new RowTable(context, StoreDatabase.name("slot_requests", level, loginId));
        this.userId = userId;
    }

    /**
     * The requests with this store's user, oldest first.
     */
    public AppointmentList getItems() {
        return toList(table.byGroup(userId));
    }

    /**
     * Every request of the login, whichever the other user.
     */
    public AppointmentList getAllItems() {
        return toList(table.all());
    }

    public long insert(Appointment appointment, boolean uploaded) {
        return table.insert(userId, appointment.getId(), appointment.toString(), uploaded);
    }

    public void update(Appointment appointment, long rowId, boolean uploaded) {
        table.update(rowId, userId, appointment.getId(), appointment.toString(), uploaded);
    }

    public void delete(Appointment appointment, long rowId) {
        table.deleteRow(rowId);
    }

    private AppointmentList toList(List<RowTable.Row> rows) {
        AppointmentList list = new AppointmentList();
        for (RowTable.Row row : rows) {
            Appointment appointment = new Appointment(StoreJson.toObject(row.body));
            appointment.setRowId(row.rowId);
            list.add(appointment);
        }
        return list;
    }
}
