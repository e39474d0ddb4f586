package io.aida.plato.assessments;

import org.json.JSONObject;

/**
 * One tab of an Info page or one FAQ entry: "title", "content" and its "sections", plus the kind
 * of feature it belongs to ("info", "faq"). toString() gives the JSON that the tab screens read
 * back.
 */
public class FeatureTab extends Model {

    private final String belongsTo;

    public FeatureTab(JSONObject json, String belongsTo) {
        super(json);
        this.belongsTo = belongsTo;
    }

    public String getTitle() {
        return stringOrNull(json, "title");
    }

    public String getContent() {
        return stringOrNull(json, "content");
    }

    public SectionList getSections() {
        return new SectionList(json.optJSONArray("sections"));
    }

    /**
     * True when the tab has sections to open beyond its content.
     */
    public boolean hasMore() {
        return !getSections().isEmpty();
    }

    public String getBelongsTo() {
        return belongsTo;
    }
}
