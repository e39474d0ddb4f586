/*
 * Receives the parsed AppConfig once the background job finishes, and completes the settings load.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.AppConfig;

class ConfigResultListener implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction<AppConfig> {
    final ConfigFetchCallback owner;

    ConfigResultListener(ConfigFetchCallback owner) {

        this.owner = owner;
    }

    @Override
    public void onResult(AppConfig config) {
        // ConfigHolder is filled before the listener runs, so ConfigStore.getCurrent returns this
        // config without reading SettingsCache.
        ConfigHolder.getInstance().put(ConfigHolder.CONFIG_KEY, config);
        this.owner.callback.onResult(true, config);
    }
}
