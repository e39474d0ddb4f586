/*
 * Keeps one user's interests in a local store keyed by level and user id, and pushes them to the
 * server. saveInterests writes locally, reports success at once, then calls syncInterests, which
 * uploads whatever the store reports as pending. InterestsSyncCallback marks the store synced only
 * when that upload succeeds, so a failed upload stays pending for the next sync.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Interests;
import io.aida.plato.assessments.User;
import io.aida.plato.util.RequestBuilder;

public class InterestsManager {

    final io.aida.plato.store.InterestStore interestStore;
    private Context context;
    private Level level;
    private User user;

    public InterestsManager(Context context, Level level, User user) {
        // A user is required because both the store and the upload path are keyed by the user's
        // id.
        if (user == null) {
            throw new RuntimeException("User cannot be null for this service");
        }

        this.context = context;
        this.level = level;
        this.user = user;

        interestStore = new io.aida.plato.store.InterestStore(context, level, user.getId());
    }

    public void saveInterests(Interests interests, final ResultListener<Void> resultCallback) {
        interestStore.save(interests.toString());
        // The listener hears success as soon as the local write is done, before the upload starts
        // and whatever its outcome.
        resultCallback.onResult(true, null);
        syncInterests();
    }

    public Interests getInterests() {
        return (Interests)interestStore.load();
    }

    public void syncInterests() {
        uploadInterests(interestStore.getPending(), new InterestsSyncCallback(this));
    }

    private void uploadInterests(Interests interests, final ResultListener<Void> resultCallback) {
        // Nothing pending: report false without a request, which InterestsSyncCallback treats as
        // nothing to mark synced.
        if (interests == null) {
            resultCallback.onResult(false, null);
            return;
        }

        String path = String.format("/users/%s/user_interests.json", user.getId());
        String url = level.getBaseUrl(null, path);
        com.koushikdutta.ion.builder.Builders.Any.B request = RequestBuilder.forUser(context.getApplicationContext(), user).a(url);
        String paramName = "interests";
        // The server receives the interest ids as one multipart field, not the full interests
        // text.
        String paramValues = interests.getIds();
        ((com.koushikdutta.ion.builder.Builders.Any.M) request.setMultipartParameter(paramName, paramValues)).asString().withResponse().setCallback(new InterestsUploadCallback(this, resultCallback));
    }

}
