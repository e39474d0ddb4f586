package io.aida.plato.components.floatingactionbutton;

/**
 * Told when a FloatingActionsMenu opens or closes. The menu calls onMenuExpanded and
 * onMenuCollapsed; listeners written against the other names (onMenuOpened, onMenuClosed) get the
 * same calls through the defaults.
 */
public interface FabMenuListener {

    default void onMenuExpanded() {
        onMenuOpened();
    }

    default void onMenuCollapsed() {
        onMenuClosed();
    }

    default void onMenuOpened() {
    }

    default void onMenuClosed() {
    }
}
