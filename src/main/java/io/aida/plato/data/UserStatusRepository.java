/*
 * Gives the signed-in user's post collection from the local PostCollectionStore, looked up by user
 * id. When no one is signed in, it returns a freshly constructed PostCollection instead of null,
 * so callers always get an object back. The session manager and both stores are built once in the
 * constructor for the given Level.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.PostCollection;
import io.aida.plato.assessments.User;
import io.aida.plato.store.PostCollectionStore;

public class UserStatusRepository {

    private Context context;
    private Level level;
    private PostCollectionStore postCollectionStore;
    private final PostStore postStore;
    private final UserSessionManager sessionManager;

    public UserStatusRepository(Context context, String token, Level level) {
        this.context = context;
        this.level = level;
        this.postCollectionStore = new PostCollectionStore(context, level);
        this.postStore = new PostStore(context, token, level);
        sessionManager = new UserSessionManager(context, level);
    }

    public PostCollection getUserStatus() {
        User user = sessionManager.getCurrentUser();

        if (user != null) {
            return postCollectionStore.getCollection(user.getId());
        } else {
            return new PostCollection();
        }
    }
}
