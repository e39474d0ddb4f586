/*
 * Fetches one document's body as a string for the current user and returns it through
 * DocumentCallback, with a session manager built for the same Level.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.User;
import io.aida.plato.util.RequestBuilder;

public class DocumentRepository {

    private Context context;
    private Level level;
    private final UserSessionManager sessionManager;

    public DocumentRepository(Context context, Level level) {
        this.context = context;
        this.level = level;
        sessionManager = new UserSessionManager(context, level);
    }

    public void fetchDocument(final String documentId, final ResultListener<String> callback) {
        User user = sessionManager.getCurrentUser();
        // For id 12 the path is documents/12, resolved against the level's JSON URL; the user goes
        // to RequestBuilder exactly as getCurrentUser returned it.
        String url = level.getJsonUrl(String.format("documents/%s", documentId));

        RequestBuilder.build(context.getApplicationContext(), user).a(url).asString().withResponse().setCallback(new DocumentCallback(this, callback));
    }
}
