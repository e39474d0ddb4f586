/*
 * Shows a calendar card of events with a "see all" button. Events are requested from
 * EventsRepository with an EventsLoadCallback that receives this fragment, so it can reach the
 * package-visible list and state fields. The button opens the full calendar through
 * MyCalendarClickListener.
 */
package io.aida.plato.activities.profile;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.event_calendars.EventCalendarAdapter;
import io.aida.plato.app.R;
import io.aida.plato.assessments.CategorySet;
import io.aida.plato.assessments.LocationFilter;
import io.aida.plato.data.EventsRepository;
import io.aida.plato.utils.views.ListHelper;

import java.util.Arrays;
import java.util.Date;

public class MyCalendarFragment extends BaseFragment  {

    RecyclerView recyclerView;
    private Button seeAllButton;
    LinearLayoutManager layoutManager;
    private EventsRepository calendarPresenter;
    com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration adapter;
    EventCalendarAdapter calendarAdapter;
    TextView upcomingLabel;

    private LinearLayout myCalendarCard;


    /**
     * Starts true, and nothing in this class changes it.
     */
    boolean firstLoad = true;
    /**
     * Set once when the fragment object is created, and not refreshed on later loads.
     */
    Date today = new Date();

    LocationFilter eventsHolder = new LocationFilter();
    CategorySet dateHolder = new CategorySet();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calendarPresenter = new EventsRepository(getActivity(), level);
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.my_calender_view_pager;
    }

    @Override
    public void loadContent() {
        loadEvents();
    }

    @Override
    public void initViews() {
        seeAllButton = (Button) getView().findViewById(R.id.see_all);
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        ListHelper.setupRecyclerView(recyclerView);
        upcomingLabel = (TextView)getView().findViewById(R.id.upcoming);
        myCalendarCard = (LinearLayout)getView().findViewById(R.id.my_calendar_card);
    }

    @Override
    public void setupViews() {
        seeAllButton.setOnClickListener(new MyCalendarClickListener(this));
    }


    /**
     * Both loadContent and loadData come here, and each call starts a new repository request with
     * a new callback.
     */
    private void loadEvents() {
        calendarPresenter.loadEvents(new EventsLoadCallback(this));
    }

    @Override
    public void bindData() {
        // The header style covers the card and its "upcoming" label, and the button style covers
        // the "see all" button.
        themeColors.styleHeader(myCalendarCard, Arrays.asList(upcomingLabel));

        themeColors.styleButtons(Arrays.asList(seeAllButton));

    }

    @Override
    protected void loadData() {
        loadEvents();
    }

}
