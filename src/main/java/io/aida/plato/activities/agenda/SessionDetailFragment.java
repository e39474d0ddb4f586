/*
 * Shows one agenda session: its title, time range, location, image, description, speakers, notes
 * and Q&A entries, RSVP state and a rating form, all styled with theme colors and localized
 * strings. onCreate builds the repositories, reminder scheduler and section rules. initViews looks
 * up the views, setupViews attaches this package's listeners, and bindData styles them. loadData
 * fetches the session list, and the fetch callbacks set session and call bindSession. The
 * listeners and callbacks read session, level, featureId, strings and the repositories straight
 * from this fragment's package-visible fields.
 */
package io.aida.plato.activities.agenda;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import io.aida.plato.app.R;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.assessments.Session;
import io.aida.plato.assessments.SessionImage;
import io.aida.plato.activities.base.BaseDetailFragment;
import io.aida.plato.activities.sponsors.UserAdapter;
import io.aida.plato.components.reminders.ReminderScheduler;
import io.aida.plato.components.observablescroll.ObservableScrollView;
import io.aida.plato.data.RatingRepository;
import io.aida.plato.data.RsvpRepository;
import io.aida.plato.data.SessionRepository;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.JsonBuilder;
import io.aida.plato.utils.StringUtils;
import com.easyandroidanimations.library.FadeOutAnimation;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class SessionDetailFragment extends BaseDetailFragment {

    private TextView titleText;
    private TextView timeText;
    private TextView locationText;
    private ImageView locationImage;
    private ImageView imageView;

    private Button rsvpButton;
    private TextView rsvpBadge;

    private View topSeparator;

    private View notesCard;
    private ImageView notesIcon;
    private TextView notesText;
    private View speakersCard;
    private TextView speakersText;
    private RecyclerView speakersList;
    private View qandaCard;
    private ImageView qandaIcon;
    private TextView qandaText;
    private View descriptionCard;
    private TextView descriptionText;
    private View actionSeparator;

    private View card;
    private View cardContainer;
    private View locationContainer;
    private View sessionContents;

    /**
     * Tinted location marker, built in bindData from the separator color.
     */
    private Bitmap locationIcon;
    /**
     * The session shown. It stays null until SessionFetchCallback or SessionLoadCallback sets it.
     * bindSession, updateSectionVisibility, submitRating and every listener dereference it without
     * a check.
     */
    Session session;
    private SessionRepository sessionRepository;
    private UserAdapter sponsorsAdapter;
    /**
     * Shared with the RSVP callbacks, which schedule the pre-session reminder on attending and
     * cancel it on withdrawal.
     */
    ReminderScheduler reminderScheduler;
    /**
     * Built in onCreate from the feature item's settings; it decides which sections
     * updateSectionVisibility hides.
     */
    private SessionSettings visibilityRules;

    /**
     * Hidden by loadItem while the single session loads; SessionLoadCallback shows it again only
     * on success.
     */
    ObservableScrollView scrollView;

    /**
     * Faded out on upward scrolls and back in on downward ones by SessionScrollListener.
     */
    View bottomBar;

    private View separator1;
    private View separator2;
    private View separator3;
    private View ratingContainer;
    RatingBar ratingBar;
    /**
     * Faded out by animateHideRatingSubmit, then set to GONE by RatingHideAnimationListener when
     * the fade ends.
     */
    View ratingSubmitContainer;
    EditText feedbackEdit;
    private Button ratingOkButton;
    private Button ratingCancelButton;
    /**
     * Package-visible so the RSVP and rating callbacks read and write the same stores this
     * fragment creates.
     */
    RsvpRepository rsvpRepository;
    RatingRepository ratingRepository;

    /**
     * featureId and level are read right after super.onCreate. featureId must name a feature in
     * the loaded app, because the found item's settings are read directly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionRepository = new SessionRepository(getActivity(), featureId, level);
        rsvpRepository = new RsvpRepository(getActivity(), featureId, level);
        reminderScheduler = new ReminderScheduler(getActivity());
        ratingRepository = new RatingRepository(getActivity(), featureId, level);
        FeatureItem featureItem = level.loadApp(getActivity()).getFeatures().find(featureId);
        visibilityRules = new SessionSettings(featureItem.getSettings());
    }

    /**
     * Left empty: content arrives through loadData and, as a fallback, loadItem.
     */
    @Override
    public void loadContent() {
    }

    /**
     * Fills the views from session, so session must be set first. The "h:mm a" pattern gives a
     * range such as 9:05 AM - 10:30 AM in an English locale. A null location hides the whole
     * location row, a null image or blank URL loads the launcher icon, and a null color falls back
     * to the theme's primary color.
     */
    final void bindSession () {
        titleText.setText(session.getTitle());
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a");
        timeText.setText(simpleDateFormat.format(session.getStartTime()) + " - " + simpleDateFormat.format(session.getEndTime()));
        if (session.getLocation() != null) {
            locationText.setText(session.getLocation().getName());
        } else {
            locationContainer.setVisibility(View.GONE);
        }
        SessionImage sessionImage = session.getImage();
        if (sessionImage != null && StringUtils.isNotBlank(sessionImage.getUrl())) {
            // RGB_565 decodes at 2 bytes per pixel instead of 4, dropping alpha.
            Picasso.with(getActivity()).load(sessionImage.getUrl()).config(Bitmap.Config.RGB_565)
                    .into(imageView);
        } else {
            Picasso.with(getActivity())
                    .load(R.mipmap.ic_launcher)
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
        }

        String eventColor = session.getColor();

        if (eventColor == null) {
            card.setBackgroundColor(themeColors.primaryColor());
        } else {
            card.setBackgroundColor(themeColors.parseColor(eventColor));
        }

        // Both loaders run only through ifLoggedIn. For a logged-out user, neither the RSVP
        // control nor the rating fields are set here.
        AccessChecker.ifLoggedIn(getActivity(), new RsvpStatusLoadedCallback(this));
        AccessChecker.ifLoggedIn(getActivity(), new RatingLoadedCallback(this));

        // This only ever hides sections. A later bind never makes visible again a section that an
        // earlier bind hid.
        updateSectionVisibility();

        descriptionText.setText(session.getDescription());

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // A new adapter is built on each bind, which replaces the speakers shown by any earlier
        // bind.
        sponsorsAdapter = new UserAdapter(getActivity(), session.getSpeakers(), level);
        speakersList.setLayoutManager(mLayoutManager);
        speakersList.setAdapter(wrapAdapter(sponsorsAdapter));
    }

    /**
     * Looks up every view field. This must run before setupViews, bindData and bindSession,
     * which use these fields without null checks.
     */
    @Override
    public void initViews() {
        timeText = (TextView) getView().findViewById(R.id.time);
        card = getView().findViewById(R.id.card);
        cardContainer = getView().findViewById(R.id.card_container);
        scrollView = (ObservableScrollView) getView().findViewById(R.id.container);
        locationText = (TextView) getView().findViewById(R.id.location);
        locationImage = (ImageView) getView().findViewById(R.id.location_image);
        locationContainer = getView().findViewById(R.id.location_container);
        titleText = (TextView) getView().findViewById(R.id.title);
        imageView = (ImageView) getView().findViewById(R.id.image);

        rsvpButton = (Button) getView().findViewById(R.id.rsvp);
        rsvpBadge = (TextView) getView().findViewById(R.id.rsvp_badge);

        topSeparator = getView().findViewById(R.id.top_separator);

        notesCard = getView().findViewById(R.id.notes_card);
        notesIcon = (ImageView) getView().findViewById(R.id.notes_icon);
        notesText = (TextView) getView().findViewById(R.id.notes);
        speakersCard = getView().findViewById(R.id.speakers_card);
        speakersText = (TextView) getView().findViewById(R.id.speakers);
        speakersList = (RecyclerView) getView().findViewById(R.id.speakers_list);
        qandaCard  = getView().findViewById(R.id.qanda_card);
        qandaIcon = (ImageView) getView().findViewById(R.id.qanda_icon);
        qandaText = (TextView) getView().findViewById(R.id.qanda);
        descriptionCard = getView().findViewById(R.id.description_card);
        descriptionText = (TextView) getView().findViewById(R.id.description);
        bottomBar = getView().findViewById(R.id.bottom_bar);
        sessionContents = getView().findViewById(R.id.session_contents);
        actionSeparator = getView().findViewById(R.id.action_seperator);
        separator1 = getView().findViewById(R.id.sep1);
        separator2 = getView().findViewById(R.id.sep2);
        separator3 = getView().findViewById(R.id.sep3);
        ratingBar = (RatingBar) getView().findViewById(R.id.rating);
        ratingContainer = getView().findViewById(R.id.rating_container);
        ratingSubmitContainer = getView().findViewById(R.id.rating_submit_container);
        feedbackEdit = (EditText) getView().findViewById(R.id.feedback_edit);
        ratingCancelButton = (Button) getView().findViewById(R.id.rating_cancel);
        ratingOkButton = (Button) getView().findViewById(R.id.rating_ok);
    }

    /**
     * Each listener keeps this fragment and reads its fields when clicked, so it always acts on
     * the session bound at that moment.
     */
    @Override
    public void setupViews() {
        rsvpButton.setOnClickListener(new RsvpClickListener(this));
        rsvpBadge.setOnClickListener(new RsvpBadgeClickListener(this));
        notesCard.setOnClickListener(new NotesClickListener(this));
        qandaCard.setOnClickListener(new QuestionsClickListener(this));
        scrollView.setScrollViewCallbacks(new SessionScrollListener (this));
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        ratingOkButton.setOnClickListener(new FeedbackClickListener(this));
        ratingCancelButton.setOnClickListener(new RatingCancelClickListener(this));
        locationContainer.setOnClickListener(new LocationClickListener(this));
    }

    /**
     * Fades the submit panel over 300 ms. The panel keeps its space until the listener sets it
     * GONE at the end of the fade.
     */
    final void animateHideRatingSubmit() {
        new FadeOutAnimation(ratingSubmitContainer)
                .setDuration(300L)
                .setListener(new RatingHideAnimationListener(this))
                .animate();
    }

    /**
     * Applies theme colors and localized labels only and reads no session data, so it does not
     * depend on a session being loaded.
     */
    @Override
    public void bindData() {
        super.bindData();
        themeColors.styleScrollContainer(scrollView);
        themeColors.styleCard(card);
        locationIcon = BitmapUtils.tint(getActivity(), R.drawable.location_black_filled, themeColors.separatorColor());

        locationImage.setImageBitmap(locationIcon);
        themeColors.styleSection(cardContainer, Arrays.asList(titleText, locationText, timeText));

        themeColors.styleBackground(sessionContents);

        themeColors.styleButtons(Arrays.asList(rsvpButton));

        topSeparator.setBackgroundColor(themeColors.separatorColor());
        separator1.setBackgroundColor(themeColors.separatorColor());
        separator2.setBackgroundColor(themeColors.separatorColor());
        separator3.setBackgroundColor(themeColors.separatorColor());

        rsvpButton.setText(strings.get("session.labels.rsvp"));
        // The badge background must be a GradientDrawable, or this cast throws ClassCastException.
        GradientDrawable rsvpDrawable = (GradientDrawable) rsvpBadge.getBackground();
        rsvpDrawable.setColor(themeColors.badgeColor());
        rsvpBadge.setTextColor(themeColors.badgeTextColor());
        rsvpBadge.setText(strings.get("session.labels.attending"));

        themeColors.styleSection(notesCard, Arrays.asList(notesText));

        notesIcon.setImageBitmap(BitmapUtils.tint(getContext(), R.drawable.documents, themeColors.iconColor()));
        notesText.setText(strings.get("session.labels.notes"));

        themeColors.styleSection(speakersCard, Arrays.asList(speakersText));
        speakersText.setText(strings.get("session.labels.speakers"));

        themeColors.styleSection(qandaCard, Arrays.asList(qandaText));
        qandaIcon.setImageBitmap(BitmapUtils.tint(getContext(), R.drawable.faqs, themeColors.iconColor()));
        qandaText.setText(strings.get("session.labels.qanda"));

        themeColors.styleSection(descriptionCard, Arrays.asList(descriptionText));
        actionSeparator.setBackgroundColor(themeColors.separatorColor());
        // A LayerDrawable progress drawable needs at least three layers here, since getDrawable(2)
        // is tinted with SRC_ATOP. Any other drawable type is left untinted.
        if (ratingBar.getProgressDrawable() instanceof LayerDrawable) {
            LayerDrawable stars  = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(themeColors.primaryColor(), PorterDuff.Mode.SRC_ATOP);
        }
        themeColors.styleBackground(ratingOkButton);
        themeColors.styleBackground(ratingCancelButton);
        ratingOkButton.setTextColor(themeColors.iconColor());
        ratingCancelButton.setTextColor(themeColors.separatorColor());
        feedbackEdit.setBackgroundColor(themeColors.separatorColor());
        feedbackEdit.setTextColor(themeColors.textColor());
        feedbackEdit.setHintTextColor(themeColors.textColor());
        feedbackEdit.setHint(strings.get("session.labels.feedback_hint"));
    }

    /**
     * Hides the content and error views and shows the spinning overlay while the single session is
     * fetched by itemId. SessionLoadCallback then shows either the content or the error view.
     */
    @Override
    protected void loadItem(boolean force) {
        scrollView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.VISIBLE);
        loadingWheel.spin();
        sessionRepository.fetchById(itemId, new SessionLoadCallback(this));
    }

    /**
     * Same as loadItem: fetches the single session (SessionFetchCallback calls it by this name
     * when the id is not in the cached list).
     */
    final void loadFromServer(boolean force) {
        loadItem(force);
    }

    /**
     * Ratings are hidden when they are not allowed. They are also hidden when post-session-only
     * rating is on and the end date is still ahead: a session ending at 17:00, viewed at 16:00,
     * shows no rating form. separator2 goes only when both Q&A and notes are off. The speakers
     * card and separator3 go when speakers are off or the speaker list is empty.
     */
    private void updateSectionVisibility () {
        if (StringUtils.isBlank(session.getDescription())) {
            descriptionCard.setVisibility(View.GONE);
        }

        if (! visibilityRules.allowRatings() ) {
            ratingContainer.setVisibility(View.GONE);
            separator1.setVisibility(View.GONE);
        }

        if (visibilityRules.allowRatingsPostSession() && session.getEndDate().after(new Date())) {
            ratingContainer.setVisibility(View.GONE);
            separator1.setVisibility(View.GONE);
        }

        if (!visibilityRules.allowQuestions() ) {
            qandaCard.setVisibility(View.GONE);
        }

        if (! visibilityRules.allowNotes() ) {
            notesCard.setVisibility(View.GONE);
        }

        if (!visibilityRules.allowQuestions() && !visibilityRules.allowNotes()) {
            separator2.setVisibility(View.GONE);
        }

        if (!visibilityRules.showSpeakers() || session.getSpeakers().isEmpty()) {
            speakersCard.setVisibility(View.GONE);
            separator3.setVisibility(View.GONE);
        }
    }

    /**
     * This method and showRsvpBadge keep the button and the badge mutually exclusive: after either
     * call exactly one of them is visible.
     */
    final void showRsvpButton () {
        rsvpBadge.setVisibility(View.GONE);
        rsvpButton.setVisibility(View.VISIBLE);
    }

    final void showRsvpBadge() {
        rsvpBadge.setVisibility(View.VISIBLE);
        rsvpButton.setVisibility(View.GONE);
    }

    /**
     * Saves the current star value and feedback text under this session's id. The rating is stored
     * in its string form, so 3.5 is saved as "3.5".
     */
    final void  submitRating () {
        float rating = ratingBar.getRating();
        String feedback = feedbackEdit.getText().toString();
        JSONObject posted = new JsonBuilder().put("session_id", session.getId())
                .put("rating", String.valueOf(rating))
                .put("feedback", feedback)
                .build();

        io.aida.plato.assessments.Rating submittedRating = new
                io.aida.plato.assessments.Rating(posted);
        ratingRepository.save(submittedRating);
    }

     /**
      * After the base handling, each result goes on to every child fragment. When getFragments
      * returns null, the loop is skipped.
      */
     @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        List<Fragment> fragments = this.getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment: fragments) {
                fragment.onActivityResult(requestCode, resultCode, result);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.session;
    }

    /**
     * Starts from the whole session list rather than the single item. SessionFetchCallback picks
     * out itemId and falls back to loadFromServer when it is absent.
     */
    @Override
    protected void loadData() {
        sessionRepository.loadAll(new SessionFetchCallback(this, this));
    }
}
