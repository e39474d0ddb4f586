/*
 * Requests the users of one location, filtered by a state value and signed as the session's
 * current user. Without a signed-in user it fails at once and sends no request. Otherwise
 * LocationUserCallback hands back the raw response text.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Location;
import io.aida.plato.assessments.User;
import io.aida.plato.util.RequestBuilder;

public class LocationUserStore {

    private final Context context;
    private final Level level;
    private final UserSessionManager session;

    public LocationUserStore(Context context, Level level) {
        this.context = context;
        this.level = level;
        this.session = new UserSessionManager(context, level);
    }

    public void loadLocationUsers(Location location, String state, ResultListener<String> responseCallback) {
        User user = session.getCurrentUser();
        if (user == null) {
            responseCallback.onResult(false, null);
        } else {
            // Example: a location with id 5 gives the path /locations/5/location_users, which
            // Level turns into the full JSON URL; state goes along as a multipart field.
            String url = this.level.getJsonUrl("/locations/" + location.getId() + "/location_users");
            RequestBuilder.getBuilder(this.context.getApplicationContext(),
                    user)
                    .load(url)
                    .setMultipartParameter("state", state)
                    .asString()
                    .withResponse()
                    .setCallback(new LocationUserCallback(this, responseCallback));
        }
    }
}
