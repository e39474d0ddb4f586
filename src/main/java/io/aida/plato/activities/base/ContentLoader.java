package io.aida.plato.activities.base;

import io.aida.plato.data.ResponseCallback;

/**
 * Loader contract: content is delivered through the callback, and getLayoutId names the layout
 * that shows it.
 */
public interface ContentLoader {
    void load(ResponseCallback<Object> callback);
    int getLayoutId();
}
