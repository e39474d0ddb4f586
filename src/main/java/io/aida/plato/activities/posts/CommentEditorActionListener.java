/*
 * Posts a comment from CommentsFragment's edit field when the keyboard's Done action fires. It
 * shows the fragment's progress wheel and sends the text through the fragment's repository with a
 * CommentPostCallback, which later updates the fragment.
 */
package io.aida.plato.activities.posts;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.aida.plato.utils.StringUtils;
import io.aida.plato.utils.ToastUtils;

class CommentEditorActionListener implements TextView.OnEditorActionListener {
    final CommentsFragment fragment;

    CommentEditorActionListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The return is true only in the empty-text case; other actions and a sent comment return
        // false.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            String text = fragment.commentEdit.getText().toString();
            if(StringUtils.isEmpty(text)) {
                ToastUtils.show(fragment.getActivity(), "Comment should not be empty");
                handled = true;
            } else {
                fragment.postingProgress.setVisibility(View.VISIBLE);
                fragment.postingProgress.spin();
                fragment.repository.createComment(fragment.identity, text, new CommentPostCallback(this));
            }
        }
        return handled;
    }
}
