package io.aida.plato.callbacks;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.AnalyticsPoint;
import io.aida.plato.storage.core.DataStore;
import io.aida.plato.utils.JsonUtils;

/**
 * The queue of collected analytics points that the navigation screens hand to
 * AnalyticsRepository for the periodic upload; a point is stored as its JSON text.
 */
public class AnalyticsSyncCallback extends DataStore<AnalyticsPoint> {

    public AnalyticsSyncCallback(Context context, Level level, String name) {
        super(context, level, name);
    }

    @Override
    protected AnalyticsPoint create(String json) {
        return new AnalyticsPoint(JsonUtils.parse(json));
    }
}
