/*
 * Callback a PollCardAdapter uses to ask its owner to reload polls after a send.
 */
package io.aida.plato.activities.admin;

public interface PollAdapterListener {

    public void refresh();

}
