/*
 * Configures a ModelLoader of poll answers for one token, cached in PollAnswerCache.
 */
package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.PollAnswer;
import io.aida.plato.cache.PollAnswerCache;
import io.aida.plato.cache.ModelLoader;

public class PollAnswerStore extends ModelLoader<PollAnswer> {
    public PollAnswerStore(Context context, String token, Level level) {
        super(context,
                token,
                level,
                new PollAnswerCache(
                        context,
                        level,
                        AppPrefs.getPreferences(context),
                        token));
    }

    @Override
    public String buildUrl(String id) {
        // Example: poll id 9 gives /polls/9/poll_answers, which Level resolves under this store's
        // token.
        return this.level.getJsonUrl(this.token, String.format("/polls/%s/poll_answers", id));
    }
}
