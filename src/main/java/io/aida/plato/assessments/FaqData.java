package io.aida.plato.assessments;

import org.json.JSONArray;

/**
 * The entries of a FAQs feature, as listed by its published.json (a JSON array of entries, each a
 * tab with title, content and sections).
 */
public class FaqData {

    private final JSONArray entries;

    public FaqData(JSONArray entries) {
        this.entries = entries == null ? new JSONArray() : entries;
    }

    public FeatureTabs getTabs() {
        return new FeatureTabs(entries, "faq");
    }

    /**
     * Equal when the entries' JSON is, so a sync that brings the same FAQs changes nothing.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FaqData && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
