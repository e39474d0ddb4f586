package io.aida.plato.activities.base;

import io.aida.plato.data.ResponseCallback2;

/**
 * Loader contract: content is delivered through the callback, and getLayoutId names the layout
 * that shows it.
 */
public interface ContentLoader {
    void load(ResponseCallback2<Object> callback);
    int getLayoutId();
}
