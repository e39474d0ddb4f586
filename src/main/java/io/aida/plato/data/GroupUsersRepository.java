package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Speaker;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.store.GroupUsersStore;

/**
 * Loads the users of one user group of a Connect feature ("user_groups/{group}/users" published
 * list, all at once). sync fetches and stores them, load and getUsers read the local copy.
 */
public class GroupUsersRepository extends ContentLoader<Speaker> {

    private final String groupId;

    public GroupUsersRepository(Context context, String token, String groupId, Level level) {
        super(context, token, level, new GroupUsersStore(context, token, groupId, level));
        this.groupId = groupId;
    }

    @Override
    protected String getPath() {
        return "user_groups/" + groupId + "/users";
    }

    /**
     * No page size: the whole group comes in one response, as for speakers.
     */
    @Override
    protected String getAppVersion() {
        return "";
    }

    /**
     * Fetches the users and stores them (same as fetch).
     */
    public void sync(ResultListener<Speaker> callback) {
        fetch(callback);
    }

    /**
     * Reads the local copy without a request (same as fetchAll).
     */
    public void load(ResultCallback<Speaker> callback) {
        fetchAll(callback);
    }

    /**
     * The stored users of this group, read synchronously.
     */
    public Speaker getUsers() {
        return getCached();
    }
}
