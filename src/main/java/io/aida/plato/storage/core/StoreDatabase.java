package io.aida.plato.storage.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import io.aida.plato.Level;

/**
 * The app's local SQLite database that every store writes to. It has two tables:
 * <ul>
 * <li>{@code content_store}: one response text per store name (ContentStore and the other
 * key/value stores);</li>
 * <li>{@code row_store}: one row per model, with the store name, an optional group key (e.g. the
 * other user of a slot request), the model's item id, its JSON text and whether the server has it
 * yet (DataStore, ListStore and the row-based stores).</li>
 * </ul>
 * A store name is built by {@link #name} from the store kind, the level and the store's scope
 * parts (feature token, user key, ...), so each store only sees its own rows.
 */
public class StoreDatabase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "plato_stores.db";
    static final int VERSION = 1;

    public static final String CONTENT_TABLE = "content_store";
    public static final String ROW_TABLE = "row_store";

    public static final String COLUMN_ROW_ID = "_id";
    public static final String COLUMN_STORE = "store";
    public static final String COLUMN_GROUP = "group_key";
    public static final String COLUMN_ITEM = "item_id";
    public static final String COLUMN_BODY = "body";
    public static final String COLUMN_UPLOADED = "uploaded";
    public static final String COLUMN_UPDATED = "updated_at";

    private static StoreDatabase instance;
    private static Context instanceContext;

    private StoreDatabase(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    /**
     * One helper per application context. A new application context (a new process, or a new test
     * application) gets a new helper.
     */
    public static synchronized StoreDatabase get(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instanceContext != appContext) {
            instance = new StoreDatabase(appContext);
            instanceContext = appContext;
        }
        return instance;
    }

    /**
     * Builds a store name, e.g. "sessions|P/domains/D/organisations/O|42" for the sessions of
     * feature 42. Null parts are written as empty text.
     */
    public static String name(String kind, Level level, String... parts) {
        StringBuilder builder = new StringBuilder(kind);
        builder.append('|');
        if (level != null) {
            builder.append(level.getPlatformId()).append('/').append(level.getRelativePath());
        }
        for (String part : parts) {
            builder.append('|');
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + CONTENT_TABLE + " ("
                + COLUMN_STORE + " TEXT PRIMARY KEY, "
                + COLUMN_BODY + " TEXT, "
                + COLUMN_UPDATED + " INTEGER)");
        db.execSQL("CREATE TABLE " + ROW_TABLE + " ("
                + COLUMN_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_STORE + " TEXT NOT NULL, "
                + COLUMN_GROUP + " TEXT, "
                + COLUMN_ITEM + " TEXT, "
                + COLUMN_BODY + " TEXT, "
                + COLUMN_UPLOADED + " INTEGER NOT NULL DEFAULT 0, "
                + COLUMN_UPDATED + " INTEGER)");
        db.execSQL("CREATE INDEX row_store_item ON " + ROW_TABLE + " ("
                + COLUMN_STORE + ", " + COLUMN_ITEM + ")");
        db.execSQL("CREATE INDEX row_store_group ON " + ROW_TABLE + " ("
                + COLUMN_STORE + ", " + COLUMN_GROUP + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The stores are caches of server data and pending local writes of one version; an upgrade
        // starts them afresh.
        db.execSQL("DROP TABLE IF EXISTS " + CONTENT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ROW_TABLE);
        onCreate(db);
    }
}
