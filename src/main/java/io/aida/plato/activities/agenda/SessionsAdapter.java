/*
 * Feed adapter for the agenda's session cards. The full list stays in the base class's items, and
 * a working copy sits in sessions, which getItemCount narrows by the current track and location
 * filters and bindSession reads by position. setFilters restores the copy from items before
 * storing new filters, and updateSession writes a changed session into both lists. Each bind fills
 * the times, location, image, colour and up to three speaker avatars, then runs RsvpBadgeSetup
 * through AccessChecker to set the attending badge.
 */
package io.aida.plato.activities.agenda;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.StringResolver;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.LocationFilter;
import io.aida.plato.assessments.RecordList;
import io.aida.plato.assessments.Session;
import io.aida.plato.assessments.SessionImage;
import io.aida.plato.assessments.Speaker;
import io.aida.plato.assessments.TrackFilter;
import io.aida.plato.components.feed.FeedAdapter;
import io.aida.plato.data.RsvpRepository;
import io.aida.plato.app.R;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.StringUtils;

import java.text.SimpleDateFormat;

public class SessionsAdapter extends FeedAdapter {
    /**
     * Narrowed in place by getItemCount; the positions given to bindSession index this list, not
     * items.
     */
    private RecordList<Session> sessions;
    private final LayoutInflater inflater;
    Context context;
    Level level;
    String feature_id;

    /**
     * Empty filters mean no narrowing, since getItemCount skips a filter whose isEmpty is true.
     */
    private TrackFilter filterTracks = new TrackFilter();
    private LocationFilter filterLocations = new LocationFilter();
    final RsvpRepository repository;
    final ThemeStyler themeStyler;
    final StringResolver strings;
    /**
     * Tinted once per adapter with the card text colour and shared by every holder's updateViews.
     */
    final Bitmap locationIcon;

    public SessionsAdapter(Context context, RecordList<Session> feedItems, Level level, String feature_id) {
        super(feedItems);
        this.sessions = feedItems.copy();
        this.level = level;
        this.feature_id = feature_id;

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.themeStyler = new ThemeStyler(context, level);

        this.repository = new RsvpRepository(context, this.feature_id, level);
        this.strings = new StringResolver(context, level);
        this.locationIcon = BitmapUtils.tint(context, R.drawable.location_black_filled, themeStyler.getCardTextColor());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SessionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new SessionViewHolder(this, inflater.inflate(R.layout.session_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSession((SessionViewHolder) holder, position);
    }

    public void bindSession(SessionViewHolder holder, int position) {
        Session sessionAdapter = sessions.get(position);
        String title = sessionAdapter.getTitle();
        holder.titleView.setText(title);
        // Pattern h:mm a in the default locale gives, for example, 9:05 AM - 10:30 AM for a
        // session from 09:05 to 10:30; a new formatter is built on each bind.
        SimpleDateFormat formatter = new SimpleDateFormat("h:mm a");
        String timeText = formatter.format(sessionAdapter.getStartTime()) + " - " + formatter.format(sessionAdapter.getEndTime());
        holder.timeView.setText(timeText);

        // A session with no location hides the whole location row, so its click listener cannot be
        // tapped.
        if (sessionAdapter.getLocation() != null) {
            holder.locationContainer.setVisibility(View.VISIBLE);
            holder.locationView.setText(sessionAdapter.getLocation().getName());
        } else {
            holder.locationContainer.setVisibility(View.GONE);
        }

        SessionImage image = sessionAdapter.getImage();
        // Without an image URL the launcher icon is loaded instead, so a recycled row replaces the
        // previous session's image.
        if (image != null && StringUtils.isNotBlank(image.getUrl())) {
            com.squareup.picasso.Picasso.with(this.context).load(image.getUrl()).config(Bitmap.Config.RGB_565).into(holder.image);
        } else {
            com.squareup.picasso.Picasso.with(this.context).load(R.mipmap.ic_launcher).config(Bitmap.Config.RGB_565).into(holder.image);
        }

        String color = sessionAdapter.getColor();

        // Only a null colour falls back to the theme primary colour; any other string goes through
        // parseColor.
        if (color == null) {
            holder.itemView.setBackgroundColor(themeStyler.getPrimaryColor());
        } else {
            int sessionColor = themeStyler.parseColor(color);

            holder.itemView.setBackgroundColor(sessionColor);
        }

        // All three avatars are hidden first, then shown one per speaker up to three. Two speakers
        // show speaker1 and speaker2 and leave speaker3 invisible; a fourth speaker is never
        // shown.
        holder.speaker1.setVisibility(View.INVISIBLE);
        holder.speaker2.setVisibility(View.INVISIBLE);
        holder.speaker3.setVisibility(View.INVISIBLE);
        Speaker speakers = sessionAdapter.getSpeakers();

        if (speakers.size() >= 1) {
            holder.speaker1.setVisibility(View.VISIBLE);
            String speakerImage = speakers.get(0).getImageUrl();
            if (StringUtils.isNotBlank(speakerImage)) {
                com.squareup.picasso.Picasso.with(this.context).load(speakerImage).config(Bitmap.Config.RGB_565).into(holder.speaker1);
            } else {
                // Cancelling the pending request and clearing the drawable stops a recycled avatar
                // from showing another speaker's picture when this speaker has no image URL.
                com.squareup.picasso.Picasso.with(this.context).cancelRequest(holder.speaker1);
                holder.speaker1.setImageDrawable(null);
            }
        }


        if (speakers.size() >= 2) {
            holder.speaker2.setVisibility(View.VISIBLE);
            String speakerImage = speakers.get(1).getImageUrl();
            if (StringUtils.isNotBlank(speakerImage)) {
                com.squareup.picasso.Picasso.with(this.context).load(speakerImage).config(Bitmap.Config.RGB_565).into(holder.speaker2);
            } else {
                com.squareup.picasso.Picasso.with(this.context).cancelRequest(holder.speaker2);
                holder.speaker2.setImageDrawable(null);
            }
        }


        if (speakers.size() >= 3) {
            holder.speaker3.setVisibility(View.VISIBLE);
            String speakerImage = speakers.get(2).getImageUrl();
            if (StringUtils.isNotBlank(speakerImage)) {
                com.squareup.picasso.Picasso.with(this.context).load(speakerImage).config(Bitmap.Config.RGB_565).into(holder.speaker3);
            } else {
                com.squareup.picasso.Picasso.with(this.context).cancelRequest(holder.speaker3);
                holder.speaker3.setImageDrawable(null);
            }
        }

        // Set after every view is filled; the click listeners read this field when tapped.
        holder.session = sessionAdapter;
        AccessChecker.check(this.context, new RsvpBadgeSetup(this, sessionAdapter, holder));
    }

    @Override
    public int getItemCount() {
        // Each call filters sessions again by the stored filters and keeps the result, so the
        // count and later binds use the narrowed list.
        if (!filterTracks.isEmpty()) {
            sessions = sessions.filterByOptions(filterTracks);
        }

        if (!filterLocations.isEmpty()) {
            sessions = sessions.filterByLocations(filterLocations);
        }

        return sessions.size();
    }

    /**
     * Restores sessions from the full items before storing the new filters, so an earlier filter
     * does not narrow the next result. Then it redraws the rows.
     */
    public void setFilters(TrackFilter filterTracks, LocationFilter filterLocations) {
        this.sessions = ((RecordList) items).copy();
        this.filterTracks = filterTracks;
        this.filterLocations = filterLocations;
        this.notifyDataSetChanged();
    }

    /**
     * Puts an updated session (posted after an RSVP change) in place of the listed session with
     * the same id, in the full list and in the narrowed copy, and redraws the rows. A session that
     * is not listed is ignored.
     */
    public void updateSession(Session session) {
        // items and sessions are searched separately, since a session's position differs between
        // them once filters narrow sessions.
        int position = items.positionOf(session);
        if (position >= 0) {
            items.set(position, session);
        }
        position = sessions.positionOf(session);
        if (position >= 0) {
            sessions.set(position, session);
        }
        notifyDataSetChanged();
    }
}
