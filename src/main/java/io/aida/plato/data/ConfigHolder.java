package io.aida.plato.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide memory of loaded values, so the current config is read from the store only once.
 * ConfigStore keeps the current AppConfig under CONFIG_KEY.
 */
public class ConfigHolder {

    public static final String CONFIG_KEY = "config";

    private static final ConfigHolder INSTANCE = new ConfigHolder();

    private final Map<String, Object> values = new HashMap<>();

    private ConfigHolder() {
    }

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }
}
