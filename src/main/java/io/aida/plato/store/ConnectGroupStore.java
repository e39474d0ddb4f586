package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.ConnectGroup;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the user groups of one Connect feature (the "user_groups" published list),
 * keyed by feature token and level.
 */
public class ConnectGroupStore extends ContentStore<ConnectGroup> {

    public ConnectGroupStore(Context context, String token, Level level) {
        super(context, "user_groups", level, token);
    }

    @Override
    public ConnectGroup parse(String response) {
        return new ConnectGroup(toArray(response));
    }
}
