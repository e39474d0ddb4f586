/*
 * EventBus event that SplashNavigator posts after clearing the saved language.
 */
package io.aida.plato.activities.splash;

import io.aida.plato.Level;

public class LevelChangedEvent {

    public Level level;

    public LevelChangedEvent(Level level) {
        this.level = level;
    }
}
