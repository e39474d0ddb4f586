/*
 * Loads presentation content through ContentLoader. It names the server path and supplies a
 * PresentationStore built from the same context, token and level.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Presentation;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.storage.PresentationStore;

public class PresentationRepository extends ContentLoader<Presentation> {

    private final UserSessionManager loginStore;

    public PresentationRepository(Context context, String token, Level level) {
        super(context, token, level, new PresentationStore(context, token, level));
        loginStore = new UserSessionManager(context, level);
    }

    @Override
    protected String getPath() {
        // ContentLoader uses this segment to form this repository's request URLs.
        return "presentations";
    }
}
