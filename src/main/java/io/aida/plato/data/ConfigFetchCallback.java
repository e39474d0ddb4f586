/*
 * Handles the settings download started by ConfigStore.loadSettings. A failure is reported to the
 * listener as (false, null). A success is stored and parsed off the calling thread, then delivered
 * through ConfigResultListener.
 */
package io.aida.plato.data;

import io.aida.plato.assessments.AppConfig;
import io.aida.plato.util.ApiCallback;

class ConfigFetchCallback extends ApiCallback {
    final ConfigStore owner;
    final ResultListener<AppConfig> callback;

    ConfigFetchCallback(ConfigStore owner, ResultListener<AppConfig> callback) {

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onFailure() {
        this.callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String json) {
        // ConfigSupplier stores and parses the body in the background through
        // ConfigStore.storeConfig. ConfigResultListener then caches the result and reports
        // success.
        new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<AppConfig>()
                .doInBackground(new ConfigSupplier(this, json))
                .doWhenFinished(new ConfigResultListener(this))
                .create()
                .start();
    }
}
