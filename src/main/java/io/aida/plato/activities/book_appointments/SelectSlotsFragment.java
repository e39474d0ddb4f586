/*
 * Shows one user's appointment slots for a single day and lets the day be changed through a pop-up
 * calendar. onCreate parses the user from the "user" argument and reads that user's stored slot
 * requests. The BaseFragment hooks find, wire and theme the views. loadContent shows a spinner and
 * asks dataHelper for slots, passing SlotsLoadedCallback. bindUser fills the profile, adds the day
 * decorators and picks a starting day, and then refreshSlots redraws everything for chosenDate.
 * The package-visible fields are shared with the listener and decorator classes, which read and
 * write them directly.
 */
package io.aida.plato.activities.book_appointments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.AppointmentList;
import io.aida.plato.assessments.AppointmentSlotList;
import io.aida.plato.assessments.User;
import io.aida.plato.data.SlotRequestRepository;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.utils.views.ListHelper;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class SelectSlotsFragment extends BaseFragment {

    User user;

    /**
     * Starts empty, so the decorators and refreshSlots always have a schedule to query. The
     * decorators re-read it on every calendar redraw.
     */
    AppointmentSlotList slotSchedule = new AppointmentSlotList();
    /**
     * Pending day from the calendar widget, written by DateChangedListener and
     * MonthChangedListener. It takes effect only when ApplyCalendarClickListener copies it into
     * chosenDate.
     */
    Date selectedDate = new Date();
    /**
     * The day whose slots are on screen. refreshSlots sets the calendar, the header text and the
     * list from it.
     */
    Date chosenDate = new Date();

    /**
     * Read once in onCreate and passed to every SlotAdapter that refreshSlots builds.
     */
    private AppointmentList slotRequests;

    private View profileCard;
    private TextView profileName;
    private ImageView profileImage;
    private RelativeLayout noSlotsCard;
    private TextView noSlotsText;
    protected View loadingOverlay;
    private View loadingContainer;
    private TextView loadingText;

    private MaterialCalendarView calendar;
    /**
     * Left package-visible together with mask so the apply and cancel listeners can fade the panel
     * and hide the mask.
     */
    View calendarContainer;
    View mask;
    private Button cancelButton;
    private Button applyButton;

    private TextView dateText;
    private View dateContainer;
    private ImageView prevDateButton;
    private ImageView nextDateButton;

    private RecyclerView slotList;
    private View bottomBar;
    private TextView emergencyText;
    private ImageView emergencyPhone;
    private com.pnikosis.materialishprogress.ProgressWheel progressWheel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();

        // getArguments() returning null would throw on this line, so the fragment has to be
        // created with arguments that hold a "user" JSON string.
        this.user = new User(JsonUtils.toJsonObject(b.getString("user")));

        SlotRequestRepository slotRequestsDataHelper = new SlotRequestRepository(getActivity(), level);
        // The stored requests are returned directly, keyed by the user's id, so they are ready
        // before any view exists.
        this.slotRequests = slotRequestsDataHelper.getRequestsById(this.user.getId());

    }

    @Override
    public void initViews() {
        this.profileCard = getView().findViewById(R.id.profile_card);
        this.profileName = (TextView) getView().findViewById(R.id.profile_name);
        this.profileImage = (ImageView) getView().findViewById(R.id.profile_image);

        this.dateContainer = getView().findViewById(R.id.date_container);
        this.dateText = (TextView) getView().findViewById(R.id.date_text);

        this.slotList = (RecyclerView) getView().findViewById(R.id.list);

        this.mask = getView().findViewById(R.id.mask);

        this.calendar = (MaterialCalendarView) getView().findViewById(R.id.calendar);
        this.calendarContainer = getView().findViewById(R.id.calendar_container);
        this.cancelButton = (Button) getView().findViewById(R.id.calendar_cancel);
        this.applyButton = (Button) getView().findViewById(R.id.calendar_apply);

        this.prevDateButton = (ImageView) getView().findViewById(R.id.prev_date);
        this.nextDateButton = (ImageView) getView().findViewById(R.id.next_date);

        this.noSlotsCard = (RelativeLayout) getView().findViewById(R.id.no_slots_available_card);
        this.noSlotsText = (TextView) getView().findViewById(R.id.no_slots_available);

        this.loadingOverlay = getView().findViewById(R.id.loading_overlay);
        this.loadingContainer = getView().findViewById(R.id.loading_container);
        this.loadingText = (TextView) getView().findViewById(R.id.loading_text);

        this.bottomBar = getView().findViewById(R.id.bottom_bar);
        this.emergencyText = (TextView) getView().findViewById(R.id.emergency_text);
        this.emergencyPhone = (ImageView) getView().findViewById(R.id.emergency_phone);
        this.progressWheel = (com.pnikosis.materialishprogress.ProgressWheel) getView().findViewById(R.id.progress_wheel);

        ListHelper.prepare(this.slotList);
    }

    @Override
    public void setupViews() {
        // Every listener gets this fragment so it can read and write the shared fields above.
        this.calendar.setOnDateChangedListener(new DateChangedListener(this));
        this.calendar.setOnMonthChangedListener(new MonthChangedListener(this));
        this.applyButton.setOnClickListener(new ApplyCalendarClickListener(this));
        this.cancelButton.setOnClickListener(new CancelCalendarClickListener(this));

        // The date header, the two arrow buttons and the bottom bar hand their taps to listeners
        // that also hold this fragment.
        this.dateText.setOnClickListener(new ShowLocationClickListener(this));
        this.prevDateButton.setOnClickListener(new PreviousDayClickListener(this));
        this.nextDateButton.setOnClickListener(new NextDayClickListener(this));

        this.bottomBar.setOnClickListener(new DialPhoneClickListener(this));
    }

    @Override
    public void bindData() {
        themeColors.applyBackground(getView());

        themeColors.styleCard(this.profileCard, Arrays.asList(
                this.profileName
        ));

        themeColors.styleBar(this.loadingContainer, Arrays.asList(
                this.loadingText
        ));

        themeColors.styleBar(this.bottomBar, Arrays.asList(
                this.emergencyText
        ));

        themeColors.styleHeader(this.dateContainer);
        this.dateText.setTextColor(themeColors.primaryTextColor());

        themeColors.styleTexts(Arrays.asList(
                this.noSlotsText
        ));

        this.calendarContainer.setBackgroundColor(themeColors.primaryColor());
        this.applyButton.setBackgroundColor(themeColors.primaryColor());
        this.cancelButton.setBackgroundColor(themeColors.primaryColor());
        this.applyButton.setTextColor(themeColors.primaryTextColor());
        this.cancelButton.setTextColor(themeColors.secondaryTextColor());

        // The selection highlight is derived from the calendar's arrow color with an alpha factor
        // of 0.3, so it follows whatever arrow color the widget has.
        this.calendar.setSelectionColor(io.aida.plato.utils.BitmapUtils.withAlpha(this.calendar.getArrowColor(), 0.3f));

        // The label comes from the localized string table by key, not from a hard-coded text.
        this.noSlotsText.setText(strings.get("appointment.labels.noslotsavailable"));

        // The icons are tinted at runtime from black drawables so they follow the theme's text
        // colors.
        this.prevDateButton.setImageBitmap(io.aida.plato.utils.BitmapUtils.tint(getActivity(), R.drawable.previous_black, themeColors.secondaryTextColor()));
        this.nextDateButton.setImageBitmap(io.aida.plato.utils.BitmapUtils.tint(getActivity(), R.drawable.next_black, themeColors.secondaryTextColor()));
        this.emergencyPhone.setImageBitmap(io.aida.plato.utils.BitmapUtils.tint(getActivity(), R.drawable.phone_black_filled, themeColors.primaryTextColor()));

        this.progressWheel.setBarColor(themeColors.secondaryTextColor());

        this.emergencyText.setText("Need an Appointment on this date. Call us");
    }

    @Override
    public void loadContent() {
        // The overlay and spinner are shown before the request starts. The loaded slots go to the
        // callback, which is built with this fragment.
        this.loadingOverlay.setVisibility(View.VISIBLE);
        this.progressWheel.spin();

        dataHelper.loadSlots(this.user, new SlotsLoadedCallback(this));
    }

    final void bindUser() {
        // A non-blank image URL is loaded remotely, and anything else falls back to the bundled
        // default picture. RGB_565 stores two bytes per pixel instead of four, with no
        // transparency.
        if (StringUtils.isNotBlank(this.user.getImageUrl())) {
            Picasso.with(getActivity()).load(this.user.getImageUrl())
                    .config(Bitmap.Config.RGB_565)
                    .into(this.profileImage);
        } else {
            Picasso.with(getActivity()).load(R.drawable.profile_default)
                    .config(Bitmap.Config.RGB_565)
                    .into(this.profileImage);
        }

        this.profileName.setText(this.user.getName());

        // Both decorators query slotSchedule. A day with open slots gets a highlight dot, a day
        // with only taken slots gets a muted dot, and a day with no slots gets neither.
        this.calendar.addDecorator(new AvailableDaysDecorator(this));
        this.calendar.addDecorator(new UnavailableDaysDecorator(this));

        // The first listed date becomes the starting day. With an empty schedule it falls back to
        // today, which then shows the no-slots card.
        ArrayList<Date> availableDays = this.slotSchedule.getDates();
        if (availableDays.size() != 0) {
            this.chosenDate = availableDays.get(0);
        } else {
            this.chosenDate = new Date();
        }

        refreshSlots();
    }

    final void refreshSlots() {
        // In an English default locale, 5 March is shown as "05 - Mar".
        SimpleDateFormat df = new SimpleDateFormat("dd - MMM");

        // Selecting chosenDate and scrolling the calendar to it keeps the pop-up in step with the
        // list the next time it opens.
        this.calendar.setSelectedDate(this.chosenDate);
        this.calendar.setCurrentDate(this.chosenDate);

        // The schedule is narrowed to the chosen day's slots, and everything below works on that
        // subset.
        AppointmentSlotList slots = this.slotSchedule.forDate(this.chosenDate);

        this.dateText.setText(df.format(this.chosenDate));

        // The slot cells are laid out in two columns.
        GridLayoutManager lm = new GridLayoutManager(getActivity(), 2);

        // The call bar is offered when a day has no slots or is fully booked, and only if the user
        // has a non-blank phone number. A day with at least one open slot hides it. For example, a
        // day with four slots, all taken, hides the no-slots card and, if a phone is set, shows
        // the bar.
        if (slots.isEmpty()) {
            this.noSlotsCard.setVisibility(View.VISIBLE);

            if (StringUtils.isNotBlank(user.getPhone())) {
                this.bottomBar.setVisibility(View.VISIBLE);
            }
        } else {
            this.noSlotsCard.setVisibility(View.GONE);

            if (slots.isFullyBooked()) {
                if (StringUtils.isNotBlank(user.getPhone())) {
                    this.bottomBar.setVisibility(View.VISIBLE);
                }
            } else {
                this.bottomBar.setVisibility(View.GONE);
            }
        }

        // A fresh adapter is built on each refresh, pairing this day's slots with the user's
        // existing requests.
        final SlotAdapter adapter = new SlotAdapter(getActivity(), level, this.user, slots, slotRequests);

        this.slotList.setLayoutManager(lm);
        this.slotList.setHasFixedSize(false);
        this.slotList.setAdapter(this.wrapAdapter(adapter));

        ListHelper.prepare(this.slotList);
        this.slotList.removeAllViews();
        this.slotList.setLayoutManager(lm);
        this.slotList.setHasFixedSize(true);
        this.slotList.setAdapter(this.wrapAdapter(adapter));

        if (adapter != null) {
            adapter.notifySlotsChanged();
        }
    }

    @Override
    public void refresh() {
        loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_slots;
    }

    @Override
    protected void loadData() {
        bindUser();
        runRefresh();
    }
}
