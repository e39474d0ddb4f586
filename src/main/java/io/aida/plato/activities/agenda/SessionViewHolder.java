/*
 * Holds the views of one session card and wires its taps. The constructor looks up each child view
 * and gives the three speaker images, the whole card and the location area their click listeners.
 * It then applies the theme through updateViews. SessionsAdapter.bindSession later fills texts and
 * images and sets session, which the listeners read when tapped. startUserModal is the path the
 * speaker listeners share to open a user's screen with the level and the user's string form.
 */
package io.aida.plato.activities.agenda;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.Session;
import io.aida.plato.assessments.User;
import io.aida.plato.activities.connects.UserModalActivity;
import io.aida.plato.app.R;
import io.aida.plato.utils.IntentBuilder;

import java.util.Arrays;

public class SessionViewHolder extends PollViewHolderBase {
    /**
     * Set by SessionsAdapter.bindSession; each click listener reads it at tap time, so taps act on
     * the session last bound to this card.
     */
    public Session session;
    final SessionsAdapter adapter;
    public View itemView;
    public final TextView titleView;
    final TextView rsvpBadge;
    public final TextView timeView;
    final View locationContainer;
    public final TextView locationView;
    public final ImageView image;
    public final ImageView speaker1;
    public final ImageView speaker2;
    public final ImageView speaker3;
    private final ImageView locationImage;
    private final View cardContainer;
    private final View detailsContainer;
    private final View topSeparator;

    public SessionViewHolder(SessionsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        this.detailsContainer = this.itemView.findViewById(R.id.agenda_details_container);
        this.detailsContainer.setBackgroundColor(adapter.themeStyler.getCardColor());
        this.timeView = (TextView) this.itemView.findViewById(R.id.time);
        this.locationContainer = this.itemView.findViewById(R.id.location_container);
        this.cardContainer = this.itemView.findViewById(R.id.container);
        this.locationView = (TextView) this.itemView.findViewById(R.id.location);
        this.locationImage = (ImageView) this.itemView.findViewById(R.id.location_image);

        this.titleView = (TextView) this.itemView.findViewById(R.id.title);
        this.rsvpBadge = (TextView) this.itemView.findViewById(R.id.rsvp_badge);
        this.image = (ImageView) this.itemView.findViewById(R.id.image);
        this.speaker1 = (ImageView) this.itemView.findViewById(R.id.speaker1);
        this.speaker2 = (ImageView) this.itemView.findViewById(R.id.speaker2);
        this.speaker3 = (ImageView) this.itemView.findViewById(R.id.speaker3);
        this.topSeparator = this.itemView.findViewById(R.id.top_separator);
        // Listeners are made once per holder rather than per bind, which works because each reads
        // holder.session when clicked.
        this.speaker1.setOnClickListener(new Speaker1ClickListener(this, adapter));

        this.speaker2.setOnClickListener(new Speaker2ClickListener(this, adapter));
        this.speaker3.setOnClickListener(new Speaker3ClickListener(this, adapter));
        this.itemView.setOnClickListener(new FeatureItemClickListener(this, adapter));
        this.locationContainer.setOnClickListener(new LocationClickListener(this, adapter));

        // Applies the theme once per holder before any bind. It sets itemView to the primary
        // colour, but bindSession then overwrites that with the session's own colour when one is
        // given.
        this.updateViews();
    }


    void startUserModal(User user) {
        Intent userModalIntent = new Intent(this.adapter.context, UserModalActivity.class);
        new IntentBuilder(userModalIntent)
                .put("level", this.adapter.level)
                .put("user", user.toString())
                .apply();
        this.adapter.context.startActivity(userModalIntent);
    }

    // Applies the theme colours and labels to the card
    public void updateViews() {
        this.itemView.setBackgroundColor(adapter.themeStyler.getPrimaryColor());
        adapter.themeStyler.styleCard(this.cardContainer, Arrays.asList(new TextView[]{titleView, locationView, timeView}));
        adapter.themeStyler.stylePrimary(this.rsvpBadge, Arrays.asList(new TextView[]{rsvpBadge}));

        this.locationImage.setImageBitmap(adapter.locationIcon);
        this.topSeparator.setBackgroundColor(this.adapter.themeStyler.getCardTextColor());
        this.rsvpBadge.setText(adapter.strings.getString("session.labels.attending"));
    }
}
