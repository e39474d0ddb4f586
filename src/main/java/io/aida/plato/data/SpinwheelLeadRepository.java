/*
 * Holds spinwheel lead save requests in a ListManager backed by a SpinwheelLeadStore.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.SaveItemRequest;
import io.aida.plato.assessments.SpinwheelLeadResult;
import io.aida.plato.cache.ListManager;
import io.aida.plato.storage.SpinwheelLeadStore;

public class SpinwheelLeadRepository extends ListManager<SaveItemRequest, SpinwheelLeadResult> {

    public SpinwheelLeadRepository(Context context, String token, Level level) {
        super(context, token, level, new SpinwheelLeadStore(context, level, AppPrefs.getStorageKey(context), token), false);
        // Set after the superclass constructor, which received false.
        syncEnabled = true;
    }

    @Override
    public String buildPath(String itemId) {
        return level.getJsonUrl(token, "spinwheels/leads");
    }
}
