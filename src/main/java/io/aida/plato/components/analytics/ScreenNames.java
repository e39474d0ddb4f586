/*
 * String identifiers for the app's screens, in lowercase words joined by underscores, plus an
 * openScreen entry point that takes a context, a screen type, a title and a property map. The
 * fields are public static but not final, so any code can reassign them at run time.
 */
package io.aida.plato.components.analytics;

import android.content.Context;

import java.util.HashMap;

public class ScreenNames {
    /**
     * Names are grouped by feature, usually a list screen followed by its detail screen, e.g.
     * SPONSORS_LIST then SPONSOR.
     */
    public static String APP = "app";
    public static String INFO = "info";

    public static String TIMELINE = "timeline";

    public static String SPEAKERS_LIST = "speakers_list";

    public static String AGENDA = "agenda";

    public static String SPONSORS_LIST = "sponsors_list";
    public static String SPONSOR = "sponsor";

    public static String EXHIBITORS_LIST = "exhibitors_list";
    public static String EXHIBITOR = "exhibitor";
    public static String EXHIBITOR_CATEGORY_LIST = "exhibitor_category_list";

    public static String VENUE_MAPS_LIST = "venue_maps_list";
    public static String VENUE_MAP = "venue_map";
    public static String VENUE= "venue";

    public static String GALLERY = "gallery";

    public static String POLLS_LIST = "polls_list";
    public static String POLL = "poll";

    public static String QUIZZES_LIST = "quizzes_list";
    public static String QUIZ = "quiz";
    public static String QUIZ_START = "quiz_start";

    public static String HELPLINES_LIST = "helplines_list";
    public static String HELPLINE = "helpline";

    public static String ATTRACTIONS_LIST = "attractions_list";
    public static String ATTRACTION = "attraction";

    public static String ISSUE_TYPE_LIST = "issue_type_list";
    public static String NEW_ISSUE = "new_issue";

    public static String FAQS_LIST = "faqs_list";
    public static String FAQ = "faq";

    public static String DELEGATES_LIST = "delegates_list";

    public static String MESSAGES_LIST = "messages_list";

    public static String PHOTOS_LIST = "photos_list";
    public static String TAKE_PHOTOS = "take_photos";
    public static String BROWSE_PHOTOS = "browse_photos";

    public static String NEARME = "nearme";

    /**
     * SOCIAL_LOGIN_PRIMARY and SOCIAL_LOGIN_SECONDARY both hold "social_login", so code comparing
     * by value sees them as one screen.
     */
    public static String SOCIAL_LOGIN_PRIMARY = "social_login";
    public static String SOCIAL_LOGIN_SECONDARY = "social_login";

    public static String PROFILE = "profile";
    public static String CONTACTS_LIST = "contacts_list";

    public static String BADGE = "badge";
    public static String SCAN = "scan";
    
    public static String SPONSORED_POST = "sponsored_post";
    
    /**
     * POLL_ITEM and QUIZ_ITEM repeat the values of POLL and QUIZ, so each item screen and its
     * matching detail screen carry the same name.
     */
    public static String POLL_ITEM = "poll";
    public static String QUIZ_ITEM = "quiz";
    
    public static String USER_IMAGE = "user_image";

    public static String LOGIN = "login";

    public static void openScreen(Context context, String type, String title, HashMap<String, String> properties) {
    }
}
