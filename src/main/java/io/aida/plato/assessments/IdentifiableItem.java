package io.aida.plato.assessments;

/**
 * A list item whose id serves as the paging cursor of the list it is in (see ItemList.getCursor).
 */
public interface IdentifiableItem {

    String getId();
}
