package io.aida.plato.data;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.FeatureList;
import io.aida.plato.cache.SettingsCache;
import io.aida.plato.util.RequestBuilder;

/**
 * Loads app settings from the network. Keeps the current AppConfig in the shared ConfigHolder
 * under CONFIG_KEY.
 */
public class ConfigStore {

  private final Context context;
  private final Level level;
  private final SettingsCache cache;

  public ConfigStore(Context context, Level level) {
    this.context = context;
    this.level = level;
    this.cache = new SettingsCache(context, level);
  }

  /**
   * The request is built without a user, unlike the other stores.
   */
  public void loadSettings(ResultListener<AppConfig> responseCallback) {
    String url = this.level.getUrl();
    RequestBuilder.getBuilder(this.context.getApplicationContext())
            .load(url)
            .asString()
            .withResponse()
            .setCallback(new ConfigFetchCallback(this, responseCallback));
  }

  /**
   * Checks the holder first. On a miss, the cached settings are loaded and put into the holder so
   * later calls skip the cache.
   */
  public AppConfig getCurrent() {
    ConfigHolder holder = ConfigHolder.getInstance();
    Object entry = holder.get(ConfigHolder.CONFIG_KEY);
    AppConfig config;

    if (entry == null) {
      config = (AppConfig) this.cache.load();
      holder.put(ConfigHolder.CONFIG_KEY, config);
    } else {
      config = (AppConfig) entry;
    }

    return config;
  }

  /** getCurrent under the names its callers use. */
  public AppConfig getAppConfig() {
    return getCurrent();
  }

  public AppConfig getConfig() {
    return getCurrent();
  }

  public AppConfig getCurrentConfig() {
    return getCurrent();
  }

  public AppConfig build() {
    return getCurrent();
  }

  /** The current config's features. */
  public FeatureList getFeatures() {
    return getCurrent().getFeatures();
  }

  public FeatureList getFeatureList() {
    return getFeatures();
  }

  /** The current config's settings. */
  public AppConfig.Settings getSettings() {
    return getCurrent().getSettings();
  }

  /**
   * Stores the downloaded settings text and returns the config read from it. The write runs inside
   * a transaction. endTransaction sits in finally, so it runs even when get throws.
   */
  AppConfig storeConfig(String response) {
    AppConfig config;

    try {
      this.cache.beginTransaction();

      config = (AppConfig) this.cache.get(response);

      this.cache.setTransactionSuccessful();
    } finally {
      this.cache.endTransaction();
    }

    return config;
  }
}
