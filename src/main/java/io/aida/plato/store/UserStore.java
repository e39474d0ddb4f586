package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.assessments.User;
import io.aida.plato.storage.core.RowTable;
import io.aida.plato.storage.core.StoreDatabase;
import io.aida.plato.storage.core.StoreJson;

/**
 * Users known on this device (the signed-in user and earlier ones), one row per user id, as the
 * server returned them. The signed-in user's id itself lives in AppPrefs.
 */
public class UserStore {

    private final RowTable table;

    public UserStore(Context context) {
        this.table = new RowTable(context, StoreDatabase.name("users", null));
    }

    /**
     * Stores the user JSON under its id, replacing an earlier copy, and returns the stored user.
     */
    public User save(String userJson) {
        User user = new User(StoreJson.toObject(userJson));
        table.replace(user.getId(), user.toString(), true);
        return user;
    }

    /**
     * The stored user with this id, or null.
     */
    public User find(String userId) {
        RowTable.Row row = table.latest(userId);
        if (row == null) {
            return null;
        }
        return new User(StoreJson.toObject(row.body));
    }
}
