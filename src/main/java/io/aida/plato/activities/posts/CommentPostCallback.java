/*
 * Finishes a comment post started by CommentEditorActionListener and updates CommentsFragment
 * through that listener's fragment field.
 */
package io.aida.plato.activities.posts;

import android.support.design.widget.Snackbar;
import android.view.View;

import io.aida.plato.data.ResultListener;

class CommentPostCallback extends ResultListener<String> {
    final CommentEditorActionListener listener;

    CommentPostCallback(CommentEditorActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean ok, String response) {
        // If the fragment's view is not ready, the result is dropped and no view is updated.
        if(listener.fragment.isViewReady()) {
            listener.fragment.postingProgress.setVisibility(View.GONE);
            if(ok) {
                listener.fragment.commentEdit.setText("");
                listener.fragment.loadComments();
                // The response text and the fragment's type go out on the default EventBus as a
                // PostEvent, after the comment list reload has been started.
                de.greenrobot.event.EventBus.getDefault().post(new PostEvent(response, listener.fragment.type));
                Snackbar.make(listener.fragment.getView(), "Comment Posted", Snackbar.LENGTH_LONG).show();
            } else {
                Snackbar.make(listener.fragment.getView(), "Comment Posting failed", Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
