/*
 * Shows the user's profile card, calendar and conversation shortcuts, and an activity log list
 * filterable by polls and images. It also provides a slide-up pager opened from the profile image
 * and a settings bottom sheet. `initViews` must run before `setupViews` and `bindData`, since both
 * use the views and tinted bitmaps it fills in. `loadData` checks login and refreshes, `refresh`
 * refetches the current user, and small listener and callback classes read and write the
 * package-visible fields. Post events arrive through an EventBus registration held from
 * `onViewCreated` to `onDestroyView`.
 */
package io.aida.plato.activities.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.base.ContentLoader;
import io.aida.plato.activities.login.LevelEvent;
import io.aida.plato.activities.posts.PostChangeEvent;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.activities.splash.LevelChangedEvent;
import io.aida.plato.app.R;
import io.aida.plato.assessments.PostItem;
import io.aida.plato.assessments.PostList;
import io.aida.plato.components.feed.ItemListFragment;
import io.aida.plato.data.ActivityLogLoader;
import io.aida.plato.data.ResultListener;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.AppBarHelper;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.views.ListHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class ProfileFragment extends BaseFragment implements ContentLoader {

    private View profileCard;
    TextView profileName;
    TextView profileStatus;
    TextView profileDesignation;
    TextView profileCompany;
    TextView profilePoints;
    ImageView profileImage;
    BottomSheetLayout bottomSheet;
    private RecyclerView recyclerView;
    View actionsContainer;

    private View calendarContainer;
    private ImageView calendarIcon;
    private TextView calendarLabel;

    private View conversationsContainer;
    private ImageView conversationsIcon;
    private TextView conversationsLabel;

    private TextView activityLogLabel;

    private CoordinatorLayout coordinatorLayout;
    RelativeLayout pagerView;
    ImageView closePagerIcon;

    ImageView pollsIcon;
    ImageView imagesIcon;

    View mask;

    /**
     * The four filter bitmaps are tinted once in `initViews`, so icons can be swapped between
     * plain and selected without tinting again.
     */
    Bitmap pollFilterBitmap;
    Bitmap pollFilterSelectedBitmap;
    Bitmap gallerySelectedBitmap;
    Bitmap galleryBitmap;

    View pagerContainer;
    ProgressWheel progressWheel;
    View listHeader;

    private View standingImageCard;
    RelativeLayout standingContainer;
    ImageView standingImage;
    TextView standingTitle;

    /**
     * Read from the "feature_id" argument in `onCreate`.
     */
    private String featureId;


    /**
     * Fetches the current user in `loadContent`, with ProfileLoadCallback handling the result.
     */
    UserSessionManager loader;

    /**
     * The same loader is handed to ItemListFragment in `setupList`, so the first activity-log
     * fetch and the list's later use share it.
     */
    private ActivityLogLoader postsLoader;

    /**
     * This one list object is passed to `fetchActivityLog` and to ItemListFragment, and `bindData`
     * reads its "Polls" and "Image" entries to choose icons.
     */
    ArrayList<String> selectedFilters = new ArrayList<>();
    /**
     * The same list as selectedFilters, under the name the filter toggle listeners use.
     */
    final ArrayList<String> filters = selectedFilters;

    /**
     * Stays null until `setupList` runs; both `onEvent` handlers check for that before using it.
     */
    ProfileCardAdapter feedAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.my_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.featureId = getArguments().getString("feature_id");
        loader = new UserSessionManager(getActivity(), level);
        postsLoader = new ActivityLogLoader(getActivity(), level);
    }

    @Override
    public void initViews() {
        this.profileCard = getView().findViewById(R.id.profile_card);
        this.profileName = (TextView) getView().findViewById(R.id.profile_name);
        this.profileStatus = (TextView) getView().findViewById(R.id.profile_status);
        this.profileDesignation = (TextView) getView().findViewById(R.id.profile_designation);
        this.profileCompany = (TextView) getView().findViewById(R.id.profile_company);
        this.profilePoints = (TextView) getView().findViewById(R.id.profile_points);
        this.profileImage = (ImageView) getView().findViewById(R.id.profile_image);
        this.bottomSheet = (BottomSheetLayout) getView().findViewById(R.id.bottomsheet);
        this.recyclerView = (RecyclerView) getView().findViewById(R.id.list);

        this.actionsContainer = getView().findViewById(R.id.actions_container);
        this.calendarContainer = getView().findViewById(R.id.my_calendar_container);
        this.calendarIcon = (ImageView) getView().findViewById(R.id.my_calendar_icon);
        this.calendarLabel = (TextView) getView().findViewById(R.id.my_calendar_label);

        this.conversationsContainer = getView().findViewById(R.id.my_conversations_container);
        this.conversationsIcon = (ImageView) getView().findViewById(R.id.my_conversations_icon);
        this.conversationsLabel = (TextView) getView().findViewById(R.id.my_conversations_label);

        this.activityLogLabel = (TextView) getView().findViewById(R.id.activity_log_label);

        this.profilePoints.setVisibility(View.GONE);

        this.pagerView = (RelativeLayout) getView().findViewById(R.id.slide_view_pager_view);
        this.mask = getView().findViewById(R.id.mask);
        this.coordinatorLayout = (CoordinatorLayout) getView().findViewById(R.id.coordinator_layout);
        this.closePagerIcon = (ImageView) getView().findViewById(R.id.close_view_pager);

        this.pollsIcon = (ImageView) getView().findViewById(R.id.polls);
        this.imagesIcon = (ImageView) getView().findViewById(R.id.images);
        this.listHeader = getView().findViewById(R.id.list_header);
        this.pagerContainer = getView().findViewById(R.id.pager_container);

        this.pollFilterBitmap = BitmapUtils.getTintedBitmap(getActivity(), R.drawable.poll_filter, theme.getAccentColor());
        this.pollFilterSelectedBitmap = BitmapUtils.getTintedBitmap(getActivity(), R.drawable.poll_filter_selected, theme.getAccentColor());
        this.gallerySelectedBitmap = BitmapUtils.getTintedBitmap(getActivity(), R.drawable.gallery_selected, theme.getAccentColor());
        this.galleryBitmap = BitmapUtils.getTintedBitmap(getActivity(), R.drawable.gallery, theme.getAccentColor());

        // Looked up here and given the accent colour in `bindData`.
        this.progressWheel = (ProgressWheel) getView().findViewById(R.id.progress_wheel);
        // Stays hidden until loadActivityLog starts a fetch.
        this.progressWheel.setVisibility(View.GONE);

        this.standingImageCard = getView().findViewById(R.id.standing_image_card);
        this.standingContainer = (RelativeLayout) getView().findViewById(R.id.standing_container);
        this.standingImage = (ImageView) getView().findViewById(R.id.standing_image);
        this.standingTitle = (TextView) getView().findViewById(R.id.standing_title);

        ViewGroup appBarLayout = (ViewGroup) getView().findViewById(R.id.appbarlayout);
        AppBarHelper.setup(appBarLayout);

        // The standing container starts hidden.
        this.standingContainer.setVisibility(View.GONE);
    }

    @Override
    public void setupViews() {
        this.profileImage.setOnClickListener(new ProfileClickListener(this));
        this.calendarContainer.setOnClickListener(new OpenMyCalendarListener(this));
        this.conversationsContainer.setOnClickListener(new OpenConversationsListener(this));
        this.pollsIcon.setOnClickListener(new TogglePollsFilterListener(this));
        this.imagesIcon.setOnClickListener(new ToggleImageFilterListener(this));
        this.listHeader.setOnClickListener(new ClearFiltersListener(this));

        // `setupList` needs `recyclerView`, `bottomSheet` and `getView()`, so it must come after
        // `initViews`.
        this.setupList();
    }

    @Override
    public void bindData() {
        theme.styleBottomSheet(bottomSheet, Arrays.asList(activityLogLabel));
        theme.styleCard(profileCard, Arrays.asList(profileStatus, profileName, profileDesignation, profileCompany, profilePoints));
        theme.styleActions(actionsContainer, Arrays.asList(conversationsLabel, calendarLabel));
        calendarIcon.setImageBitmap(BitmapUtils.getTintedBitmap(getActivity(), R.drawable.agenda, theme.getIconColor()));
        conversationsIcon.setImageBitmap(BitmapUtils.getTintedBitmap(getActivity(), R.drawable.chat_black, theme.getIconColor()));
        closePagerIcon.setImageBitmap(
                BitmapUtils.getTintedBitmap(getActivity(), R.drawable.close_filled, theme.getCloseIconColor()));

        // A key's presence picks the selected icon. For example, `selectedFilters` holding only
        // "Polls" gives the selected polls icon and the plain gallery icon.
        if (this.selectedFilters.contains("Polls")) {
            this.pollsIcon.setImageBitmap(this.pollFilterSelectedBitmap);
        } else {
            this.pollsIcon.setImageBitmap(this.pollFilterBitmap);
        }

        if (this.selectedFilters.contains("Image")) {
            this.imagesIcon.setImageBitmap(this.gallerySelectedBitmap);
        } else {
            this.imagesIcon.setImageBitmap(this.galleryBitmap);
        }

        theme.styleActionsBackground(actionsContainer);

        progressWheel.setBarColor(theme.getAccentColor());
        // The layout must give this card a GradientDrawable background, or the cast throws. The
        // card is then drawn in the highlight colour at 0.2 alpha.
        GradientDrawable imagesBackground = (GradientDrawable) standingImageCard.getBackground();
        imagesBackground.setColor(theme.getHighlightColor());
        standingImageCard.setAlpha(0.2f);
        standingTitle.setTextColor(theme.getHighlightColor());
    }

    @Override
    public void loadContent() {

        // Only the current user is reloaded here; the activity log is fetched by `setupList`.
        loader.fetchCurrentUser(new ProfileLoadCallback(this));
    }


    @Override
    protected void loadData() {
        // Login state is checked before refreshing, so the card shows either the profile or the
        // "Login" state.
        checkLogin();
        runRefresh();
    }

    private void loadActivityLog() {
        // The wheel is shown and spun before the fetch starts, with SettingsLoadCallback given the
        // result.
        this.progressWheel.setVisibility(View.VISIBLE);
        progressWheel.spin();
        this.postsLoader.fetchActivityLog(new SettingsLoadCallback(this), selectedFilters);
    }

    final void checkLogin() {
        // AccessChecker picks ProfileViewUpdater when logged in and LoginRequiredCallback
        // otherwise.
        AccessChecker.ifLoggedIn(getActivity(), new ProfileViewUpdater(this), new LoginRequiredCallback(this));
    }


    final void logout() {
        // Logout only posts a LevelEvent for this level; subscribers to that event do the rest.
        de.greenrobot.event.EventBus.getDefault().post(new LevelEvent(level));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the `unregister` in `onDestroyView`, so post events reach this fragment only
        // while its view exists.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }


    /**
     * Only events whose source is "Post" are parsed and added; any other source leaves `post` null
     * and the event is ignored.
     */
    public void onEvent(PostEvent event) {
        PostItem post = null;
        if (event.source.equals("Post")) {
            post = new PostItem(JsonUtils.parse(event.text));
        }
        if (feedAdapter != null && post != null) {
            feedAdapter.addPost(post);
        }
    }

    /**
     * Same rule as for new posts, but the parsed post updates an existing feed entry.
     */
    public void onEvent(PostChangeEvent event) {
        PostItem post = null;
        if (event.source.equals("Post")) {
            post =  new PostItem(JsonUtils.parse(event.text));
        }
        if (feedAdapter != null && post != null) {
            feedAdapter.updatePost(post);
        }
    }

    @Override
    public void onDestroyView() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }



    /**
     * Starts the activity-log fetch, then builds the feed adapter over an empty PostList.
     * ItemListFragment shares the layout manager, loader and filter list, and also acts as the
     * scroll listener.
     */
    final void setupList() {

        loadActivityLog();

        PostList postList = new PostList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ItemListFragment itemFragment = new ItemListFragment(postsLoader, getView(), layoutManager, false, selectedFilters);

        feedAdapter = new ProfileCardAdapter(
                getActivity(), level, postList, itemFragment, getView(), bottomSheet
        );

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        // The adapter is wrapped by `wrapAdapter` before being set.
        recyclerView.setAdapter(wrapAdapter(feedAdapter));
        recyclerView.setOnScrollListener(itemFragment);
        ListHelper.setup(recyclerView);
    }

    @Override
    public void load(ResultListener<Object> callback) {
        // The callback reports success at once, whether or not the settings menu is shown after
        // the login check.
        AccessChecker.requireLogin(getActivity(), level, new SettingsCallback(this));
        callback.onResult(true, null);
    }


    final void openEditProfile() {
        Intent intent = new Intent(getActivity(), EditProfileModalActivity.class);
        // The fragment's level is passed to the edit screen as the "level" extra.
        new IntentBuilder(intent).put("level", level).build();
        startActivity(intent);
    }

    final void openLanguageSelection() {
        // Language selection is requested by posting a LevelChangedEvent for this level.
        de.greenrobot.event.EventBus.getDefault().post(new LevelChangedEvent(level));
    }

    @Override
    public int getOkIconRes() {
        return R.drawable.modal_settings;
    }


    final void showSettingsMenu() {
        com.flipboard.bottomsheet.commons.MenuSheetView sheet = new com.flipboard.bottomsheet.commons.MenuSheetView(getActivity(),
                com.flipboard.bottomsheet.commons.MenuSheetView.MenuType.LIST, translate("profile.labels.settings"), new ProfileMenuListener(this));

        // the language entry is only offered when several languages are available
        if (level.getApp(getActivity()).getSettings().isMultilingual()) {
            sheet.inflateMenu(R.menu.profile_settings_language);
        } else {
            sheet.inflateMenu(R.menu.profile_settings);
        }

        // The language item exists only in the multilingual menu, so `findItem` can return null
        // for it; the edit and logout items are used from either menu.
        Menu menu = sheet.getMenu();
        MenuItem edit = menu.findItem(R.id.edit);
        MenuItem logout = menu.findItem(R.id.logout);
        MenuItem language = menu.findItem(R.id.language);

        edit.setTitle(translate("profile.labels.edit"));
        logout.setTitle(translate("profile.labels.signout"));

        if (language != null) {
            language.setTitle(translate("profile.labels.language"));
        }

        this.bottomSheet.showWithSheetView(sheet);
    }

    @Override
    public void refresh() {
        // Same as `loadContent`: it refetches the current user only.
        loadContent();
    }

    /**
     * The text for a string key, looked up like every other label (config strings first, then
     * string resources).
     */
    String translate(String key) {
        return strings.translate(key);
    }
}
