/*
 * Loads the web pages listed for one feature token through ContentLoader, caching them in a
 * WebViewStore and requesting the "web_views" path.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.WebPageList;
import io.aida.plato.cache.ContentLoader;

public class WebViewRepository extends ContentLoader<WebPageList> {

    public WebViewRepository(Context context, String token, Level level) {
        super(context, token, level, new io.aida.plato.store.WebViewStore(context, token, level));
    }

    @Override
    protected String getPath() {
        return "web_views";
    }

}
