/*
 * ModelLoader for event ratings, backed by an EventRatingStore. buildUrl puts the event id under
 * the feature token, so event 5 gives the feature URL for /events/5/event_ratings.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.EventRating;
import io.aida.plato.cache.ModelLoader;
import io.aida.plato.store.EventRatingStore;

public class EventRatingRepository extends ModelLoader<EventRating> {

    public EventRatingRepository(Context context, String token, Level level) {
        super(context, token, level, new EventRatingStore(context, level, AppPrefs.getStoreKey(context), token));
    }

    @Override
    public String buildUrl(String token) {
        return level.getFeatureJsonUrl(this.token, String.format("/events/%s/event_ratings", token));
    }
}
