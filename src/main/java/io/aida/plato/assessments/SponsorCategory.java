package io.aida.plato.assessments;

import io.aida.plato.components.feed.ItemList;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The sponsor categories of a Sponsors feature (F/sponsor_categories/published.json), shown as one
 * list of sponsors under a header per category. Positions below count sponsors across all
 * categories, in category order.
 */
public class SponsorCategory extends ItemList<SponsorSection> {

    public SponsorCategory() {
    }

    public SponsorCategory(Collection<? extends SponsorSection> sections) {
        super(sections);
    }

    public SponsorCategory(JSONArray array) {
        for (JSONObject section : ModelLists.objectsOf(array)) {
            add(new SponsorSection(section));
        }
    }

    /**
     * How many sponsors all categories hold together.
     */
    public int getCount() {
        int count = 0;
        for (SponsorSection section : this) {
            count += section.getSponsors().size();
        }
        return count;
    }

    /**
     * The sponsor at position, counting across the categories.
     */
    public Sponsor getSponsor(int position) {
        int offset = position;
        for (SponsorSection section : this) {
            int size = section.getSponsors().size();
            if (offset < size) {
                return section.getSponsors().get(offset);
            }
            offset -= size;
        }
        throw new IndexOutOfBoundsException("No sponsor at " + position);
    }

    /**
     * The index of the category the sponsor at position belongs to (its header).
     */
    public int getItemId(int position) {
        int offset = position;
        for (int i = 0; i < size(); i++) {
            int size = get(i).getSponsors().size();
            if (offset < size) {
                return i;
            }
            offset -= size;
        }
        throw new IndexOutOfBoundsException("No sponsor at " + position);
    }

    /**
     * A list of the same kind holding the same items (the paged adapters start from it).
     */
    @Override
    public ItemList<SponsorSection> copyEmpty() {
        SponsorCategory copy = new SponsorCategory();
        copy.addAll(this);
        return copy;
    }

    public JSONArray toJsonArray() {
        return ModelLists.toJsonArray(this);
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }
}
