package io.aida.plato.storage;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Presentation;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the presentations list of one Presentations feature (the "presentations" published
 * list), keyed by feature token and level.
 */
public class PresentationStore extends ContentStore<Presentation> {

    public PresentationStore(Context context, String token, Level level) {
        super(context, "presentations", level, token);
    }

    @Override
    public Presentation parse(String response) {
        return new Presentation(toArray(response));
    }
}
