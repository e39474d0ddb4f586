package io.aida.plato.assessments;

/**
 * The card at the top of the timeline that shows the logged-in user's profile (type "Profile").
 * It has no data of its own, so any two profile cards are the same card.
 */
public class ProfileItem extends CardItem {

    public ProfileItem() {
        super();
    }

    @Override
    public String getType() {
        return "Profile";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProfileItem;
    }

    @Override
    public int hashCode() {
        return ProfileItem.class.hashCode();
    }
}
