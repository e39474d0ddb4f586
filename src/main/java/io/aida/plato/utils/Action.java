package io.aida.plato.utils;

/**
 * A deferred piece of work, run by AccessChecker, LoginChecker paths and BackgroundRunner.
 * <p>
 * The implementations name their single callback method differently (run, execute, onReady,
 * onConfirm, onConfirmed or perform). Callers always invoke {@link #run()}; each default hands the
 * call on down that list until it reaches the method the implementation overrides.
 */
public interface Action {

    default void run() {
        execute();
    }

    default void execute() {
        onReady();
    }

    default void onReady() {
        onConfirm();
    }

    default void onConfirm() {
        onConfirmed();
    }

    default void onConfirmed() {
        perform();
    }

    /**
     * End of the chain: reached only when an implementation overrides none of the callback
     * methods.
     */
    default void perform() {
        throw new UnsupportedOperationException(getClass().getName() + " implements no Action method");
    }
}
