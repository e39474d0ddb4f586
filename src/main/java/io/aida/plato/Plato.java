/*
 * Application class that starts app-wide services, turns level and login events from EventBus into
 * fresh activity tasks, tracks whether an activity is resumed, and receives beacon region
 * callbacks. Beacon enter, exit and range callbacks are reposted to the main looper. There,
 * BeaconEnterRunnable, BeaconExitRunnable and BeaconExitDelayRunnable share pendingRegions to
 * ignore brief exits. The current Level is held statically and falls back to
 * AppConfig.defaultLevel when unset.
 */
package io.aida.plato;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.facebook.FacebookSdk;
import com.karumi.dexter.Dexter;

import io.aida.plato.activities.login.LevelContainer;
import io.aida.plato.activities.login.LevelEvent;
import io.aida.plato.activities.profile.EditProfileModalActivity;
import io.aida.plato.activities.splash.FirstTimeDownloadActivity;
import io.aida.plato.activities.splash.LanguageSelectionModalActivity;
import io.aida.plato.activities.splash.LevelChangedEvent;
import io.aida.plato.activities.splash.LevelReadyEvent;
import io.aida.plato.activities.splash.UpgradeActivity;
import io.aida.plato.assessments.BeaconDevice;
import io.aida.plato.assessments.DomainData;
import io.aida.plato.assessments.Location;
import io.aida.plato.components.gcm.RegistrationIntentService;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.FileUtils;
import io.aida.plato.utils.IntentBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;

public class Plato extends android.support.multidex.MultiDexApplication implements Application.ActivityLifecycleCallbacks,
        RangeNotifier, BootstrapNotifier
{
    public static String deviceToken = null;
    /**
     * Created along with the field, so registerTokenReceiver and onTerminate register and
     * unregister the same instance.
     */
    private BroadcastReceiver tokenReceiver = new TokenReceiver(this);
    private static Level currentLevel = null;

    /**
     * Never returns null: before setCurrentLevel is called, or after it is given null, callers get
     * AppConfig.defaultLevel.
     */
    public static Level getCurrentLevel(){

        if (currentLevel == null){
            return AppConfig.defaultLevel;
        }
        return currentLevel;
    }

    public static void setCurrentLevel(Level level){
        currentLevel = level;
    }

    /**
     * Crash reporting starts before initHttpCache and ensureDataFile, which log their failures
     * through Crashlytics. The EventBus registration is what lets the onEvent handlers below
     * receive events.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AppPrefs.init(this);
        initCrashReporting();
        initFacebook();
        registerTokenReceiver();
        initHttpCache();
        ensureDataFile();
        setupBeacons();
        registerActivityLifecycleCallbacks(this);
        de.greenrobot.event.EventBus.getDefault().register(this);
        Dexter.initialize(this);
    }

    private RegionBootstrap bootstrap;
    private org.altbeacon.beacon.powersave.BackgroundPowerSaver backgroundMonitor;

    /**
     * Does nothing for authors. Otherwise, when AppConfig.isDebug returns true, it builds one
     * Region for each beacon of every location in the current domain data. Each region is keyed by
     * the beacon's unique id and uses its uuid, major and minor as identifiers.
     */
    private void setupBeacons(){
        if (AppConfig.isAuthor()){

        } else {
            if (AppConfig.isDebug()) {
                BeaconManager.getInstanceForApplication(this).getBeaconParsers()
                        .add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
                DomainData domainData = getDomainData();
                List<Region> geofences = new ArrayList<>();
                if (domainData != null){
                    for (Location location : domainData.getLocations()){
                        for (BeaconDevice beaconDevice : location.getBeacons()){
                            geofences.add(new Region(beaconDevice.getUniqueId(), Identifier.fromInt(beaconDevice.getUuid()),
                                    Identifier.fromInt(beaconDevice.getMajor()), Identifier.fromInt(beaconDevice.getMinor())));
                        }
                    }
                }
                // Any earlier bootstrap is disabled before the regions are rebuilt, so stale
                // regions stop being monitored even when the new list is empty.
                if (bootstrap != null) {
                    bootstrap.disable();
                }

                // No RegionBootstrap is created for an empty region list, and in that case no
                // BackgroundPowerSaver is started either.
                if (!geofences.isEmpty()) {
                    bootstrap = new RegionBootstrap(this, geofences);
                    backgroundMonitor = new org.altbeacon.beacon.powersave.BackgroundPowerSaver(this);
                }
            }
        }
    }

    /**
     * Builds a new ConfigStore for the current level on every call. The callers in these files
     * check the result for null.
     */
    final DomainData getDomainData() {
        return getCurrentLevel().createDashboard(this).getCurrent();
    }


    /**
     * EventBus calls each onEvent overload according to the type of the posted event. A LevelEvent
     * logs out that level's session, clears the Crashlytics user fields and restarts at
     * FirstTimeDownloadActivity, with the level put under "level".
     */
    public void onEvent(LevelEvent event){
        Level level = event.level;
        UserSessionManager userSessionManager = new UserSessionManager(this, level);
        userSessionManager.logout();
        Crashlytics.setUserName(null);
        Crashlytics.setUserEmail(null);
        Crashlytics.setUserIdentifier(null);
        Intent intent2 = new Intent(this, FirstTimeDownloadActivity.class);
        // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK drops
        // the existing back stack, so the new screen becomes the root of the task.
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        new IntentBuilder(intent2)
                .put("level", level)
                .build();
        startActivity(intent2);
    }

    /**
     * After login, the post-login flag is stored before EditProfileModalActivity opens in a fresh
     * task with post_login set to true.
     */
    public void onEvent(LevelContainer event){
        AppPrefs.setPostLogin(this, true);
        Level level = event.level;
        Intent intent2 = new Intent(this, EditProfileModalActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        new IntentBuilder(intent2)
                .put("level", level)
                .put("post_login", true)
                .build();
        startActivity(intent2);
    }

    /**
     * A ready level opens UpgradeActivity as the only activity in a new task.
     */
    public void onEvent(LevelReadyEvent event){
        Level level = event.level;
        Intent intent2 = new Intent(this, UpgradeActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        new IntentBuilder(intent2)
                .put("level", level)
                .build();
        startActivity(intent2);
    }

    /**
     * A changed level restarts at LanguageSelectionModalActivity, which again replaces the whole
     * task.
     */
    public void onEvent(LevelChangedEvent event){
        Level level = event.level;
        Intent intent2 = new Intent(this, LanguageSelectionModalActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        new IntentBuilder(intent2)
                .put("level", level)
                .build();
        startActivity(intent2);
    }

    /**
     * Prepares file storage for the default level, then creates the data file and its parent
     * directories if the file is missing. An IOException is only logged, so startup continues
     * without the file.
     */
    private void ensureDataFile() {
        try {
            FileUtils.setup(this, AppConfig.defaultLevel);

            File file = FileUtils.getDataFile(this);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
    }

    private void initFacebook() {

        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    /**
     * Installs the process-wide Picasso singleton, backed by an OkHttp client with a disk cache.
     * If both cache directories fail, the client runs without a cache and Picasso is still
     * installed. Picasso accepts a singleton only once per process, so this runs once, from
     * onCreate.
     */
    private void initHttpCache() {
        Picasso.Builder picassoBuilder = new Picasso.Builder(this);
        OkHttpClient okHttpClient = new OkHttpClient();
        // 40 MB disk cache, falling back to the external cache dir
        try {
            okHttpClient.setCache(new com.squareup.okhttp.Cache(getCacheDir(), 41943040));
        } catch (Exception ex) {
            Crashlytics.logException(new RuntimeException("Failed to initialize cache with getCacheDir()", ex));
            try {
                okHttpClient.setCache(new com.squareup.okhttp.Cache(getExternalCacheDir(), 41943040));
            }catch (Exception e2){
                Crashlytics.logException(new RuntimeException("Failed to initialize cache with getExternalCacheDir()", e2));
            }
        }
        picassoBuilder.downloader(new OkHttpDownloader(okHttpClient));
        com.squareup.picasso.Picasso.setSingletonInstance(picassoBuilder.build());
    }

    /**
     * Starts Fabric with Crashlytics enabled, then gives AccessChecker the actions that fill in or
     * clear the Crashlytics user fields. Both actions share the same Crashlytics instance.
     */
    private void initCrashReporting() {

        Crashlytics core = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder()
                        .disabled(false)
                        .build())
                .build();
        io.fabric.sdk.android.Fabric.with(this, core);
        AccessChecker.register(this,
                new SetUserCallback(this, core),
                new ClearUserCallback(this, core));
    }

    /**
     * Starts RegistrationIntentService and listens through the local broadcast manager for
     * "registrationComplete", which TokenReceiver handles.
     */
    private void registerTokenReceiver() {

        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
        android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(tokenReceiver, new IntentFilter("registrationComplete"));
    }

    @Override
    public void onTerminate() {
        android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenReceiver);
        super.onTerminate();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    /**
     * Static, so isInForeground can be called without the Application instance. It reads false in
     * the gap between one activity pausing and the next one resuming.
     */
    private static boolean resumed;

    @Override
    public void onActivityResumed(Activity activity) {

        resumed = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {

        resumed = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


    /**
     * True only when the latest lifecycle callback was a resume rather than a pause.
     */
    public static boolean isInForeground(){
        return resumed;
    }

    // Regions that were exited recently; an entry within the grace period cancels the exit
    List<org.altbeacon.beacon.Region> pendingRegions = new ArrayList<>();

    /**
     * The library callbacks are reposted to the main looper, so pendingRegions, a plain ArrayList,
     * is only read and changed on one thread.
     */
    @Override
    public void didEnterRegion(Region region) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new BeaconEnterRunnable(this, region));
    }

    @Override
    public void didExitRegion(Region region) {
        // Exits go through BeaconExitRunnable, which puts off the real exit handling by ten
        // seconds.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new BeaconExitRunnable(this, region));
    }

    @Override
    public void didDetermineStateForRegion(int i, Region region) {

    }

    /**
     * Ranged beacons are handed to BeaconsRangedRunnable on the main thread.
     */
    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> collection, Region region) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new BeaconsRangedRunnable(this, collection));
    }
}
