/*
 * Holds a single Level in a public, mutable field.
 */
package io.aida.plato.activities.login;

import io.aida.plato.Level;

public class LevelContainer {

    public Level level;

    public LevelContainer(Level level){
        this.level = level;
    }

}
