/*
 * Loads spinwheels through ContentLoader from the "spinwheels" path, backed by a SpinwheelStore
 * built from the same context, token and level.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Spinwheel;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.storage.SpinwheelStore;

public class SpinwheelRepository extends ContentLoader<Spinwheel> {

    @Override
    protected String getPath() {
        return "spinwheels";
    }


    public SpinwheelRepository(Context context, String token, Level level) {
        super(context, token, level, new SpinwheelStore(context, token, level));
    }
}
