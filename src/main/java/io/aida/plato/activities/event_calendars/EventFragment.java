/*
 * Shows one calendar event: header, time, location, category, description, speakers and cards for
 * notes and questions, plus RSVP and rating controls. onCreate builds the event, RSVP and rating
 * repositories and reads the feature settings. initViews looks up views, setupViews attaches
 * listener objects from this package, and bindData applies theme colours and localized labels.
 * loadData fetches the event list through EventLoadCallback, which binds the matching event or
 * falls back to loadItem, which fetches that one event through EventDataCallback. Listener and
 * callback classes reach back into the package-private fields declared at the end of the class.
 */
package io.aida.plato.activities.event_calendars;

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

import com.flipboard.bottomsheet.BottomSheetLayout;

import io.aida.plato.activities.base.BaseDetailFragment;
import io.aida.plato.activities.sponsors.UserAdapter;
import io.aida.plato.app.R;
import io.aida.plato.assessments.Category;
import io.aida.plato.assessments.EventItemSession;
import io.aida.plato.assessments.EventRating;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.components.observablescroll.ObservableScrollView;
import io.aida.plato.data.EventRatingRepository;
import io.aida.plato.data.EventRepository;
import io.aida.plato.data.EventRsvpRepository;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.JsonBuilder;
import io.aida.plato.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class EventFragment extends BaseDetailFragment {
    /**
     * Tinted location icon produced in bindData and kept in a field after being set on
     * locationImage.
     */
    private Bitmap coverBitmap;

    private BottomSheetLayout bottomSheet;
    private ImageView locationImage;
    private View locationContainer;
    private TextView locationTitle;
    private TextView categories;
    private TextView title;
    private Button rsvpButton;
    private TextView rsvpBadge;
    private TextView time;
    private CoverImageView coverImage;
    private View eventActions;
    private View eventHeader;
    private TextView description;
    private View actionSeparator;
    private View notesCard;
    private ImageView notesIcon;
    private TextView notes;
    private View qandaCard;
    private ImageView qandaIcon;
    private TextView qanda;
    private View descriptionCard;
    private View speakersCard;
    private TextView speakers;
    private RecyclerView speakersList;
    /**
     * Adapter over the current event's speakers; it is rebuilt on every bindEvent call and
     * attached through wrapAdapter.
     */
    private UserAdapter sponsorsAdapter;

    private Button ratingOk;
    private Button ratingCancel;
    private View ratingContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // featureId and level are read right after super.onCreate, so they must already be
        // populated by then; each repository is scoped to that feature and level.
        eventStore = new EventRepository(getActivity(), featureId, level);
        rsvpStore = new EventRsvpRepository(getActivity(), featureId, level);
        ratingStore = new EventRatingRepository(getActivity(), featureId, level);

        // Settings come from this feature's entry in the level's config and later decide which
        // cards and the rating container stay visible.
        FeatureItem featureItem = level.getDataStore(getActivity()).getConfig().findFeature(featureId);
        settings = new EventSettings(featureItem.getSettings());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.event;
    }

    @Override
    public void initViews() {
        bottomSheet = (BottomSheetLayout) getView().findViewById(R.id.bottomsheet);
        scrollContainer = (ObservableScrollView) getView().findViewById(R.id.container);
        locationImage = (ImageView) getView().findViewById(R.id.location);
        locationContainer = getView().findViewById(R.id.location_container);
        locationTitle = (TextView) getView().findViewById(R.id.location_title);
        categories = (TextView) getView().findViewById(R.id.categories);
        title = (TextView) getView().findViewById(R.id.title);
        rsvpButton = (Button) getView().findViewById(R.id.rsvp);
        rsvpBadge = (TextView) getView().findViewById(R.id.rsvp_badge);
        eventHeader = getView().findViewById(R.id.event_header);
        eventHeader.setBackgroundColor(theme.headerColor());
        time = (TextView) getView().findViewById(R.id.time);
        coverImage = (CoverImageView) getView().findViewById(R.id.cover);
        eventActions = getView().findViewById(R.id.event_actions);
        notesCard = getView().findViewById(R.id.notes_card);
        notesIcon = (ImageView) getView().findViewById(R.id.notes_icon);
        notes = (TextView) getView().findViewById(R.id.notes);
        speakersCard = getView().findViewById(R.id.speakers_card);
        speakers = (TextView) getView().findViewById(R.id.speakers);
        speakersList = (RecyclerView) getView().findViewById(R.id.speakers_list);
        qandaCard = getView().findViewById(R.id.qanda_card);
        qandaIcon = (ImageView) getView().findViewById(R.id.qanda_icon);
        qanda = (TextView) getView().findViewById(R.id.qanda);
        descriptionCard = getView().findViewById(R.id.description_card);
        description = (TextView) getView().findViewById(R.id.description);
        bottomBar = getView().findViewById(R.id.bottom_bar);
        actionSeparator = getView().findViewById(R.id.action_seperator);
        ratingBar = (RatingBar) getView().findViewById(R.id.rating);
        ratingContainer = getView().findViewById(R.id.rating_container);
        ratingSubmitContainer = getView().findViewById(R.id.rating_submit_container);
        feedbackEdit = (EditText) getView().findViewById(R.id.feedback_edit);
        ratingCancel = (Button) getView().findViewById(R.id.rating_cancel);
        ratingOk = (Button) getView().findViewById(R.id.rating_ok);
    }

    @Override
    public void setupViews() {
        rsvpButton.setOnClickListener(new RsvpAttendClickListener(this));

        qandaCard.setOnClickListener(new QandaClickListener(this));
        notesCard.setOnClickListener(new NotesClickListener(this));

        rsvpBadge.setOnClickListener(new RsvpClickListener(this));

        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        ratingOk.setOnClickListener(new RatingSaveClickListener(this));
        ratingCancel.setOnClickListener(new RatingDismissClickListener(this));

        scrollContainer.addScrollListener(new EventScrollListener(this));
    }

    @Override
    public void bindData() {
        super.bindData();

        theme.styleScrollView(scrollContainer);

        theme.styleCard(
                eventHeader,
                Arrays.asList(
                        title,
                        time,
                        locationTitle
                )
        );

        categories.setTextColor(theme.accentColor());

        // Location
        coverBitmap = BitmapUtils.tint(getActivity(), R.drawable.location_black_filled, theme.iconColor());
        locationImage.setImageBitmap(coverBitmap);

        // RSVP
        theme.styleButtons(Arrays.asList(rsvpButton));
        // The badge background is cast to GradientDrawable, so rsvp_badge's background must be a
        // shape drawable or this throws ClassCastException.
        GradientDrawable drawable = (GradientDrawable) rsvpBadge.getBackground();
        drawable.setColor(theme.badgeColor());
        rsvpBadge.setTextColor(theme.badgeTextColor());

        // Notes
        theme.styleCard(notesCard, Arrays.asList(
                notes
        ));
        notesIcon.setImageBitmap(BitmapUtils.tint(getContext(), R.drawable.documents, theme.iconColor()));

        // Speakers
        theme.styleCard(speakersCard, Arrays.asList(
                speakers
        ));

        // Qanda
        theme.styleCard(qandaCard, Arrays.asList(
                qanda
        ));
        qandaIcon.setImageBitmap(BitmapUtils.tint(getContext(), R.drawable.faqs, theme.iconColor()));

        // About
        theme.styleCard(descriptionCard, Arrays.asList(
                description
        ));

        theme.styleView(bottomBar);
        theme.styleTextViews(Arrays.<TextView>asList(
                feedbackEdit
        ));

        // Only a LayerDrawable progress drawable gets the rating colour, applied with SRC_ATOP to
        // its layer at index 2; any other drawable keeps its default look.
        if (ratingBar.getProgressDrawable() instanceof LayerDrawable) {
            ((LayerDrawable) ratingBar.getProgressDrawable()).getDrawable(2).setColorFilter(
                    theme.ratingColor(), PorterDuff.Mode.SRC_ATOP
            );
        }

        actionSeparator.setBackgroundColor(theme.iconColor());
        theme.styleButton(ratingOk);
        theme.styleButton(ratingCancel);

        ratingOk.setTextColor(theme.accentColor());
        ratingCancel.setTextColor(theme.iconColor());

        // Label text comes from the strings table under eventcalendar.labels keys, not from
        // Android string resources.
        feedbackEdit.setHint(strings.get("eventcalendar.labels.feedback_hint"));
        qanda.setText(strings.get("eventcalendar.labels.qanda"));
        notes.setText(strings.get("eventcalendar.labels.notes"));
        speakers.setText(strings.get("eventcalendar.labels.speakers"));

        rsvpButton.setText(strings.get("eventcalendar.labels.rsvp"));
        rsvpBadge.setText(strings.get("eventcalendar.labels.rsvp_confirmed"));
    }


    @Override
    public void loadContent() {

    }

    @Override
    protected void loadData() {
        eventStore.fetchAll(new EventLoadCallback(this, this));
    }

    @Override
    protected void loadItem(boolean showProgress) {
        // Hides both the scroll container and the content view and starts the spinner before
        // fetching only the item with itemId. EventDataCallback reverses this, showing
        // scrollContainer on success or content on failure.
        scrollContainer.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.VISIBLE);
        loadingWheel.spin();

        eventStore.fetchPage(itemId, new EventDataCallback(this));
    }

    /**
     * Same as loadItem: fetches the single event (EventLoadCallback calls it by this name when
     * the id is not in the cached list).
     */
    final void showLoading(boolean showProgress) {
        loadItem(showProgress);
    }

    /**
     * Fills every event-dependent view from event, which a callback must have set first. Binding
     * again replaces the speaker adapter and reruns the RSVP and rating checks.
     */
    final void bindEvent() {

        title.setText(event.getTitle());

        coverImage.setCover(event.getCoverUrl());

        SimpleDateFormat timeFormat = new SimpleDateFormat("MMM d, h:mm a");

        // Same-day events omit the end date. An event from 9:00 to 11:30 on Mar 5 shows "Mar 5,
        // 9:00 AM - 11:30 AM", while one ending Mar 6 shows "Mar 5, 9:00 AM - Mar 6, 11:30 AM".
        if (event.getStartDay().equals(event.getEndDay())) {
            SimpleDateFormat endTimeFormat = new SimpleDateFormat("h:mm a");
            time.setText(String.format("%s - %s", timeFormat.format(event.getStartTime()), endTimeFormat.format(event.getEndTime())));
        } else {
            time.setText(String.format("%s - %s", timeFormat.format(event.getStartTime()), timeFormat.format(event.getEndTime())));
        }

        if (event.getLocation() != null) {
            locationTitle.setText(event.getLocation().getName());
            locationContainer.setVisibility(View.VISIBLE);
        } else {
            locationContainer.setVisibility(View.GONE);
        }

        Category category = event.getCategory();
        // A missing category hides the label; otherwise its name is shown with a "#" prefix, so
        // "Workshop" becomes "#Workshop".
        if (category != null) {
            categories.setText("#" + category.getName());
            categories.setVisibility(View.VISIBLE);
        } else {
            categories.setVisibility(View.GONE);
        }

        description.setText(event.getDescription());


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        sponsorsAdapter = new UserAdapter(getActivity(), event.getSpeakers(), level);
        speakersList.setLayoutManager(layoutManager);
        speakersList.setAdapter(wrapAdapter(sponsorsAdapter));

        // RsvpStatusCallback and RatingLoadCallback run through AccessChecker; the latter restores
        // any saved rating and feedback for this event from ratingStore.
        AccessChecker.check(getActivity(), new RsvpStatusCallback(this));
        AccessChecker.check(getActivity(), new RatingLoadCallback(this));

        updateSectionVisibility();
    }


    /**
     * Only hides cards: description when it is empty; rating, Q&A and notes when settings disallow
     * them; speakers when disallowed or when the list is empty. Nothing here sets a card back to
     * VISIBLE, though showRsvpConfirmed can later show the rating container again when ratings are
     * allowed.
     */
    private void updateSectionVisibility() {
        if (StringUtils.isEmpty(event.getDescription())) {
            descriptionCard.setVisibility(View.GONE);
        }
        if (!settings.allowRatings()) {
            ratingContainer.setVisibility(View.GONE);
        }
        if (!settings.allowQuestions()) {
            qandaCard.setVisibility(View.GONE);
        }
        if (!settings.allowNotes()) {
            notesCard.setVisibility(View.GONE);
        }
        if (!settings.showSpeakers() || event.getSpeakers().isEmpty()) {
            speakersCard.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a JSON payload from the current rating bar value and feedback text and saves it as an
     * EventRating. The rating is stored as a string, so 3.5 becomes "3.5".
     */
    final void submitRating() {
        float rating = ratingBar.getRating();
        String feedback = feedbackEdit.getText().toString();
        JSONObject payload = new JsonBuilder().put("event_id", event.getId())
                .put("rating", String.valueOf(rating)).put("feedback", feedback).build();
        EventRating eventRating = new EventRating(payload);
        ratingStore.save(eventRating);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the result on to the child fragments
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        // getFragments can return null when no child fragment has been added, hence the check
        // before forwarding the result to each child.
        if (childFragments != null) {
            for (Fragment childFragment : childFragments) {
                childFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Unconfirmed state shows only the RSVP button and hides the badge, the event actions and the
     * rating container.
     */
    final void showRsvpButton() {
        rsvpBadge.setVisibility(View.GONE);
        rsvpButton.setVisibility(View.VISIBLE);
        eventActions.setVisibility(View.GONE);
        ratingContainer.setVisibility(View.GONE);
    }

    /**
     * Confirmed state swaps the button for the badge and reveals the actions and, when settings
     * allow ratings, the rating bar.
     */
    final void showRsvpConfirmed() {
        rsvpBadge.setVisibility(View.VISIBLE);
        rsvpButton.setVisibility(View.GONE);
        // The rating bar itself is forced visible, but its container still follows the
        // allowRatings setting.
        ratingContainer.setVisibility(settings.allowRatings() ? View.VISIBLE : View.GONE);
        eventActions.setVisibility(View.VISIBLE);
        ratingBar.setVisibility(View.VISIBLE);
    }

    /**
     * Package-private so the listener and callback classes here can use them. event is set by
     * EventLoadCallback and EventDataCallback and read by the RSVP, notes, Q&A and rating classes.
     * ratingStore and rsvpStore are used by RatingLoadCallback and RsvpCallback, and
     * scrollContainer by EventDataCallback.
     */
    View bottomBar;
    ObservableScrollView scrollContainer;
    EditText feedbackEdit;
    RatingBar ratingBar;
    EventRatingRepository ratingStore;
    EventItemSession event;
    View ratingSubmitContainer;
    EventRsvpRepository rsvpStore;
    /**
     * settings and eventStore are assigned in onCreate and used only inside this class.
     */
    private EventSettings settings;
    private EventRepository eventStore;


}
