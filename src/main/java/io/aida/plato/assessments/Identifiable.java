package io.aida.plato.assessments;

/**
 * An entry that has an id and a display name, such as a filter category.
 */
public interface Identifiable {

    String getId();

    String getName();
}
