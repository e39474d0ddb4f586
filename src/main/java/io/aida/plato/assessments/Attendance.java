package io.aida.plato.assessments;

/**
 * A stored answer to "are you attending?" for a calendar item.
 */
public interface Attendance {

    boolean isAttending();
}
