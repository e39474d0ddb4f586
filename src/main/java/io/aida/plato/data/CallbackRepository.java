package io.aida.plato.data;

/**
 * Holds the caller's callback for a request whose result is reported by item id only
 * (ForwardingResultCallback passes the success flag and the id on to it).
 */
public class CallbackRepository {

    final ResultListener<String> callback;

    public CallbackRepository(ResultListener<String> callback) {
        this.callback = callback;
    }
}
