package io.aida.plato.data;

import io.aida.plato.assessments.AppConfig;

/**
 * The current organisation config as held in memory by ConfigHolder: the one ConfigStore.getCurrent
 * put there (the navigation screens call getCurrent in onCreate) or the last one a config sync
 * stored. Null before any config was loaded.
 */
public final class ConfigProvider {

    private ConfigProvider() {
    }

    public static AppConfig get() {
        return (AppConfig) ConfigHolder.getInstance().get(ConfigHolder.CONFIG_KEY);
    }
}
