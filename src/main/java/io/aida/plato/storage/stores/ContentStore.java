package io.aida.plato.storage.stores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import io.aida.plato.Level;
import io.aida.plato.storage.core.ContentTable;
import io.aida.plato.storage.core.StoreDatabase;
import io.aida.plato.storage.core.StoreJson;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Local copy of one feature's server response (a list page or a detail document), kept as text
 * in the content table under a name built from the store kind, the level and the feature token.
 * ContentLoader writes a fetched response with saveResponse inside beginTransaction /
 * setTransactionSuccessful / endTransaction, reads it back with get, and empties it with clear.
 * Subclasses turn the text into their model in parse.
 */
public abstract class ContentStore<T> {

    private final ContentTable table;

    /**
     * @param kind the store kind, e.g. "sessions"; with the level and the scope parts it names the
     *             stored copy
     */
    protected ContentStore(Context context, String kind, Level level, String... scope) {
        this.table = new ContentTable(context, StoreDatabase.name(kind, level, scope));
    }

    /**
     * Builds the model from a response text. Also used on its own to parse a page that is not
     * stored (ContentLoader.fetchWithParams).
     */
    public abstract T parse(String response);

    /**
     * The text parsed when nothing is stored yet, so get returns an empty model rather than null.
     * A list response by default; a store of one document returns "{}".
     */
    protected String emptyResponse() {
        return "[]";
    }

    /**
     * The stored model, or the empty model when nothing was fetched yet.
     */
    public T get() {
        String body = table.read();
        return parse(body == null ? emptyResponse() : body);
    }

    /**
     * The stored response text, or null.
     */
    public String getResponse() {
        return table.read();
    }

    /**
     * Replaces the stored copy with this response and returns the model built from it.
     */
    public T saveResponse(String response) {
        table.write(response);
        return parse(response);
    }

    public void clear() {
        table.delete();
    }

    public void beginTransaction() {
        db().beginTransaction();
    }

    public void setTransactionSuccessful() {
        db().setTransactionSuccessful();
    }

    public void endTransaction() {
        db().endTransaction();
    }

    private SQLiteDatabase db() {
        return table.db();
    }

    protected static JSONArray toArray(String response) {
        return StoreJson.toArray(response);
    }

    protected static JSONObject toObject(String response) {
        return StoreJson.toObject(response);
    }
}
