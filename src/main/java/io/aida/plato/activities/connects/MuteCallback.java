/*
 * Completes ConversationFragment.load. On success it flips the local mute flag and reports the new
 * state as a Boolean to the caller's listener. On failure it reports false with null and shows a
 * toast.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class MuteCallback extends ResultListener<Void> {
    final ConversationFragment fragment;
    final ResultListener callback;

    MuteCallback(ConversationFragment fragment, ResultListener callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success,  Void result) {
        if (success) {
            // The flag changes only after the call succeeds, so a failed toggle leaves
            // getOkIconRes unchanged.
            this.fragment.conversation.setMuted(!this.fragment.conversation.isMuted());
            if (this.fragment.conversation.isMuted()) {
                this.callback.onResult(true, true);
            } else {
                this.callback.onResult(true, false);
            }
        } else {
            this.callback.onResult(false, null);
            ToastUtils.show(this.fragment.getActivity(), "muting conversation failed");

        }
    }
}
