package io.aida.plato.components.feed;

import android.content.Context;
import android.view.View;

import io.aida.plato.Level;
import io.aida.plato.utils.AccessChecker;

/**
 * Click handler for a row's like icon that passes a LikeCallback, with the context and level, to
 * AccessChecker.runIfAllowed; the toggling itself lives in LikeCallback.onReady.
 */
class LikeClickListener implements View.OnClickListener {

    final FeedItemHolder holder;
    final Context context;
    final Level level;

    LikeClickListener(FeedItemHolder holder, Context context,  Level level) {
        this.holder = holder;
        this.context = context;
        this.level = level;
    }

    @Override
    public void onClick(View view) {
        AccessChecker.runIfAllowed(context, level, new LikeCallback(this));
    }
}
