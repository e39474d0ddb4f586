package io.aida.plato.activities.posts;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

/**
 * The send button goes through AccessChecker with the activity's level.
 */
class SendMessageClickListener implements View.OnClickListener {
    final PostPrivateMessageActivity activity;

    SendMessageClickListener(PostPrivateMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The follow-up given to the checker is ConfirmDialogCallback, which leads to
        // showImageSourceSheet.
        AccessChecker.check(activity, activity.level, new ConfirmDialogCallback(this));
    }
}
