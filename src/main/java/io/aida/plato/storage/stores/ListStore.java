package io.aida.plato.storage.stores;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.SurveyResultBase;
import io.aida.plato.storage.core.RowTable;
import io.aida.plato.storage.core.StoreDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of many models per item (the notes of a session, the leads of a spinwheel): every
 * save adds a row under the model's id, and find returns all rows of an id as the list type.
 * Rows are marked uploaded once ListManager's upload succeeds.
 */
public abstract class ListStore<I extends SurveyResultBase, T extends ArrayList<I>> {

    protected final RowTable table;

    protected ListStore(Context context, String kind, Level level, String... scope) {
        this.table = new RowTable(context, StoreDatabase.name(kind, level, scope));
    }

    /**
     * Builds one item from its stored JSON text.
     */
    protected abstract I createItem(String json);

    /**
     * An empty list of the store's list type.
     */
    protected abstract T createList();

    /**
     * Adds the item as a new row. uploaded tells whether the server already has it.
     */
    public void save(I item, boolean uploaded) {
        table.insert(null, item.getId(), item.toString(), uploaded);
    }

    /**
     * Every item stored under this id, oldest first.
     */
    public T find(String id) {
        return toList(table.byItem(id));
    }

    /**
     * The items ListManager.syncAll uploads: those the server does not have yet.
     */
    public T getAll() {
        return getPending();
    }

    public T getPending() {
        return toList(table.pending());
    }

    public void markUploaded(I item) {
        table.setUploaded(item.getId(), item.toString());
        item.setSynced(true);
    }

    public void clear() {
        table.deleteAll();
    }

    private T toList(List<RowTable.Row> rows) {
        T list = createList();
        for (RowTable.Row row : rows) {
            I item = createItem(row.body);
            item.setSynced(row.uploaded);
            list.add(item);
        }
        return list;
    }
}
