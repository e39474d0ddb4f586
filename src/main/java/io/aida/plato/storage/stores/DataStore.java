package io.aida.plato.storage.stores;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.SurveyResultBase;
import io.aida.plato.storage.core.RowTable;
import io.aida.plato.storage.core.StoreDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of models the user creates (answers, RSVPs, ratings, likes, downloads), one row per
 * model id in the row table, each marked as uploaded or still pending. ModelManager saves a model
 * with save(model, false) before or without an upload and with save(model, true) once the server
 * has it; syncAll/uploadAll send getPending. Subclasses build their model from the stored JSON in
 * create.
 */
public abstract class DataStore<T extends SurveyResultBase> {

    protected final RowTable table;

    /**
     * @param kind  the store kind, e.g. "rsvps"
     * @param scope the parts that scope the rows, e.g. the user key and the feature token
     */
    protected DataStore(Context context, String kind, Level level, String... scope) {
        this.table = new RowTable(context, StoreDatabase.name(kind, level, scope));
    }

    /**
     * Builds a model from its stored JSON text. rowId is the row's id (-1 for a model not stored
     * yet) and state is 1 when the server has the model, 0 when it is pending.
     */
    public abstract T create(long rowId, int state, String json);

    /**
     * Stores the model under its id, replacing an earlier copy. uploaded tells whether the server
     * already has it.
     */
    public void save(T model, boolean uploaded) {
        table.replace(model.getId(), model.toString(), uploaded);
        model.setSynced(uploaded);
    }

    /**
     * Stores a model the server has just accepted.
     */
    public void save(T model) {
        save(model, true);
    }

    public void delete(T model) {
        table.deleteItem(model.getId());
    }

    /**
     * The stored model with this id, or null.
     */
    public T find(String id) {
        RowTable.Row row = table.latest(id);
        return row == null ? null : toModel(row);
    }

    /**
     * Models saved locally that the server does not have yet.
     */
    public ArrayList<T> getPending() {
        return toModels(table.pending());
    }

    public ArrayList<T> getAll() {
        return toModels(table.all());
    }

    /**
     * Marks the stored copy of this model as uploaded.
     */
    public void markUploaded(T model) {
        for (RowTable.Row row : table.byItem(model.getId())) {
            table.setUploaded(row.rowId, true);
        }
        model.setSynced(true);
    }

    public void clear() {
        table.deleteAll();
    }

    protected T toModel(RowTable.Row row) {
        T model = create(row.rowId, row.uploaded ? 1 : 0, row.body);
        model.setSynced(row.uploaded);
        return model;
    }

    protected ArrayList<T> toModels(List<RowTable.Row> rows) {
        ArrayList<T> models = new ArrayList<>();
        for (RowTable.Row row : rows) {
            models.add(toModel(row));
        }
        return models;
    }
}
