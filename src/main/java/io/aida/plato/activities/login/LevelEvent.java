/*
 * Carries a Level as an event; LoginAlertOkListener posts it on the default EventBus.
 */
package io.aida.plato.activities.login;

import io.aida.plato.Level;

public class LevelEvent {

    public Level level;

    public LevelEvent(Level level){
        this.level = level;
    }

}
