/*
 * Wraps one feature's config JSON and answers type, naming, settings and child lookups straight
 * from it. getContentLoader maps the type string to the repository that loads that feature's
 * content, handing each the feature's id with the given context and level; types outside the
 * switch get null, so callers must check. getChildren builds a fresh FeatureList from "features"
 * on each call, which lets FeatureList search groups recursively. getConfig, getFeatures and
 * createLoader only forward to their primary methods.
 */
package io.aida.plato.assessments;

import android.content.Context;

import io.aida.plato.Level;
import io.aida.plato.activities.base.JsonConfig;
import io.aida.plato.cache.ContentLoader;
import io.aida.plato.data.EventRepository;
import io.aida.plato.data.ExhibitorRepository;
import io.aida.plato.data.FaqRepository;
import io.aida.plato.data.GalleryRepository;
import io.aida.plato.data.GreatHuntRepository;
import io.aida.plato.data.InfoRepository;
import io.aida.plato.data.LeaderboardRepository;
import io.aida.plato.data.PollStore;
import io.aida.plato.data.PresentationRepository;
import io.aida.plato.data.QuizStore;
import io.aida.plato.data.SessionRepository;
import io.aida.plato.data.SocialRepository;
import io.aida.plato.data.SpeakerRepository;
import io.aida.plato.data.SpinwheelRepository;
import io.aida.plato.data.SponsorCategoryRepository;
import io.aida.plato.data.SurveyRepository;
import io.aida.plato.data.TimelineRepository;
import io.aida.plato.data.WebViewRepository;

import org.json.JSONObject;

/**
 * One feature of the organisation config ("features"): its id (the feature_id of its server
 * paths), "type" (Info, Timeline, Agenda, ...), "name", "title", "icon", badge "color", its
 * "settings" and, for a FeatureGroup, its child "features".
 */
public class FeatureItem extends Model {

    public FeatureItem(JSONObject json) {
        super(json);
    }

    public String getType() {
        // Defaults to "" when absent, so isType and the switch in getContentLoader get a non-null
        // string; a switch on a null String would throw.
        return json.optString("type", "");
    }

    public boolean isType(String type) {
        return getType().equals(type);
    }

    public String getName() {
        // Falls back to the title, e.g. {"title":"Agenda"} with no "name" gives "Agenda", and ""
        // when neither is present.
        String name = stringOrNull(json, "name");
        return name == null ? getTitle() : name;
    }

    public String getTitle() {
        return json.optString("title", "");
    }

    public String getColor() {
        return stringOrNull(json, "color");
    }

    public boolean hasIcon(String icon) {
        // Case-insensitive; the icon argument must be non-null since it is the receiver, and a
        // missing icon compares as "".
        return icon.equalsIgnoreCase(json.optString("icon", ""));
    }

    /**
     * The feature's own settings, e.g. {"allow_ratings": false} of an Agenda.
     */
    public JsonConfig getSettings() {
        JSONObject settings = json.optJSONObject("settings");
        // Absent or non-object settings give an empty config, so callers never handle null.
        return new JsonConfig(settings == null ? new JSONObject() : settings);
    }

    public JsonConfig getConfig() {
        return getSettings();
    }

    /**
     * The features of a FeatureGroup; empty for other types.
     */
    public FeatureList getChildren() {
        // A new list each call, built from the current JSON, so additions to it are not kept.
        return new FeatureList(json.optJSONArray("features"));
    }

    public FeatureList getFeatures() {
        return getChildren();
    }

    /**
     * The loader that fetches and caches this feature's content, or null for the types that have
     * none (Profile, FeatureGroup, Connect, Blogs, Documents, Assessments).
     */
    public ContentLoader getContentLoader(Context context, Level level) {
        // Read once and handed to whichever repository matches the type.
        String id = getId();
        // Matching is exact and case-sensitive, e.g. "agenda" falls through to the default and
        // yields null.
        switch (getType()) {
            case "Info":
                return new InfoRepository(context, id, level);
            case "Timeline":
                return new TimelineRepository(context, id, level);
            case "Faqs":
                return new FaqRepository(context, id, level);
            case "Gallery":
                return new GalleryRepository(context, id, level);
            case "Sponsors":
                return new SponsorCategoryRepository(context, id, level);
            case "Exhibitors":
                return new ExhibitorRepository(context, id, level);
            case "Polls":
                return new PollStore(context, id, level);
            case "WebViews":
                return new WebViewRepository(context, id, level);
            case "Agenda":
                return new SessionRepository(context, id, level);
            case "EventCalendar":
                return new EventRepository(context, id, level);
            case "Speakers":
                return new SpeakerRepository(context, id, level);
            case "Spinwheel":
                return new SpinwheelRepository(context, id, level);
            case "GreatHunt":
                return new GreatHuntRepository(context, id, level);
            case "Quiz":
                return new QuizStore(context, id, level);
            case "Surveys":
                return new SurveyRepository(context, id, level);
            case "Social":
                return new SocialRepository(context, id, level);
            case "Leaderboard":
                return new LeaderboardRepository(context, id, level);
            case "Presentations":
                return new PresentationRepository(context, id, level);
            default:
                return null;
        }
    }

    public ContentLoader createLoader(Context context, Level level) {
        return getContentLoader(context, level);
    }
}
