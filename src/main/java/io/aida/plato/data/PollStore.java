/*
 * Extends the poll content loader with two signed requests: publishing one poll, and listing polls
 * by published state. Both use the session's current user, falling back to the account in
 * ConfigCache. If neither exists, they fail through the listener without sending a request. URLs
 * are built from the token and getPath, so both requests go under the polls path.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.Account;
import io.aida.plato.assessments.PollList;
import io.aida.plato.cache.PollCache;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.util.RequestBuilder;

public class PollStore extends ContentLoader<PollList> {
    private final UserSessionManager session;
    private final ConfigCache fallback;

    @Override
    protected String getPath() {
        // Also the first segment of the publish and list URLs built below.
        return "polls";
    }

    public PollStore(Context context, String token, Level level) {
        super(context, token, level, new PollCache(context, token, level));
        this.session = new UserSessionManager(context, level);
        this.fallback = new ConfigCache(context);
    }

    public void publishPoll(String pollId, ResultListener<Void> responseCallback) {
        Account account = session.getCurrentUser();

        if (account == null) {
            account = fallback.getAccount();
            if (account == null) {
                responseCallback.onResult(false, null);
                return;
            }
        }

        // Example: poll id 3 gives polls/3/publish under this store's token; the id is also sent
        // as a multipart field.
        RequestBuilder.getBuilder(this.context.getApplicationContext(),
                account)
                .load(this.level.getJsonUrl(this.token, String.format("%s/%s/publish", getPath(), pollId)))
                .setMultipartParameter("id", pollId)
                .asString()
                .withResponse()
                .setCallback(new PollPublishCallback(this, responseCallback));
    }

    /**
     * isPublished must not be null, because its toString becomes the is_published query value.
     */
    public void setPublished(Boolean isPublished, ResultListener<PollList> responseCallback) {
        Account account = session.getCurrentUser();

        if (account == null) {
            account = fallback.getAccount();
            if (account == null) {
                // This early failure passes null, while PollSetPublishedCallback.onFailure passes
                // an empty PollList.
                responseCallback.onResult(false, null);
                return;
            }
        }

        account.refresh();
        RequestBuilder.getBuilder(this.context.getApplicationContext(),
                account)
                .get(this.level.getJsonUrl(this.token, getPath()))
                .addQuery("is_published", isPublished.toString())
                .asString()
                .withResponse()
                .setCallback(new PollSetPublishedCallback(this, responseCallback));
    }
}
