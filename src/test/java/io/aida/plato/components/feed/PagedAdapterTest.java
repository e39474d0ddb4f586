/*
 * Builds PagedAdapter instances over a bare FrameLayout holding only the new-data banner and the
 * loading view, with a RemoteScrollListener whose loadMore only counts calls. Each test drives the
 * adapter directly through addPending, appendItems, setQuery, replaceItem and removeItem, and
 * through LoadMoreCallback results. Cards written "id HH" take their order and the paging cursor
 * from the hour. The shown order comes from getVisibleItems and the held list from getLoadedItems.
 */
package io.aida.plato.components.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;
import io.aida.plato.assessments.CardItem;
import io.aida.plato.assessments.Exhibitor;
import io.aida.plato.assessments.ExhibitorList;
import io.aida.plato.assessments.FeedItem;
import io.aida.plato.assessments.PostList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The paging and merge rules of PagedAdapter (timeline, social wall) and of a page's arrival. */
public class PagedAdapterTest extends AppTestCase {

    private FrameLayout screen;
    private View banner;
    private View loading;
    private RemoteScrollListener<PostList> paging;
    /**
     * Counts loadMore calls, so a test can see when the adapter asks for the next page.
     */
    private int loadMoreCalls;
    private PagedAdapter<CardItem, RecyclerView.ViewHolder> adapter;

    @Before
    public void makeAdapter() {
        Context context = RuntimeEnvironment.getApplication();
        screen = new FrameLayout(context);
        banner = new View(context);
        // The banner and loading views get the ids the adapter and listener look up inside the
        // screen.
        banner.setId(R.id.new_data);
        loading = new View(context);
        loading.setId(R.id.loading_container);
        screen.addView(banner);
        screen.addView(loading);
        // loadMore is overridden, so no request is ever made.
        paging = new RemoteScrollListener<PostList>(null, screen, null, false) {
            @Override
            public void loadMore() {
                loadMoreCalls++;
            }
        };
        adapter = adapterOf(new PostList());
    }

    /**
     * Every adapter shares the same listener and screen and is never attached to a list, so
     * creating a holder throws and binding does nothing.
     */
    private <T extends Comparable> PagedAdapter<T, RecyclerView.ViewHolder> adapterOf(ItemList<T> items) {
        return new PagedAdapter<T, RecyclerView.ViewHolder>(items, paging, screen) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                throw new UnsupportedOperationException("no list in this test");
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        };
    }

    @Test
    public void aFirstPageFillsAnEmptyListAndTheSamePageAgainChangesNothing() throws Exception {
        // Cards a at 10:00, b at 09:00 and c at 08:00 fill an empty list directly, and no banner
        // shows.
        adapter.addPending(page("a 10", "b 09", "c 08"));
        assertEquals("[a, b, c]", shown());
        assertEquals(View.GONE, banner.getVisibility());

        // A repeat first page whose cards are all already held changes nothing, even when it is
        // shorter.
        adapter.addPending(page("a 10", "b 09"));
        assertEquals("[a, b, c]", shown());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aChangedFirstPageWaitsBehindTheBannerUntilTapped() throws Exception {
        adapter.addPending(page("a 10", "b 09", "c 08"));
        // A first page with the newer card n is kept pending: the list still shows a, b, c and the
        // banner appears.
        adapter.addPending(page("n 11", "a 10", "b 09"));
        assertEquals("[a, b, c]", shown());
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The tap replaces the list with the pending page and drops c, so the loaded and visible
        // lists agree.
        assertTrue(banner.performClick());
        assertEquals("[n, a, b]", shown());
        assertEquals("[n, a, b]", ids(adapter.getLoadedItems()));
        assertEquals(View.GONE, banner.getVisibility());
        // a short list asks for the next page at once
        assertEquals(1, loadMoreCalls);
    }

    @Test
    public void aNextPageAddsOnlyTheCardsAfterTheLastOneHeld() throws Exception {
        adapter.addPending(page("a 10", "b 09"));
        // The cursor is the epoch seconds of the oldest held card, b at 09:00.
        assertEquals(String.valueOf(date(9).getTime() / 1000), adapter.getLoadedItems().getCursor());

        // b is already held, so only the older cards c and d are appended.
        adapter.appendItems(page("b 09", "c 08", "d 07"));
        assertEquals("[a, b, c, d]", shown());
        assertEquals("[a, b, c, d]", ids(adapter.getLoadedItems()));
        assertEquals(1, loadMoreCalls);
    }

    @Test
    public void aSearchThatMatchesNothingLoadedShowsTheMatchesOfLaterPages() throws Exception {
        PagedAdapter<Exhibitor, RecyclerView.ViewHolder> exhibitors = adapterOf(new ExhibitorList());
        exhibitors.addPending(exhibitors("Acme", "Birch"));
        // Nothing loaded matches "cloud", so nothing is visible. The later match with "Cloudy"
        // shows that matching ignores case.
        exhibitors.setQuery("cloud");
        assertEquals(0, exhibitors.getItemCount());

        // Birch is already held, so Cloudy and Delta are appended, and the filter shows only
        // Cloudy.
        exhibitors.appendItems(exhibitors("Birch", "Cloudy", "Delta"));
        assertEquals(1, exhibitors.getItemCount());
        assertEquals("Cloudy", exhibitors.getVisibleItems().get(0).getName());
    }

    @Test
    public void aChangedOrDeletedCardIsFoundByItsTypeAndId() throws Exception {
        adapter.addPending(page("a 10", "b 09"));
        // A card with b's type and id but a like count of 5; replaceItem swaps it in at index 1.
        JSONObject liked = card("b 09").put("likes_count", 5);
        adapter.replaceItem(new PostList(new JSONArray().put(liked)).get(0));
        assertEquals(5, ((FeedItem) adapter.getVisibleItems().get(1)).getLikeCount());

        // A Notification with id a is a different card from Post a, so nothing is removed until
        // Post a itself is passed.
        adapter.removeItem(new PostList(new JSONArray().put(card("a 10").put("type", "Notification"))).get(0));
        assertEquals("[a, b]", shown());
        adapter.removeItem(page("a 10").get(0));
        assertEquals("[b]", shown());
    }

    @Test
    public void anEmptyPageEndsPagingAndAFailedOneLeavesItOn() throws Exception {
        adapter.addPending(page("a 10"));
        // The loading view is made visible so the check can show that the failed result hides it.
        loading.setVisibility(View.VISIBLE);
        // A failed result hides the loading view but keeps paging enabled.
        new LoadMoreCallback(paging).onResult(false, null);
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(paging.isEnabled());

        // A successful empty page turns paging off and leaves the list as it was.
        new LoadMoreCallback(paging).onResult(true, new PostList());
        assertFalse(paging.isEnabled());
        assertEquals("[a]", shown());
    }

    /** Post cards written "id HH": created today at that hour. */
    private static PostList page(String... cards) throws Exception {
        JSONArray array = new JSONArray();
        for (String card : cards) {
            array.put(card(card));
        }
        return new PostList(array);
    }

    private static ExhibitorList exhibitors(String... names) throws Exception {
        JSONArray array = new JSONArray();
        for (String name : names) {
            array.put(new JSONObject().put("id", name).put("name", name));
        }
        return new ExhibitorList(array);
    }

    private static JSONObject card(String card) throws Exception {
        String[] parts = card.split(" ");
        // The hour is inserted as written, so it must have two digits. The day is the same for
        // every card, so the hours alone decide the order.
        return new JSONObject().put("id", parts[0]).put("type", "Post").put("text", parts[0])
                .put("created_at", String.format("2024-08-16T%s:00:00Z", parts[1]));
    }

    private static java.util.Date date(int hour) {
        // Uses the same day and format as card, padding the hour to two digits.
        return CardItem.parseDate(String.format("2024-08-16T%02d:00:00Z", hour));
    }

    private String shown() {
        return ids(adapter.getVisibleItems());
    }

    /**
     * Joins the card ids in list order, for example "[a, b, c]".
     */
    private static String ids(List<CardItem> cards) {
        List<String> ids = new ArrayList<>();
        for (CardItem card : cards) {
            ids.add(card.getId());
        }
        return ids.toString();
    }
}
