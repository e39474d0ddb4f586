/*
 * Takes an outcome as a success flag plus data, which may be null.
 */
package io.aida.plato.data;

public abstract class ResultListener<T> {
    public abstract void onResult(boolean success, T data);
}
