/*
 * Shows a feature's timeline and the floating menu for text posts, photos, admin actions and
 * private messages. Two load paths share the TimelineRepository. loadData fetches everything and
 * LoadAdapterCallback builds the adapter. loadContent and refresh load and then refetch into the
 * adapter's pending set through TimelineLoadCallback and PostRefreshCallback. A successful upload
 * result sets uploadPending, so the next refetch shows new posts at once; EventBus events replace
 * or remove single items in place.
 */
package io.aida.plato.activities.timeline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;

import de.greenrobot.event.EventBus;
import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.posts.PostChangeEvent;
import io.aida.plato.activities.posts.PostEvent;
import io.aida.plato.activities.posts.UploadUserImageActivity;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.assessments.NotificationItem;
import io.aida.plato.assessments.PostItem;
import io.aida.plato.assessments.ProfileItem;
import io.aida.plato.assessments.User;
import io.aida.plato.components.images.BitmapScaler;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.components.floatingactionbutton.FloatingActionsMenu;
import io.aida.plato.data.TimelineRepository;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.FileUtils;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.RequestCodes;
import io.aida.plato.utils.ToastUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class TimelineFragment extends BaseFragment {
    /**
     * Size limit passed to BitmapScaler when gallery images are shrunk before upload.
     */
    private final static int MAX_IMAGE_SIZE = 640;
    TimelineRepository postsLoader;
    BottomSheetLayout bottomSheet;
    TimelineAdapter adapter;
    RecyclerView list;
    String featureId;
    /**
     * Set when an upload screen returns RESULT_OK; cleared by PostRefreshCallback once it reveals
     * the pending posts.
     */
    boolean uploadPending = false;
    FloatingActionsMenu actionsMenu;
    /**
     * PostRefreshCallback hides newDataBanner when it shows pending posts directly;
     * ActionsMenuListener toggles overlay.
     */
    View newDataBanner, overlay;
    private FloatingActionButton  postButton, cameraButton, adminButton, privateMsgButton;
    private View loadingContainer;
    LinearLayoutManager layoutManager;
    /**
     * Photo being captured or picked; it is kept through onSaveInstanceState, so a camera result
     * that arrives after recreation still finds its path.
     */
    private File tempImageFile;
    private TimelinePostConfig postConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture file kept across recreation, before any activity result can arrive.
        tempImageFile = FileUtils.getFile(savedInstanceState, "temp_image_file");
        featureId = getArguments().getString("feature_id");
        // The feature must exist in the dashboard config, since it is dereferenced; null settings
        // become defaults in TimelinePostConfig.
        FeatureItem feature = level.createDashboard(getActivity()).getConfig().getFeature(featureId);
        postConfig = new TimelinePostConfig(feature.getSettings());
        postsLoader = new TimelineRepository(getActivity(), featureId, level);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FileUtils.putFile(outState, "temp_image_file", tempImageFile);
    }

    @Override
    public void loadContent() {
        // On success the refetch feeds pending posts through PostRefreshCallback, which needs the
        // adapter that loadData built.
        postsLoader.load(new TimelineLoadCallback(this));
    }

    @Override
    protected void loadData() {
        // The fragment is passed twice: once as the target whose fields are filled, once as the
        // BaseFragment that ResultCallback takes.
        postsLoader.fetchAll(new LoadAdapterCallback(this,this));
    }

    @Override
    protected void onViewReady() {

        // The private message button shows only when post_private_message is true, and then takes
        // its configured title, "Contact Organiser" by default.
        if (!postConfig.isPrivateMessageEnabled()) {
            privateMsgButton.setVisibility(View.GONE);
        } else {
            privateMsgButton.setVisibility(View.VISIBLE);
            privateMsgButton.setTitle(postConfig.getPrivateMessageTitle());
        }

        User user = dataHelper.getUser();
        // Logged-in users get the menu and the post, photo and admin buttons whatever the config
        // says; the private message button keeps the state set above.
        if (user != null && user.isLoggedIn()) {
            actionsMenu.setVisibility(View.VISIBLE);
            postButton.setVisibility(View.VISIBLE);
            cameraButton.setVisibility(View.VISIBLE);
            adminButton.setVisibility(View.VISIBLE);
        } else {
            // For logged-out users the whole menu goes INVISIBLE only when no post option is on;
            // text and photo buttons are dropped one by one. With defaults only the admin button
            // is removed.
            if (!postConfig.hasAnyPostOption())
                actionsMenu.setVisibility(View.INVISIBLE);
            if (!postConfig.isPostTextEnabled())
                postButton.setVisibility(View.GONE);
            if (!postConfig.isPostImageEnabled())
                cameraButton.setVisibility(View.GONE);
            adminButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void bindData() {
        // Each floating button gets the secondary color, with its icon tinted in the secondary
        // text color.
        themeColors.setGradientBackground(getView());
        actionsMenu.setmAddButtonColorNormal(themeColors.getSecondaryColor());
        postButton.setColorNormal(themeColors.getSecondaryColor());
        postButton.setIconDrawable(new BitmapDrawable(getActivity().getResources(), BitmapUtils.decodeTinted(getActivity(), R.drawable.floating_post, themeColors.getSecondaryTextColor())));
        adminButton.setColorNormal(themeColors.getSecondaryColor());
        adminButton.setIconDrawable(new BitmapDrawable(getActivity().getResources(), BitmapUtils.decodeTinted(getActivity(), R.drawable.floating_admin, themeColors.getSecondaryTextColor())));
        cameraButton.setColorNormal(themeColors.getSecondaryColor());
        cameraButton.setIconDrawable(new BitmapDrawable(getActivity().getResources(), BitmapUtils.decodeTinted(getActivity(), R.drawable.floating_camera, themeColors.getSecondaryTextColor())));
        privateMsgButton.setColorNormal(themeColors.getSecondaryColor());
        privateMsgButton.setIconDrawable(new BitmapDrawable(getActivity().getResources(), BitmapUtils.decodeTinted(getActivity(), R.drawable.floating_pvt_mg, themeColors.getSecondaryTextColor())));

        postButton.setTitle(strings.getString("timeline.labels.message"));
        cameraButton.setTitle(strings.getString("timeline.labels.photo"));
        adminButton.setTitle(strings.getString("timeline.labels.admin"));
        privateMsgButton.setTitle(strings.getString("timeline.labels.privatemessage"));
    }

    @Override
    public void initViews() {
        postButton = (FloatingActionButton) getView().findViewById(R.id.post_btn);
        cameraButton = (FloatingActionButton) getView().findViewById(R.id.camera_btn);
        adminButton = (FloatingActionButton) getView().findViewById(R.id.admin_btn);
        privateMsgButton = (FloatingActionButton) getView().findViewById(R.id.private_msg_btn);
        overlay = getView().findViewById(R.id.overlay);
        actionsMenu = (FloatingActionsMenu) getView().findViewById(R.id.timeline_posts);
        newDataBanner = getView().findViewById(R.id.new_data);
        bottomSheet = (BottomSheetLayout) getView().findViewById(R.id.bottomsheet);
        loadingContainer = getView().findViewById(R.id.loading_container);
        loadingContainer.setVisibility(View.GONE);
        list = (RecyclerView) getView().findViewById(R.id.list);
    }

    @Override
    public void setupViews() {
        setListeners();
    }

    private void setListeners() {
        actionsMenu.setOnFloatingActionsMenuUpdateListener(new ActionsMenuListener(this));
        postButton.setOnClickListener(new PostButtonListener(this));
        // The private message button takes CameraButtonListener, whose confirmed callback opens
        // the private message screen; the camera button takes PhotoButtonListener.
        privateMsgButton.setOnClickListener(new CameraButtonListener(this));
        adminButton.setOnClickListener(new AdminButtonListener(this));
        cameraButton.setOnClickListener(new PhotoButtonListener(this));
    }

    /**
     * Creates an empty file in the level's image directory and asks the camera app to write the
     * photo there through EXTRA_OUTPUT, answering with imageCapture. If the file cannot be made, a
     * failure toast shows and no camera starts.
     */
    final void launchCamera() {
        try {
            tempImageFile = createImageFile(FileUtils.getImageDirectory(getActivity(), level));
        } catch (IOException e) {
            ToastUtils.show(getActivity(), strings.getString("timeline.message.image.setting.failure"));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        new IntentBuilder(intent).put(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile)).apply();
        startActivityForResult(intent, RequestCodes.imageCapture);
    }

    private File createImageFile(File directory) throws IOException {
        // A random UUID name keeps captures from overwriting one another; mkdirs covers a
        // directory not yet created.
        File image = new File(directory, UUID.randomUUID().toString() + ".png");
        image.getParentFile().mkdirs();
        image.createNewFile();
        return image;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive while the view is not ready are ignored entirely, including the
        // tempImageFile cleanup.
        if (isViewReady()) {
            if (requestCode == RequestCodes.imageCapture) {
                // On success the capture goes to the upload screen for uploadRequest, so its
                // RESULT_OK sets uploadPending; any other result deletes the unused file. Either
                // way the field is cleared, since the path has been passed on or discarded.
                if (resultCode == Activity.RESULT_OK) {
                    Intent i = new Intent(getActivity(), UploadUserImageActivity.class);
                    new IntentBuilder(i).put("path", tempImageFile.getAbsolutePath()).put("level", level).put("feature_id", featureId).apply();
                    startActivityForResult(i, RequestCodes.uploadRequest);
                } else if (tempImageFile != null)
                    tempImageFile.delete();
                tempImageFile = null;
            } else if (requestCode == RequestCodes.uploadRequest && resultCode == Activity.RESULT_OK) {
                uploadPending = true;
            }
            // For gallery picks, the chosen image is decoded, shrunk, saved to a cache file and
            // sent to the upload screen just like a capture.
            if (requestCode == RequestCodes.imagePick) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri photo = data.getData();
                    try {
                        Bitmap bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), photo);
                        saveBitmap(bm);
                        Intent i = new Intent(getActivity(), UploadUserImageActivity.class);
                        new IntentBuilder(i).put("path", tempImageFile.getAbsolutePath()).put("level", level).put("feature_id", featureId).apply();
                        startActivityForResult(i, RequestCodes.uploadRequest);
                        tempImageFile = null;
                    } catch (IOException e) {
                        ToastUtils.show(getActivity(), strings.getString("timeline.message.image.setting.failure"));
                        e.printStackTrace();
                    }
                } else {
                    // A cancelled pick or missing result data also shows the failure toast.
                    ToastUtils.show(getActivity(), strings.getString("timeline.message.image.setting.failure"));
                }
            }
        }
    }

    private Bitmap saveBitmap(Bitmap photo) throws IOException {
        File temp;
        File cacheDirectory = getActivity().getCacheDir();
        // The UUID prefix makes each cache name unique; this file goes in the app cache directory,
        // not the image directory that launchCamera uses.
        temp = File.createTempFile(UUID.randomUUID().toString(), "png", cacheDirectory);
        Bitmap resizedBitmap = new BitmapScaler(MAX_IMAGE_SIZE).resize(photo);
        FileUtils.saveBitmap(resizedBitmap, temp);
        // tempImageFile now points at the saved file, which onActivityResult reads right after
        // this returns.
        tempImageFile = new File(temp.getPath());
        return resizedBitmap;
    }

    @Override
    public void refresh() {
        loadContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.timeline;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView limits event delivery to the life of
        // this view.
        EventBus.getDefault().register(this);
    }

    /**
     * The event's source picks the item type: the JSON text becomes a PostItem or
     * NotificationItem, while Profile builds an empty ProfileItem. Unknown sources, and events
     * before the adapter exists, change nothing.
     */
    public void onEvent(PostEvent event) {
        Comparable item = null;
        if (event.source.equals("Post")) {
            item = new PostItem(JsonUtils.parseJson(event.text));
        } else if (event.source.equals("Notification")) {
            item = new NotificationItem(JsonUtils.parseJson(event.text));
        } else if (event.source.equals("Profile")) {
            item = new ProfileItem();
        }
        if (adapter != null && item != null)
            adapter.replaceItem(item);
    }

    /**
     * Only "Post" changes lead to a removal; any other source is ignored.
     */
    public void onEvent(PostChangeEvent event) {
        PostItem item = null;
        if (event.source.equals("Post")) {
            item = new PostItem(JsonUtils.parseJson(event.text));
        }
        if (adapter != null && item != null)
            adapter.removeItem(item);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    /**
     * Opens a bottom sheet with gallery and camera choices from the pick_image menu;
     * ImagePickListener handles the tap, and both titles are replaced with localized strings
     * before the sheet shows.
     */
    final void showPickImageSheet() {
        MenuSheetView sheet = new MenuSheetView(getActivity(), MenuSheetView.MenuType.LIST, strings.getString("timeline.labels.uploadphoto"), new  ImagePickListener(this));
        sheet.inflateMenu(R.menu.pick_image);
        Menu menu = sheet.getMenu();
        MenuItem gallery = menu.findItem(R.id.from_gallery);
        MenuItem photo = menu.findItem(R.id.take_photo);
        gallery.setTitle(strings.getString("timeline.labels.fromgallery"));
        photo.setTitle(strings.getString("timeline.labels.takephoto"));
        bottomSheet.showWithSheetView(sheet);
    }
}
