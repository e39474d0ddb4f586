/*
 * Hosts the agenda screen: a tab strip and pager with one SessionsListFragment per session date,
 * plus a floating button that opens a filter panel over the pager. loadData calls loadSessions,
 * which calls SessionRepository.load; its AgendaPagerCallback stores the SessionList in sessions
 * and calls setupPager to rebuild the tabs. loadContent, onActivated and refresh call fetch with
 * AgendaSyncCallback instead. FilterButtonListener opens the filter panel. hideFilter closes it,
 * called from CloseFilterListener or when an AgendaFilterState arrives on the EventBus. The
 * received track and location filters are kept here, so the next panel starts from them and the
 * button icon shows whether a filter is active.
 */
package io.aida.plato.activities.agenda;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.LocationFilter;
import io.aida.plato.assessments.SessionList;
import io.aida.plato.assessments.TrackFilter;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.data.SessionRepository;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AgendaFragment extends BaseFragment {

    /**
     * Set by AgendaPagerCallback just before it calls setupPager, which reads its dates and so
     * needs it to be non-null.
     */
    SessionList sessions;
    TabLayout tabs;
    ViewPager pager;
    private SessionRepository loader;
    String featureId;
    private FloatingActionButton filterButton;
    FrameLayout filterView;
    ImageView closeButton;
    /**
     * Both filters start empty and are replaced by each AgendaFilterState; FilterButtonListener
     * turns them into the filter panel's arguments.
     */
    TrackFilter trackFilter = new TrackFilter();
    LocationFilter locationFilter = new LocationFilter();
    View mask;

    /**
     * The per-date pages built by the last setupPager call, cleared and refilled on each rebuild.
     */
    private List<SessionsListFragment> pages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        this.featureId = bundle.getString("feature_id");
        // Built in onCreate because it needs the feature id from the arguments, the activity and
        // the inherited level.
        loader = new SessionRepository(this.getActivity(), this.featureId, this.level);
    }

    @Override
    public void loadContent() {
        // Every activation fetches the sessions. AgendaSyncCallback rebuilds the tabs only if the
        // result differs from the current sessions.
        loader.fetch(new AgendaSyncCallback(this));
    }

    /**
     * Same as loadContent: fetches the sessions from the server (refresh calls it by this name).
     */
    public void onActivated() {
        loadContent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView means onEvent runs only while the
        // views found in initViews exist.
        EventBus.getDefault().register(this);
    }

    /**
     * Receives the filters posted by ApplyFilterListener; each SessionsListFragment page gets the
     * same event and applies it to its own list.
     */
    public void onEvent(AgendaFilterState filterState) {

        this.trackFilter = filterState.trackFilter;
        this.locationFilter = filterState.locationFilter;

        // The filled icon marks an active filter: with no tracks and no locations the plain icon
        // is shown, otherwise the filled one. bindData makes the same choice, so the icon is right
        // after a change and after the view is rebuilt.
        if (filterState.trackFilter.isEmpty() && filterState.locationFilter.isEmpty()) {

            filterButton.setIconDrawable(new BitmapDrawable(
                    BitmapUtils.tint(this.getActivity(),
                            R.drawable.floating_filter, themeColors.getSecondaryTextColor())));
        }
        else {

            filterButton.setIconDrawable(new BitmapDrawable(
                    BitmapUtils.tint(this.getActivity(),
                            R.drawable.floating_filter_filled, themeColors.getSecondaryTextColor())));
        }

        // Applying filters also closes the panel, returning the user to the pager.
        hideFilter();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void initViews() {

        // The listeners and callbacks read these package-private view fields directly, so they are
        // only usable after this method runs.
        themeColors.setGradientBackground(this.getView());
        tabs = (TabLayout) getView().findViewById(R.id.tabs);
        pager = (ViewPager) getView().findViewById(R.id.pager);
        filterButton = (FloatingActionButton) getView().findViewById(R.id.filter_btn);
        filterView = (FrameLayout) getView().findViewById(R.id.filter_view);

        closeButton = (ImageView) getView().findViewById(R.id.close_view_pager);
        mask = getView().findViewById(R.id.mask);
    }

    @Override
    public void setupViews() {
        // Only the open action is wired here; the close button gets its listener each time the
        // panel opens.
        filterButton.setOnClickListener(new FilterButtonListener(this));
    }

    // Hides the filter panel together with its mask and close button
    final void hideFilter() {

        filterView.setVisibility(View.GONE);
        mask.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
    }

    final void loadSessions() {
        // The same fragment is passed both as the target and as the BaseFragment the
        // ResultCallback base class takes.
        loader.load(new AgendaPagerCallback(this, this));
    }

    @Override
    public void bindData() {

        tabs.setBackgroundColor(themeColors.getTabColor());
        tabs.setSelectedTabIndicatorColor(themeColors.getTabTextColor());
        themeColors.styleTabLayout(tabs);
        filterButton.setColorNormal(themeColors.getSecondaryColor());

        if (this.trackFilter.isEmpty() && this.locationFilter.isEmpty()) {

            filterButton.setIconDrawable(new BitmapDrawable(
                    BitmapUtils.tint(this.getActivity(),
                            R.drawable.floating_filter, themeColors.getSecondaryTextColor())));
        }
        else {

            filterButton.setIconDrawable(new BitmapDrawable(
                    BitmapUtils.tint(this.getActivity(),
                            R.drawable.floating_filter_filled, themeColors.getSecondaryTextColor())));
        }

        closeButton.setImageBitmap(BitmapUtils.tint(this.getActivity(), R.drawable.close_filled, themeColors.getPrimaryTextColor()));
    }

    // Rebuilds the pager with one tab per session date
    void setupPager(ViewPager viewPager) {

        // On a reload, the old adapter's fragments, tabs and views are torn down first, so stale
        // pages for dates that may no longer exist do not stay beside the new ones.
        if (viewPager.getAdapter() != null) {
            ((TabPagerAdapter) viewPager.getAdapter()).removeAllFragments();
            tabs.removeAllTabs();
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        // One tab per date: for example, three dates give three tabs titled by
        // DateFormatter.formatTitle, and no dates give an empty pager.
        ArrayList<Date> dates = this.sessions.getDates();

        pages.clear();

        for (Date date : dates) {
            SessionsListFragment fragment = new SessionsListFragment();
            Bundle args = new Bundle();
            args.putParcelable("level", level);
            args.putString("feature_id", featureId);
            // The date travels as formatted text, and SessionsListFragment parses it back with
            // DateFormatter.parse, so both sides rely on the same format.
            args.putString("date", DateFormatter.format(date));
            fragment.setArguments(args);
            pages.add(fragment);
            adapter.addFragment(fragment, DateFormatter.formatTitle(date));
        }

        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);

        // The first page is visible at once, so it is refreshed explicitly; with zero dates there
        // is nothing to refresh.
        if (adapter.getCount() > 0) {
            ((BaseFragment) adapter.getFragments().get(0)).refreshIfReady();
        }
    }

    @Override
    public void refresh() {
        onActivated();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sessions_agenda;
    }

    @Override
    protected void loadData() {
        loadSessions();
    }
}
