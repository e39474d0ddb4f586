/*
 * Wraps one exhibitor's JSON object and reads every field from it on demand, so the getters always
 * reflect the current JSON. Search tests the filter against name, hall, stall and the joined
 * category names. Equality and hash code go by id, and ordering hands both ids to
 * CardItem.compareIdsDescending, so lists can sort and deduplicate exhibitors by id.
 */
package io.aida.plato.assessments;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An exhibitor of the Exhibitors feature: name, logo, cover, hall and stall, contacts (person,
 * address, phone, email, website), about text and categories. Searchable by name, hall, stall and
 * category.
 */
public class Exhibitor extends Model implements IdentifiableItem, Searchable, Comparable<Exhibitor> {

    public Exhibitor(JSONObject json) {
        super(json);
    }

    public String getName() {
        return CardItem.optString(json, "name");
    }

    public String getHall() {
        return CardItem.optString(json, "hall");
    }

    public String getStall() {
        return CardItem.optString(json, "stall");
    }

    public String getLogoUrl() {
        return CardItem.optString(json, "logo_url");
    }

    public Cover getCover() {
        return new Cover(json.optJSONObject("cover"));
    }

    public String getContactPerson() {
        return CardItem.optString(json, "contact_person");
    }

    public String getAddress() {
        return CardItem.optString(json, "address");
    }

    public String getPhone() {
        return CardItem.optString(json, "phone");
    }

    public String getEmail() {
        return CardItem.optString(json, "email");
    }

    public String getWebsite() {
        return CardItem.optString(json, "website");
    }

    public String getAbout() {
        return CardItem.optString(json, "about");
    }

    /**
     * The names of the exhibitor's categories, joined with ", ", or null when it has none.
     */
    public String getCategoriesText() {
        // Example: [{"name":"Food"},{},{"name":""},"x",{"name":"Tech"}] gives "Food, Tech";
        // entries that are not objects or have no non-empty name are skipped.
        JSONArray categories = json.optJSONArray("categories");
        if (categories == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.optJSONObject(i);
            String name = category == null ? null : CardItem.optString(category, "name");
            if (name != null && !name.isEmpty()) {
                // The separator goes in only once some text exists, so skipped entries never leave
                // a leading or doubled ", ".
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(name);
            }
        }
        // An array in which no entry has a usable name also gives null, the same as no array at
        // all.
        return text.length() == 0 ? null : text.toString();
    }

    @Override
    public boolean matches(String filter) {
        // Stops at the first field that matches; the categories text is passed as it is, which may
        // be null.
        return CardItem.containsIgnoreCase(getName(), filter)
                || CardItem.containsIgnoreCase(getHall(), filter)
                || CardItem.containsIgnoreCase(getStall(), filter)
                || CardItem.containsIgnoreCase(getCategoriesText(), filter);
    }

    @Override
    public int compareTo(Exhibitor other) {
        // A null other is compared as a null id rather than dereferenced.
        return CardItem.compareIdsDescending(getId(), other == null ? null : other.getId());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Exhibitor)) {
            return false;
        }
        String id = getId();
        // Without an id two distinct exhibitors are never equal, not even to each other; only the
        // identity check above matches them.
        return id != null && id.equals(((Exhibitor) o).getId());
    }

    @Override
    public int hashCode() {
        String id = getId();
        // The identity hash for id-less exhibitors keeps hashCode consistent with equals, which
        // then matches only the same object.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
}
