/*
 * Edits the signed-in user's profile: seven fixed text fields, a photo, and custom fields defined
 * by the level's AppConfig. onViewReady fills the views from UserSessionManager's current user and
 * inflates one row per custom field in config order. Tapping the photo opens a bottom-sheet menu,
 * and PickImageMenuListener with its permission listeners starts the gallery or the camera.
 * onActivityResult then scales the image and keeps a file for upload. load is the ContentLoader
 * save step: it validates, shows the overlay and calls updateProfile with a SaveProfileCallback,
 * which hides the overlay and reports to the caller's listener.
 */
package io.aida.plato.activities.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.base.ContentLoader;
import io.aida.plato.app.R;
import io.aida.plato.assessments.AppConfig;
import io.aida.plato.assessments.User;
import io.aida.plato.assessments.UserField;
import io.aida.plato.assessments.UserFieldList;
import io.aida.plato.components.images.BitmapScaler;
import io.aida.plato.data.ResultListener;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.FileUtils;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.JsonBuilder;
import io.aida.plato.utils.RequestCodes;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public class EditProfileFragment extends BaseFragment implements ContentLoader {


    /**
     * Read from the "post_login" argument. When true, initViews hides the status and about-me
     * rows, and SaveProfileCallback sends a successful save to the login route instead of pressing
     * back.
     */
    boolean postLogin;

    private EditText firstNameEdit;
    private EditText lastNameEdit;
    private EditText phoneEdit;
    private EditText statusEdit;
    private EditText aboutMeEdit;
    private EditText companyEdit;
    private EditText designationEdit;
    private ImageView profileImage;
    private LinearLayout defaultFieldsContainer;
    /**
     * Rows appended by bindUserFields, one per custom field, in the order
     * profileManager.getCustomFields() returns them.
     */
    private ArrayList<View> customFieldViews = new ArrayList<>();
    /**
     * The image to upload on save. compressBitmap sets it to the resized copy of a picked or
     * captured image. It stays null when no image was picked, and that null is passed to
     * updateProfile.
     */
    private File pendingImageFile = null;
    /**
     * The file launchCamera passes to the camera app as EXTRA_OUTPUT.
     */
    private File cameraOutputFile = null;


    private TextView firstNameLabel;
    private TextView lastNameLabel;
    private TextView phoneLabel;
    private TextView aboutMeLabel;
    private TextView designationLabel;
    private TextView companyLabel;
    private TextView statusLabel;
    private View profileCardBackground;

    private View statusContainer;
    private View statusDivider;
    private View aboutMeContainer;
    private View profileCard;
    /**
     * Package-visible so that SaveProfileCallback can hide it. load shows it only after every
     * validation check passes.
     */
    View overlay;

    /**
     * Current AppConfig of the level, read once in onCreate. It supplies the custom field
     * definitions and the names of the required fixed fields.
     */
    private AppConfig profileManager;
    /**
     * Source of the current user for both binding and saving, and the object that performs
     * updateProfile.
     */
    private UserSessionManager profilePresenter;

    private TextView lastNameStar;
    private TextView phoneStar;
    private TextView designationStar;
    private TextView companyStar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path when the fragment is recreated, so that a photo taken
        // meanwhile can still be decoded in onActivityResult.
        cameraOutputFile = FileUtils.getFile(savedInstanceState, "camera_output_file");
        Bundle arguments = getArguments();
        arguments.getString("feature_id");
        postLogin = arguments.getBoolean("post_login");
        profilePresenter = new UserSessionManager(getActivity(), level);
        profileManager = level.getConfigStore(getActivity()).getCurrent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate. Without it cameraOutputFile would be null after
        // recreation, and a successful capture would end in the "Taking photo failed" toast.
        FileUtils.putFile(outState, "camera_output_file", cameraOutputFile);
    }


    @Override
    public void loadData() {
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.edit_profile;
    }

    /**
     * Package-visible so that PickImageMenuListener can dismiss the sheet before acting on the
     * chosen item.
     */
    BottomSheetLayout bottomSheet;

    @Override
    public void initViews() {
        profileCard = getView().findViewById(R.id.profile_card);
        overlay = getView().findViewById(R.id.overlay);
        bottomSheet = (BottomSheetLayout) getView().findViewById(R.id.bottomsheet);
        profileImage = (ImageView) getView().findViewById(R.id.profile_image);
        firstNameLabel = (TextView)getView().findViewById(R.id.first_name_label);
        statusLabel = (TextView)getView().findViewById(R.id.status_label);
        lastNameLabel= (TextView)getView().findViewById(R.id.last_name_label);
        phoneLabel = (TextView)getView().findViewById(R.id.phone_label);
        companyLabel = (TextView) getView().findViewById(R.id.company_label);
        designationLabel= (TextView) getView().findViewById(R.id.designation_label);
        aboutMeLabel = (TextView)getView().findViewById(R.id.about_me_label);
        lastNameStar = (TextView) getView().findViewById(R.id.last_name_star);
        phoneStar = (TextView) getView().findViewById(R.id.phone_star);
        companyStar = (TextView) getView().findViewById(R.id.company_star);
        designationStar = (TextView) getView().findViewById(R.id.designation_star);
        firstNameEdit = (EditText)getView().findViewById(R.id.first_name_edit);
        lastNameEdit = (EditText)getView().findViewById(R.id.last_name_edit);
        phoneEdit = (EditText)getView().findViewById(R.id.phone_edit);
        statusEdit = (EditText)getView().findViewById(R.id.status_edit);
        aboutMeEdit = (EditText)getView().findViewById(R.id.about_me_edit);
        companyEdit = (EditText) getView().findViewById(R.id.company_edit);
        designationEdit = (EditText)getView().findViewById(R.id.designation_edit);
        defaultFieldsContainer = (LinearLayout) getView().findViewById(R.id.default_fields);
        // Looks up the same id as profileCard, so both fields hold the same view. bindData paints
        // its background.
        profileCardBackground = getView().findViewById(R.id.profile_card);
        aboutMeContainer = getView().findViewById(R.id.about_me_container);
        statusContainer = getView().findViewById(R.id.status_container);
        statusDivider = getView().findViewById(R.id.status_divider);
        // Only the visibility changes here. load still reads statusEdit and aboutMeEdit, so in
        // post-login mode they send back the values bindUserFields put in them.
        if (postLogin) {
            aboutMeContainer.setVisibility(View.GONE);
            statusContainer.setVisibility(View.GONE);
            statusDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupViews() {

        profileImage.setOnClickListener(new ProfileImageClickListener(this));
    }

    @Override
    public void bindData() {
        themeColors.styleUnselected(getView(),
                Arrays.asList(firstNameLabel, lastNameLabel, phoneLabel,
                        statusLabel, aboutMeLabel, designationLabel, companyLabel
                ));

        profileCardBackground.setBackgroundColor(themeColors.getBackgroundColor());
        themeColors.styleFields(Arrays.asList((TextView)firstNameEdit, lastNameEdit, phoneEdit,
                statusEdit, aboutMeEdit, designationEdit, companyEdit));

        // Only the seven fixed labels are set here. Each custom field row gets its label in
        // addCustomField.
        statusLabel.setText(strings.lookup("editprofile.labels.status"));
        firstNameLabel.setText(strings.lookup("editprofile.labels.firstname"));
        lastNameLabel.setText(strings.lookup("editprofile.labels.lastname"));
        phoneLabel.setText(strings.lookup("editprofile.labels.phone"));
        aboutMeLabel.setText(strings.lookup("editprofile.labels.aboutme"));
        companyLabel.setText(strings.lookup("editprofile.labels.company"));
        designationLabel.setText(strings.lookup("editprofile.labels.designation"));


    }

    /**
     * Runs from onViewReady, after initViews has found every view it writes to. The fixed fields
     * are copied straight from the current user, while custom values are looked up by each
     * configured field's id.
     */
    private void bindUserFields() {
        User user = profilePresenter.getCurrentUser();
        firstNameEdit.setText(user.getFirstName());
        lastNameEdit.setText(user.getLastName());
        statusEdit.setText(user.getStatus());
        aboutMeEdit.setText(user.getAboutMe());
        companyEdit.setText(user.getCompany());
        phoneEdit.setText(user.getPhone());
        designationEdit.setText(user.getDesignation());

        // When the user has no image URL, a placeholder drawable is shown instead. RGB_565 stores
        // 2 bytes per pixel instead of the 4 of ARGB_8888, and it has no alpha channel.
        if (StringUtils.isNotEmpty(user.getImageUrl())) {
            com.squareup.picasso.Picasso.with(getActivity()).load(user.getImageUrl()).config(Bitmap.Config.RGB_565).into(profileImage);
        } else {
            com.squareup.picasso.Picasso.with(getActivity()).load(R.drawable.profile_with_camera).config(Bitmap.Config.RGB_565).into(profileImage);
        }
        UserFieldList customFields = profileManager.getCustomFields();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // An empty custom field list adds no rows. Each row's value comes from user.getCustomField
        // with the configured field's id, so the row at position x in customFieldViews belongs to
        // config field x.
        if (!customFields.isEmpty()) {
            for (int x = 0; x < customFields.size(); x++) {
                // With a null parent, the layout_ attributes on the row's root are not applied.
                // addView then gives the row the container's default layout params.
                View view = inflater.inflate(R.layout.user_field, null, false);
                String customFieldValue = user.getCustomField(customFields.get(x).getId());
                addCustomField(customFields, x, view, customFieldValue);
                customFieldViews.add(view);
                defaultFieldsContainer.addView(view);
            }
        }

        // Only phone, last_name, designation and company have stars. Any other name in the
        // required list shows no marker, and load does not check it either. First name has no star
        // but is always checked in load.
        for (String fieldName : profileManager.getRequiredFields()) {
            if (fieldName.equals("phone")) {
                phoneStar.setVisibility(View.VISIBLE);
            }

            if (fieldName.equals("last_name")) {
                lastNameStar.setVisibility(View.VISIBLE);
            }

            if (fieldName.equals("designation")) {
                designationStar.setVisibility(View.VISIBLE);
            }

            if (fieldName.equals("company")) {
                companyStar.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Fills one custom field row. The star is only ever hidden here, never shown, so a required
     * field keeps whatever visibility the row layout gives it.
     */
    private void addCustomField(UserFieldList customFields, int x, View view, String value) {
        TextView label = (TextView) view.findViewById(R.id.label);
        EditText labelEdit = (EditText) view.findViewById(R.id.label_edit);
        RelativeLayout container = (RelativeLayout) view.findViewById(R.id.user_field_container);
        themeColors.styleUnselected(view, Arrays.asList(label));
        themeColors.styleFields(Arrays.asList((TextView) labelEdit));
        labelEdit.setText(value);
        UserField field = customFields.get(x);
        label.setText(field.getLabel());
        if (!field.isRequired()) {
            View star = view.findViewById(R.id.star);
            star.setVisibility(View.GONE);
        }
        // Removing the key listener stops typing, and the field and its container take the card
        // background color. load still reads such a field and puts its current value into the
        // custom values.
        if (!field.isEditable()) {
            labelEdit.setKeyListener(null);
            labelEdit.setBackgroundColor(themeColors.getBackgroundColor());
            container.setBackgroundColor(themeColors.getBackgroundColor());
        }
    }

    @Override
    protected void onViewReady() {
        bindUserFields();
        runRefresh();
    }

    /**
     * Called by ProfileImageClickListener. Shows the entries of R.menu.pick_image as a list sheet,
     * and PickImageMenuListener acts on the chosen item.
     */
    final void showImagePicker() {
        com.flipboard.bottomsheet.commons.MenuSheetView imagePickerSheet = new com.flipboard.bottomsheet.commons.MenuSheetView(getActivity(),
                com.flipboard.bottomsheet.commons.MenuSheetView.MenuType.LIST,
                "New Profile Pic", new PickImageMenuListener(this));
        imagePickerSheet.inflateMenu(R.menu.pick_image);
        bottomSheet.showWithSheetView(imagePickerSheet);
    }
    /**
     * Called by CameraPermissionListener once the camera permission is granted. Makes a new,
     * uniquely named .png in the level's image directory, gives it to the camera app as the output
     * target, and keeps it in cameraOutputFile for onActivityResult.
     */
    final void launchCamera() {
        File imageDir = null;
        try {
            imageDir = FileUtils.getImageDirectory(getActivity(), level);
        } catch (IOException e) {
            ToastUtils.showToast(getActivity(), "Cannot create local space for image");
            return;
        }
        cameraOutputFile = createImageFile(imageDir);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        new IntentBuilder(intent).put(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraOutputFile)).start();
        startActivityForResult(intent, RequestCodes.CAMERA);
    }
    /**
     * The name is a random UUID plus ".png", so each capture gets its own file. mkdirs first
     * creates any missing parent directories.
     */
    private File createImageFile(File pictureDirectory) {
        File file = new File(pictureDirectory, UUID.randomUUID().toString() + ".png");
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
        }
        return file;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive without a ready view are dropped, because both branches below write
        // into profileImage.
        if (!isViewReady()) return;
        if (requestCode == RequestCodes.GALLERY) {
            // A cancelled pick or a missing result intent goes to the "Picking gallery image
            // failed" toast, and pendingImageFile keeps its earlier value.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri selectedImageUri = data.getData();
                try {
                    // Decodes the full-size image from the returned content URI before
                    // compressBitmap scales it.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImageUri);
                    Bitmap resized = compressBitmap(bitmap);
                    profileImage.setImageBitmap(resized);
                } catch (IOException e) {
                    ToastUtils.showToast(getActivity(), "Setting gallery image failed");
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showToast(getActivity(), "Picking gallery image failed");
            }
        }

        if (requestCode == RequestCodes.CAMERA) {
            // The camera writes to the output file and may return no intent data
            if (resultCode == Activity.RESULT_OK && cameraOutputFile != null) {
                try {
                    // Reads the capture back from the file the camera app was told to write.
                    Bitmap original = BitmapFactory.decodeFile(cameraOutputFile.getAbsolutePath());
                    Bitmap resized = compressBitmap(original);
                    profileImage.setImageBitmap(resized);
                } catch (IOException e) {
                    ToastUtils.showToast(getActivity(), "Setting photo failed");
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showToast(getActivity(), "Taking photo failed");
            }
        }
    }

    /**
     * Scales the bitmap with BitmapScaler(640) and saves the result to a new temp file in the app
     * cache directory. It returns the scaled bitmap for the preview and records the file for
     * upload.
     */
    private Bitmap compressBitmap(Bitmap bitmap) throws IOException {
        File cacheDir = getActivity().getCacheDir();
        UUID uuid = UUID.randomUUID();
        File outputFile = File.createTempFile(uuid.toString(), "png", cacheDir);
        BitmapScaler resizer = new BitmapScaler(640);
        Bitmap resized = resizer.resize(bitmap);
        FileUtils.saveBitmap(resized, outputFile);
        // Each successful pick or capture replaces pendingImageFile, so only the last image chosen
        // before saving is uploaded.
        pendingImageFile = new File(outputFile.getPath());
        return resized;
    }

    /**
     * Validates the fields in order, then saves. First name comes first, then the custom fields in
     * config order, then the required fixed fields in the order of the required list. The first
     * failure shows a toast and reports false to the callback without calling updateProfile.
     * Example: first name "Ann", required list ["company", "phone"], both fields empty → the toast
     * is "Company cannot be empty".
     */
    @Override
    public void load(ResultListener<Object> callback) {
        BitmapUtils.hideKeyboard(getActivity());
        String firstName = firstNameEdit.getText().toString();
        if (!StringUtils.isEmpty(firstName)) {
            String lastName = lastNameEdit.getText().toString();
            String company = companyEdit.getText().toString();
            String designation = designationEdit.getText().toString();
            String status = statusEdit.getText().toString();
            String aboutMe = aboutMeEdit.getText().toString();
            String phone = phoneEdit.getText().toString();
            UserFieldList customFields = profileManager.getCustomFields();
            // Collects every custom field's value under its field id, including empty optional and
            // non-editable ones. The result is built once and passed to updateProfile.
            JsonBuilder customBuilder = new JsonBuilder();
            if (!customFields.isEmpty()) {
                for (int x = 0; x < customFields.size(); x++) {
                    // Index x relies on customFieldViews matching the config order set up in
                    // bindUserFields.
                    EditText labelEdit = ((EditText) customFieldViews.get(x).findViewById(R.id.label_edit));
                    String customFieldValue = labelEdit.getText().toString();
                    UserField field = customFields.get(x);
                    // Example: a required field labelled "Team" left empty → the toast "Team
                    // cannot be empty", then callback.onResult(false, null), and the method
                    // returns.
                    if (field.isRequired() && StringUtils.isEmpty(customFieldValue)) {
                        ToastUtils.showToast(getActivity(), field.getLabel() + " cannot be empty");
                        callback.onResult(false, null);
                        return;
                    }
                    customBuilder.put(field.getId(), customFieldValue);
                }
            }

            for (String fieldName : profileManager.getRequiredFields()) {
                if (fieldName.equals("phone") && StringUtils.isEmpty(phone)) {
                    ToastUtils.showToast(getActivity(), "Phone cannot be empty");
                    callback.onResult(false, null);
                    return;
                }

                if (fieldName.equals("designation") && StringUtils.isEmpty(designation)) {
                    ToastUtils.showToast(getActivity(), "Designation cannot be empty");
                    callback.onResult(false, null);
                    return;
                }

                if (fieldName.equals("company") && StringUtils.isEmpty(company)) {
                    ToastUtils.showToast(getActivity(), "Company cannot be empty");
                    callback.onResult(false, null);
                    return;
                }

                if (fieldName.equals("last_name") && StringUtils.isEmpty(lastName)) {
                    ToastUtils.showToast(getActivity(), "Last Name cannot be empty");
                    callback.onResult(false, null);
                    return;
                }


            }
            // From here the overlay stays up until SaveProfileCallback hides it. That happens only
            // while the fragment still has an activity and a view.
            User user = profilePresenter.getCurrentUser();
            overlay.setVisibility(View.VISIBLE);
            profilePresenter.updateProfile(user, firstName, lastName, phone,
                    status, company,
                    designation, aboutMe, customBuilder.build(), pendingImageFile,
                    new SaveProfileCallback(this, callback));
        } else {
            ToastUtils.showToast(getActivity(), "First Name cannot be empty");
            callback.onResult(false, null);
        }
    }

    @Override
    public int getOkIconRes() {
        return -1;
    }
}
