/*
 * Static app-wide settings: the default Level and server base URL, plus lookups that pick the
 * navigation and login activity classes, the UI locale and the page size. The activity choices
 * come from comparing stored values, the navigation type and the login screen name, against fixed
 * constants.
 */
package io.aida.plato;

import android.content.Context;

import io.aida.plato.activities.login.EmailPinLoginActivity;
import io.aida.plato.activities.login.ExternalLoginNoPassActivity;
import io.aida.plato.activities.login.FacebookLoginActivity;
import io.aida.plato.activities.navigation.DrawerNavigationActivity;
import io.aida.plato.activities.navigation.TopTabsNavigationActivity;
import io.aida.plato.assessments.DomainData;
import io.aida.plato.data.ConfigStore;
import io.aida.plato.utils.StringUtils;

import java.util.Locale;

public class AppConfig {


    public static int sdkVersion = android.os.Build.VERSION.SDK_INT;


    /**
     * Plato.getCurrentLevel returns this Level while no level has been set, and
     * Plato.ensureDataFile prepares storage for it.
     */
    public static Level defaultLevel = Level.create("PLATFORM_ID", "DOMAIN_ID", "ORGANISATION_ID");

    /**
     * Prefix of every URL that Level builds. It is joined into String.format patterns, so it must
     * not contain a %.
     */
    public static String baseUrl = "https://app.platform.example";

    /**
     * Builds a new ConfigStore for the level on each call. Navigation type 1 selects the drawer
     * layout and any other value selects top tabs.
     */
    public static Class getNavigationActivity(Context context, Level level){

        ConfigStore configStore = level.createDashboard(context);
        DomainData domainData = configStore.getCurrent();
        if (domainData.getNavigation().getType() == 1){
            return DrawerNavigationActivity.class;
        }
        return TopTabsNavigationActivity.class;
    }

    private static String userRole = "user";

    public static boolean isAuthor(){
        if (userRole.equals("author")){
            return true;
        }
        return false;
    }

    /**
     * Unrecognised names fall back to the email-PIN login. loginScreen must be non-null because
     * equals is called on it.
     */
    public static Class getLoginActivity(String loginScreen){
        if (loginScreen.equals("EmailPinLogin")){
            return EmailPinLoginActivity.class;
        }else if (loginScreen.equals("SocialLogin")){
            return FacebookLoginActivity.class;
        }else if (loginScreen.equals("ExternalLoginNoPass")){
            return ExternalLoginNoPassActivity.class;
        }
        return EmailPinLoginActivity.class;
    }

    /**
     * A stored language code such as "fr" becomes new Locale("fr"), while an empty value uses the
     * device default.
     */
    public static Locale getLocale(Context context){
        String userLanguage = AppPrefs.getLanguage(context);
        Locale locale = null;
        if (StringUtils.isNotEmpty(userLanguage)){
            locale = new Locale(userLanguage);
        }else{
            locale = Locale.getDefault();
        }
        return locale;
    }


    private static String uuidOne = "1ffa16c3-5ba3-4716-a9e8-67ff0214a529";
    private static String uuidTwo = "ca1e9375-d454-468f-94fa-856b748f084b";
    private static String uuidThree = "6efc80bf-b575-4eea-8107-9237cbef32e4";

    /**
     * Enables beacon region monitoring when not running as an author.
     */
    public static boolean isDebug() {

        return false;
    }

    public static Integer getPageSize() {
        return 50;
    }
}
