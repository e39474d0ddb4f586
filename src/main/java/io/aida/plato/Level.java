/*
 * Identifies one organisation by its platform, domain and organisation ids, and turns them into
 * server URLs, preference keys and ConfigStore instances. Each URL joins AppConfig.baseUrl and the
 * endpoint into a String.format pattern and then fills in the ids. Level is Parcelable so it can
 * travel in intents. writeToParcel and the Parcel constructor must keep the same three-string
 * order.
 */
package io.aida.plato;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import io.aida.plato.data.ConfigStore;

public class Level implements Parcelable {

    /**
     * Android uses this to rebuild Level instances from a Parcel; LevelCreator delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new LevelCreator();

    private final String platformId;
    private final String domainId;
    private final String organisationId;


    public static Level create(String platformId, String domainId, String organisationId) {
        return new Level(platformId, domainId, organisationId);
    }

    private Level(String platformId, String domainId, String organisationId) {

        this.platformId = platformId;
        this.domainId = domainId;
        this.organisationId = organisationId;
    }

    /**
     * Throws on every call, so a Level can only come from create or the Parcel constructor.
     */
    private Level(){
        throw new RuntimeException("Why call me, eh, why??");
    }

    public String getOrganisationId() {
        return organisationId;
    }

    public String getPlatformId() {
        return platformId;
    }

    /**
     * Creates a new ConfigStore on each call. The alias methods below all route through here, so
     * each alias call also gets a new store object.
     */
    public ConfigStore createDashboard(Context context){
        return new ConfigStore(context, this);
    }

    /** createDashboard under the names its callers use. */
    public ConfigStore getConfigStore(Context context) {
        return createDashboard(context);
    }

    public ConfigStore getDataStore(Context context) {
        return createDashboard(context);
    }

    /** The current organisation config (ConfigStore.getCurrent). */
    public io.aida.plato.assessments.AppConfig loadApp(Context context) {
        return createDashboard(context).getCurrent();
    }

    public io.aida.plato.assessments.AppConfig getSession(Context context) {
        return loadApp(context);
    }

    public io.aida.plato.assessments.AppConfig getApp(Context context) {
        return loadApp(context);
    }

    public String getUrl(){
        return buildOrganisationUrl();
    }

    /**
     * Example: ids P, D and O give baseUrl + "/platforms/P/domains/D/organisations/O.json".
     */
    private String buildOrganisationUrl(){

        return String.format(AppConfig.baseUrl + "/platforms/%s/domains/%s/organisations/%s.json",
                this.platformId, this.domainId, this.organisationId);
    }

    public String getJsonUrl(String featureName, String endpoint){
        return getBaseUrl(featureName, endpoint) + ".json";
    }

    /**
     * Same as passing a null feature, so the URL has no feature_selections segment.
     */
    public String getJsonUrl(String endpoint) {
        return getBaseUrl(null, endpoint) + ".json";
    }

    /** getJsonUrl(featureName, endpoint): a URL under the feature's feature_selections path. */
    public String getFeatureJsonUrl(String featureName, String endpoint) {
        return getJsonUrl(featureName, endpoint);
    }

    public String getFeatureUrl(String featureName, String endpoint) {
        return getJsonUrl(featureName, endpoint);
    }

    /**
     * The endpoint joins the pattern before formatting, so any % in it is read as a format
     * specifier. Example: feature "news" with endpoint "posts" yields
     * .../organisations/O/feature_selections/news/posts, and a null feature yields
     * .../organisations/O/posts.
     */
    public String getBaseUrl(String featureName, String endpoint){

        if (featureName == null){
            return String.format(AppConfig.baseUrl + "/platforms/%s/domains/%s/organisations/%s/" + endpoint,
                    this.platformId, this.domainId, this.organisationId);
        }else{
            return String.format(AppConfig.baseUrl + "/platforms/%s/domains/%s/organisations/%s/feature_selections/%s/" + endpoint,
                    this.platformId, this.domainId, this.organisationId, featureName);
        }
    }

    /**
     * The query order is after, before, count, unlike the parameter order. Example: before="10",
     * after="2", count="50" gives .../published.json?after=2&before=10&count=50.
     */
    public String getPublishedUrl(String featureName, String endpoint, String before, String after, String count){
        return String.format(getBaseUrl(featureName, endpoint) + "/published.json?after=%s&before=%s&count=%s", after, before, count);
    }

    public String getDraftsUrl(String featureName, String endpoint, String before, String after, String count){
        return String.format(getBaseUrl(featureName, endpoint) + "/drafts.json?after=%s&before=%s&count=%s", after, before, count);
    }

    /**
     * Example: feature "news" gives the key "organisation_news".
     */
    public String getOrganisationKey(String featureName) {
        return "organisation_" + featureName;
    }

    public String getOrganisationIdKey() {
        return "organisation_id";
    }

    /**
     * Unlike the URLs, this path leaves out both the platform id and the base URL.
     */
    public String getRelativePath(){
        return "domains/" + this.domainId + "/organisations/" + this.organisationId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{this.platformId, this.domainId, this.organisationId});
    }

    /**
     * Reads the array that writeToParcel wrote: index 0 is the platform, 1 the domain and 2 the
     * organisation.
     */
    public Level(Parcel parcel) {
        String[] data = new String[3];
        parcel.readStringArray(data);
        this.platformId = data[0];
        this.domainId = data[1];
        this.organisationId = data[2];
    }

    @Override
    public String toString() {
        return "Level{" +
                "platformId='" + platformId + '\'' +
                ", domainId='" + domainId + '\'' +
                ", organisationId='" + organisationId + '\'' +
                '}';
    }
}
