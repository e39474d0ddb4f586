/*
 * Closes SessionsFilterModalActivity when its result arrives, calling finish and then the
 * activity's afterFinish, whatever the success flag or result.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.data.ResultListener;

class ModalCloseCallback extends ResultListener<Object> {

    final SessionsFilterModalActivity activity;

    ModalCloseCallback(SessionsFilterModalActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object result) {

        activity.finish();
        activity.afterFinish();
    }
}
