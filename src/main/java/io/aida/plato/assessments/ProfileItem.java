package io.aida.plato.assessments;

import java.util.Date;

/**
 * The card at the top of the timeline that shows the logged-in user's profile (type "Profile").
 * It has no data of its own, so any two profile cards are the same card; its date is the time it
 * was made, which keeps it the newest card.
 */
public class ProfileItem extends CardItem {

    private final Date date;

    public ProfileItem() {
        super();
        this.date = new Date();
    }

    @Override
    public Date getDate() {
        return date;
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
