package io.aida.plato.storage;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.SaveItemRequest;
import io.aida.plato.assessments.SpinwheelLeadResult;
import io.aida.plato.storage.core.StoreJson;
import io.aida.plato.storage.stores.ListStore;

/**
 * Lead forms filled in at a spinwheel, kept until uploaded, scoped by user storage key, spinwheel
 * token and level.
 */
public class SpinwheelLeadStore extends ListStore<SaveItemRequest, SpinwheelLeadResult> {

    public SpinwheelLeadStore(Context context, Level level, String storageKey, String token) {
        super(context, "spinwheel_leads", level, storageKey, token);
    }

    @Override
    protected SaveItemRequest createItem(String json) {
        return new SaveItemRequest(StoreJson.toObject(json));
    }

    @Override
    protected SpinwheelLeadResult createList() {
        return new SpinwheelLeadResult();
    }
}
