package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Speaker;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the users of one user group of a Connect feature, keyed by feature token, group
 * id and level.
 */
public class GroupUsersStore extends ContentStore<Speaker> {

    public GroupUsersStore(Context context, String token, String groupId, Level level) {
        super(context, "group_users", level, token, groupId);
    }

    @Override
    public Speaker parse(String response) {
        return new Speaker(toArray(response));
    }
}
