package io.aida.plato.callbacks;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.AnalyticsPoint;
import io.aida.plato.storage.core.DataStore;
import io.aida.plato.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * The queue of collected analytics points that the navigation screens hand to
 * AnalyticsRepository for the periodic upload; a point is stored as its JSON text. Taking the
 * points for an upload stamps the analytics sync time, which keeps the next upload a minute away.
 */
public class AnalyticsSyncCallback extends DataStore<AnalyticsPoint> {

    private final Context context;

    public AnalyticsSyncCallback(Context context, Level level, String name) {
        super(context, level, name);
        this.context = context;
    }

    @Override
    public ArrayList<AnalyticsPoint> getItems() {
        ArrayList<AnalyticsPoint> items = super.getItems();
        AppPrefs.setLastAnalyticsSyncTime(new Date().getTime(), context);
        return items;
    }

    @Override
    protected AnalyticsPoint create(String json) {
        return new AnalyticsPoint(JsonUtils.parse(json));
    }
}
