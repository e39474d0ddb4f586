package io.aida.plato.storage;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Spinwheel;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the spinwheel of one Spinwheel feature (the "spinwheels" published list), keyed by
 * feature token and level.
 */
public class SpinwheelStore extends ContentStore<Spinwheel> {

    public SpinwheelStore(Context context, String token, Level level) {
        super(context, "spinwheels", level, token);
    }

    @Override
    public Spinwheel parse(String response) {
        return new Spinwheel(toArray(response));
    }
}
