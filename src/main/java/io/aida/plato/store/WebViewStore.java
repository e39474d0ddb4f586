package io.aida.plato.store;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.WebPageList;
import io.aida.plato.storage.stores.ContentStore;

/**
 * Local copy of the web page of one WebViews feature (the "web_views" published list), keyed by
 * feature token and level.
 */
public class WebViewStore extends ContentStore<WebPageList> {

    public WebViewStore(Context context, String token, Level level) {
        super(context, "web_views", level, token);
    }

    @Override
    public WebPageList parse(String response) {
        return new WebPageList(toArray(response));
    }
}
