package io.aida.plato.assessments;

/**
 * A list item that can be matched against the text typed into a search box.
 */
public interface Searchable {

    /**
     * True when the item matches the filter text.
     */
    boolean matches(String filter);
}
