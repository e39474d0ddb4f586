/*
 * Shows one month of events as a calendar with day decorations, a month label with previous and
 * next controls, and a sticky-header list of that month's events narrowed by location and category
 * filters. The "my_calendar_mode" argument picks the source: EventsRepository.loadEvents in that
 * mode, which also hides the filter button, or EventRepository.fetch and fetchAll otherwise.
 * loadData calls loadEvents. setEvents takes a loaded RecordList, decorates the calendar, picks
 * the first future date and calls setupCalendar. setupCalendar loads again, and populateList
 * builds a fresh adapter for the selected month. Filter choices arrive on the EventBus as
 * EventConfig, and updated events arrive as PostEvent, while the view exists.
 */
package io.aida.plato.activities.event_calendars;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.assessments.CategorySet;
import io.aida.plato.assessments.Event;
import io.aida.plato.assessments.LocationFilter;
import io.aida.plato.assessments.RecordList;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.data.EventRepository;
import io.aida.plato.data.EventsRepository;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.views.ListHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Event Calendar Fragment
 * Displays the Calendar view for the Events
 */

public class EventCalendarFragment
        extends BaseFragment {
    RecordList eventList = new RecordList<>();
    /**
     * Replaced on every populateList. The previous decoration is removed before the new one is
     * added.
     */
    private com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration itemDecoration;
    private LinearLayoutManager layoutManager;
    private EventCalendarAdapter adapter;

    private EventRepository calendarLoader;
    private EventsRepository eventLoader;

    private boolean myCalendarMode;
    private RecyclerView recyclerView;

    //ui elements
    FrameLayout filterView;
    ImageView closeView;
    FloatingActionButton filterButton;

    private MaterialCalendarView calendarView;
    private View monthContainer;
    private TextView monthText;
    private Button cancelButton;
    private Button applyButton;
    private ImageView nextMonth;
    private ImageView prevMonth;
    String featureId;
    View mask;
    View calendarContainer;

    LocationFilter locationFilter = new LocationFilter();
    CategorySet categoryFilter = new CategorySet();

    /**
     * Drives both the calendar selection and the month shown in the list. It starts at the current
     * time and setEvents resets it.
     */
    Date selectedDate = new Date();
    Date today = new Date();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Defaults to false when the argument is absent, which selects the server-backed calendar.
        myCalendarMode = bundle.getBoolean("my_calendar_mode", false);
        featureId = bundle.getString("feature_id");
        calendarLoader = new EventRepository(getActivity(), featureId, level);
        eventLoader = new EventsRepository(getActivity(), level);
    }

    @Override
    public void loadContent() {
        // In my-calendar mode nothing is fetched from the server, so a refresh does nothing there.
        if (!myCalendarMode) {
            calendarLoader.fetch(new EventUpdateCallback(this));
        }
    }

    /**
     * Same as loadContent: syncs the calendar from the server (refresh calls it by this name).
     */
    public void syncData() {
        loadContent();
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        filterView = (FrameLayout) getView().findViewById(R.id.filter_view);
        closeView = (ImageView) getView().findViewById(R.id.close_view_pager);

        themeColors.setGradientBackground(getView());

        mask = getView().findViewById(R.id.mask);
        monthContainer = getView().findViewById(R.id.month_container);
        monthText = (TextView) getView().findViewById(R.id.month_text);
        filterButton = (FloatingActionButton) getView().findViewById(R.id.filter_btn);
        calendarView = (MaterialCalendarView) getView().findViewById(R.id.calendar);
        calendarContainer = getView().findViewById(R.id.calendar_container);
        cancelButton = (Button) getView().findViewById(R.id.calendar_cancel);
        applyButton = (Button) getView().findViewById(R.id.calendar_apply);
        prevMonth = (ImageView) getView().findViewById(R.id.prev_month);
        nextMonth = (ImageView) getView().findViewById(R.id.next_month);
        ListHelper.configure(recyclerView);
        // Filters are not offered in my-calendar mode.
        if (myCalendarMode) {
            filterButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void setupViews() {
        filterButton.setOnClickListener(new EventsFilterShowListener(this));
        calendarView.setOnDateChangedListener(new DateSelectListener(this));

        calendarView.setOnMonthChangedListener(new DateChangeListener(this));
        applyButton.setOnClickListener(new ConfirmDateClickListener(this));
        cancelButton.setOnClickListener(new HideCalendarClickListener(this));

        monthText.setOnClickListener(new ShowCalendarClickListener(this));

        prevMonth.setOnClickListener(new PreviousMonthClickListener(this));
        nextMonth.setOnClickListener(new NextMonthClickListener(this));

    }

    /**
     * Closes the filter panel together with its mask and close icon, and brings the filter button
     * back.
     */
    final void hideFilter() {
        filterView.setVisibility(View.GONE);
        mask.setVisibility(View.GONE);
        closeView.setVisibility(View.GONE);
        filterButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData() {
        filterButton.setColorNormal(themeColors.getSecondaryColor());

        // An outline icon means no filter is active, and a filled icon means at least one is.
        if (categoryFilter.isEmpty() && locationFilter.isEmpty()) {
            filterButton.setIconDrawable(new BitmapDrawable(BitmapUtils.getTintedBitmap(getActivity(), R.drawable.floating_filter,
                   themeColors.getSecondaryTextColor())));
        } else {
            filterButton.setIconDrawable(new BitmapDrawable(BitmapUtils.getTintedBitmap(getActivity(), R.drawable.floating_filter_filled,
                    themeColors.getSecondaryTextColor())));
        }

        themeColors.setCardBackground(monthContainer);
        monthText.setTextColor(themeColors.getSecondaryColor());
        calendarContainer.setBackgroundColor(themeColors.getWhite());
        applyButton.setBackgroundColor(themeColors.getWhite());
        cancelButton.setBackgroundColor(themeColors.getWhite());

        applyButton.setTextColor(themeColors.getSecondaryColor());
        cancelButton.setTextColor(themeColors.getCardTextColor());
        // The selection colour is the arrow colour at 30% alpha.
        calendarView.setSelectionColor(BitmapUtils.adjustAlpha(calendarView.getArrowColor(), 0.3f));

        prevMonth.setImageBitmap(BitmapUtils.getTintedBitmap(getActivity(), R.drawable.previous_black, themeColors.getCardTextColor()));
        nextMonth.setImageBitmap(BitmapUtils.getTintedBitmap(getActivity(), R.drawable.next_black, themeColors.getCardTextColor()));

        closeView.setImageBitmap(BitmapUtils.getTintedBitmap(getActivity(), R.drawable.close_filled, themeColors.getPrimaryTextColor()));

    }

    public void onEvent(PostEvent postEvent) {
        // Only posts whose source is "Event" are handled. Their text is parsed as JSON into a
        // session that replaces the listed event with the same id.
        if (postEvent.source.equals("Event")) {
            io.aida.plato.assessments.EventItemSession item = new io.aida.plato.assessments.EventItemSession(JsonUtils.parse(postEvent.text));
            // Before populateList has run there is no adapter, and the update is dropped.
            if (adapter != null) {
                adapter.updateItem(item);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration follows the view's lifetime (unregistered in onDestroyView), because both
        // onEvent handlers touch views.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * Applies filters chosen in the filter panel. Like onEvent(PostEvent) it skips a null
     * adapter; populateList later builds the adapter with the stored filters.
     */
    public void onEvent(EventConfig config) {
        categoryFilter = config.categories;
        locationFilter = config.locations;
        // Same outline-or-filled icon rule as bindData, applied to the newly chosen filters.
        if (config.locations.isEmpty() && config.categories.isEmpty()) {
            filterButton.setIconDrawable(new BitmapDrawable(getResources(),
                    BitmapUtils.getTintedBitmap(getActivity(), R.drawable.floating_filter,
                            themeColors.getSecondaryTextColor())));
        } else {
            filterButton.setIconDrawable(new BitmapDrawable(getResources(),
                    BitmapUtils.getTintedBitmap(getActivity(), R.drawable.floating_filter_filled,
                            themeColors.getSecondaryTextColor())));
        }
        if (adapter != null) {
            adapter.updateFilters(locationFilter, categoryFilter);
        }

        hideFilter();
    }

    @Override
    public void onDestroyView() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.event_calendar;
    }

    final void loadEvents() {
        // An empty one-element array is handed to the callback. This method does not read it
        // afterwards.
        final RecordList[] calendarEvents = new RecordList[1];
        if (myCalendarMode) {

            eventLoader.loadEvents(new EventsSelectCallback(this, calendarEvents));
        } else {

            calendarLoader.fetchAll(new EventsFilterDataCallback(this, this, calendarEvents));
        }
    }

    void setEvents(RecordList calendarEvents) {

        // Old decorators are cleared first, so repeated loads do not stack day markers.
        calendarView.removeDecorators();
        calendarView.addDecorator(new EventCalendarDecorator(this, calendarEvents));
        // Selects the first future event date, which the calendar then opens on.
        selectedDate = calendarEvents.firstFutureDate();
        setupCalendar();
    }

    final void setupCalendar() {
        // The formatted month string serves both as the label text and as the key filterByMonth
        // matches on.
        SimpleDateFormat month_date = new SimpleDateFormat("MMM - y");
        calendarView.setSelectedDate(selectedDate);
        calendarView.setCurrentDate(selectedDate);
        // A new layout manager is created on every setup, and populateList attaches it to the
        // list.
        layoutManager = new LinearLayoutManager(getActivity());
        final RecordList[] calendarEvents = new RecordList[1];
        if (myCalendarMode) {

            eventLoader.loadEvents(new EventsDateSelectCallback(this, calendarEvents, month_date));
        } else {

            calendarLoader.fetchAll(new EventDateCallback(this, this, calendarEvents, month_date));
        }
    }

    final void populateList(SimpleDateFormat month_date,RecordList calendarEvents) {
        // Keeps only events whose month string equals that of selectedDate.
        RecordList items = calendarEvents.filterByMonth(month_date.format(selectedDate));
        monthText.setText(month_date.format(selectedDate));
        //populate
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.removeAllViews();
        // A new adapter is built on every call with the current filters, so chosen filters carry
        // over to each month shown.
        adapter = new EventCalendarAdapter(getActivity(), items, level, featureId, locationFilter, categoryFilter, myCalendarMode);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(wrapAdapter(adapter));
        // The header decoration is built on the unwrapped adapter, because it needs the
        // StickyRecyclerHeadersAdapter methods.
        itemDecoration = new com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration(adapter);

        recyclerView.addItemDecoration(itemDecoration);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Scrolls to the first event on the selected day. If that day has no events, the list
        // stays at the top.
        RecordList dateEvents = items.filterByDate(selectedDate);
        // check if we have date events and scroll to them
        if (dateEvents.size() > 0) {
            int positionInList = items.positionOf((Event) dateEvents.get(0));
            recyclerView.scrollToPosition(positionInList);
        }
    }

    @Override
    public void refresh() {
        syncData();
    }

    /**
     * loadData rebuilds the calendar from the repositories, while refresh only syncs through
     * loadContent.
     */
    @Override
    protected void loadData() {
        loadEvents();
    }
}
