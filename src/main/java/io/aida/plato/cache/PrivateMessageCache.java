package io.aida.plato.cache;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.PrivateMessages;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the user's private messages to the organiser, scoped by user storage key and
 * level.
 */
public class PrivateMessageCache extends ContentStore<PrivateMessages> {

    public PrivateMessageCache(Context context, Level level, String storageKey) {
        super(context, "private_messages", level, storageKey);
    }

    @Override
    public PrivateMessages parse(String response) {
        return new PrivateMessages(toArray(response));
    }
}
