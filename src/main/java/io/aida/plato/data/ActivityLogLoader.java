/*
 * Fetches the signed-in user's activity log from the server, optionally bounded by two dates, and
 * hands the posts to a ResultListener. Both fetch methods read the current user from a
 * UserSessionManager built for the same Level. When nobody is signed in, they report failure at
 * once. Otherwise they post the requested entry types as body parameters to a URL from
 * buildActivityLogUrl, and callback objects call the listener later.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppConfig;
import io.aida.plato.Level;
import io.aida.plato.assessments.CardItem;
import io.aida.plato.assessments.PostList;
import io.aida.plato.assessments.User;
import io.aida.plato.components.feed.ItemList;
import io.aida.plato.util.RequestBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityLogLoader extends ItemList<CardItem> {

    private Context context;
    private Level level;

    private final UserSessionManager sessionManager;

    public ActivityLogLoader(Context context, Level level) {
        this.context = context;
        this.level = level;
        sessionManager = new UserSessionManager(context, level);
    }

    /**
     * Unbounded fetch: both dates are passed as empty strings, so the query carries empty after
     * and before values, and the types go under the key types[].
     */
    public void fetchActivityLog(ResultListener<PostList> callback, List<String> types) {
        User user = sessionManager.getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
        } else {
            String url = buildActivityLogUrl(user, "", "");

            Map<String, List<String>> params = new HashMap<>();
            params.put("types[]", types);

            ((com.koushikdutta.ion.builder.Builders.Any.B) RequestBuilder.build(context, user).a(url).setBodyParameters(params)).asString().withResponse().setCallback(new ActivityLogCallback(this, callback));
        }
    }

    /**
     * Same flow as fetchActivityLog, but with the given dates, the body key types, the application
     * context and a ResponseCallback for the reply.
     */
    public void fetchActivityLogBetween(String startDate, String endDate, ResultListener<PostList> callback, List<String> types) {
        User user = sessionManager.getCurrentUser();

        if (user == null) {
            callback.onResult(false, null);
        } else {
            String url = buildActivityLogUrl(user, startDate, endDate);

            Map<String, List<String>> params = new HashMap<>();
            params.put("types", types);

            ((com.koushikdutta.ion.builder.Builders.Any.B) RequestBuilder.build(context.getApplicationContext(), user).a(url).setBodyParameters(params)).asString().withResponse().setCallback(new ResponseCallback(this, callback));
        }
    }

    private String buildActivityLogUrl(User user, String startDate, String endDate) {
        String relativePath = "users/" + user.getId() + "/activity_log";
        String baseUrl = level.getJsonUrl(relativePath);
        // endDate fills after and startDate fills before. For example, start S, end E and a page
        // size of 20 give the base URL plus ?after=E&before=S&count=20.
        return String.format(baseUrl + "?after=%s&before=%s&count=%s", endDate, startDate, AppConfig.getPageSize());
    }

    @Override
    public ItemList<CardItem> copyEmpty() {
        return null;
    }
}
