/*
 * ContentLoader for content that needs no token. It passes null as the token, so every URL builder
 * receives null.
 */
package io.aida.plato.cache;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.storage.stores.ContentStore;

public abstract class SimpleContentLoader<T> extends ContentLoader<T> {

    public SimpleContentLoader(Context context, Level level, ContentStore<T> store) {
        super(context, null, level, store);
    }
}
