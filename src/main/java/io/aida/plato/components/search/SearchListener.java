package io.aida.plato.components.search;

/**
 * Receives a SearchBar's events: opened, closed, and each change of the query text.
 * <p>
 * The screens override these under different names. SearchBar calls onSearchOpened,
 * onSearchClosed and onQueryChanged; each default passes the call on to the next name for the
 * same event (onSearchOpen then onOpen, onSearchClose then onClose, onQuery then onSearch), so
 * whichever one a listener overrides receives it.
 */
public abstract class SearchListener {

    protected void onSearchOpened() {
        onSearchOpen();
    }

    protected void onSearchOpen() {
        onOpen();
    }

    protected void onOpen() {
    }

    protected void onSearchClosed() {
        onSearchClose();
    }

    protected void onSearchClose() {
        onClose();
    }

    protected void onClose() {
    }

    protected void onQueryChanged(String query) {
        onQuery(query);
    }

    protected void onQuery(String query) {
        onSearch(query);
    }

    protected void onSearch(String query) {
    }
}
