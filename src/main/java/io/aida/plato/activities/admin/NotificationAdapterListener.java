/*
 * Callback a NotificationCardAdapter uses to ask its owner to reload the list after a send.
 */
package io.aida.plato.activities.admin;

public interface NotificationAdapterListener {

    public void refresh();

}
