/*
 * EventBus event that FirstTimeDownloadActivity posts when the cached config is already ready.
 */
package io.aida.plato.activities.splash;

import io.aida.plato.Level;

public class LevelReadyEvent {
    public Level level;

    public LevelReadyEvent(Level level) {
        this.level = level;
    }
}
