package io.aida.plato.data;

import io.aida.plato.assessments.AppConfig;

/**
 * Supplies the AppConfig by passing the response body to ConfigStore.storeConfig, which stores
 * and parses it.
 */
class ConfigSupplier implements com.arasthel.asyncjob.AsyncJob.AsyncAction {
    final ConfigFetchCallback owner;
    final String value;

    ConfigSupplier(ConfigFetchCallback owner, String value) {

        this.owner = owner;
        this.value = value;
    }

    @Override
    public Object doAsync() {
        return load();
    }

    public AppConfig load() {
        return this.owner.owner.storeConfig(value);
    }
}
