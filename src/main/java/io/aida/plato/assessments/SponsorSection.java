package io.aida.plato.assessments;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A sponsor category with its sponsors: {"id", "title", "sponsors": [sponsors]}, e.g. "Gold
 * sponsors". Categories list in the order the server gives.
 */
public class SponsorSection extends Model implements IdentifiableItem, Comparable<SponsorSection> {

    public SponsorSection(JSONObject json) {
        super(json);
    }

    public String getTitle() {
        return CardItem.optString(json, "title");
    }

    public List<Sponsor> getSponsors() {
        List<Sponsor> sponsors = new ArrayList<>();
        JSONArray array = json.optJSONArray("sponsors");
        for (JSONObject sponsor : ModelLists.objectsOf(array)) {
            sponsors.add(new Sponsor(sponsor));
        }
        return sponsors;
    }

    /**
     * By "position" when the server gives one; categories without it keep their place.
     */
    @Override
    public int compareTo(SponsorSection other) {
        return Integer.compare(json.optInt("position", 0), other == null ? 0 : other.json.optInt("position", 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
