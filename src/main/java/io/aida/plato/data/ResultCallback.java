/*
 * Listener bound to a fragment: deliverResult calls onResult only while the fragment reports its
 * view ready, and otherwise drops the result. A null fragment is rejected with
 * IllegalStateException at construction.
 */
package io.aida.plato.data;

import io.aida.plato.activities.base.BaseFragment;

public abstract class ResultCallback<T> {

    private BaseFragment fragment;

    public ResultCallback(BaseFragment fragment) {
        if (fragment != null) {
            this.fragment = fragment;
        } else {
            throw new IllegalStateException();
        }
    }


    public void deliverResult(boolean success, T result) {
        if (fragment.isViewReady()) {
            onResult(success, result);
        }
    }

    protected abstract void onResult(boolean success, T result);

    public BaseFragment getActivity() {
        return fragment;
    }
}
