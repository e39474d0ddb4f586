/*
 * Background half of NotificationListCallback.onSuccess. It turns the response body, a JSON array,
 * into a NotificationList so the parsing runs inside the AsyncJob rather than in the callback.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.NotificationList;
import io.aida.plato.utils.JsonUtils;

class ListSupplier implements com.arasthel.asyncjob.AsyncJob.AsyncAction {
    final NotificationListCallback owner;
    final String value;

    ListSupplier(NotificationListCallback owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public Object doAsync() {
        return parse();
    }


    /**
     * doAsync delegates here, so both methods return the same list.
     */
    public NotificationList parse() {
        return new NotificationList(JsonUtils.parseArray(this.value));
    }
}
