package io.aida.plato.activities.base;

import io.aida.plato.data.ResultListener;

/**
 * Loader contract: content is delivered through the callback, and getOkIconRes names the
 * drawable of the modal's action button that runs load.
 */
public interface ContentLoader {
    void load(ResultListener<Object> callback);
    int getOkIconRes();
}
