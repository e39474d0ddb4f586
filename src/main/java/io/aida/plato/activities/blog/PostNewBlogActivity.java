/*
 * Composes a new blog post in a modal screen, with a title, body text and an optional photo, and
 * sends it through BlogRepository. The camera button leads through an access check to a bottom
 * sheet, then to a permission request, and then to either the camera, which writes to cameraFile,
 * or the gallery picker. onActivityResult hands the image to UCrop for a 16:9 crop and previews
 * the result. The action button sends with photoFile, and SendBlogCallback closes the screen or
 * reports the error.
 */
package io.aida.plato.activities.blog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.yalantis.ucrop.UCrop;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.data.BlogRepository;
import io.aida.plato.utils.FileUtils;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.RequestCodes;
import io.aida.plato.utils.ToastUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class PostNewBlogActivity extends ModalActivity {

    private String featureId;
    private EditText contentField;
    private boolean publishMode = false;

    private ImageView cameraButton;
    /**
     * The image sent with the post. After a camera result it is the same file as cameraFile; after
     * a gallery pick it is a new file that receives the crop. It stays null until an image is
     * chosen.
     */
    private File photoFile;
    /**
     * The file launchCamera passes to the camera app as EXTRA_OUTPUT.
     */
    private File cameraFile;
    private ImageView imagePreview;
    private BlogRepository presenter;
    private EditText titleField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores cameraFile when the activity is recreated while the camera app is in front, so
        // the camera result can still find the photo.
        cameraFile = FileUtils.getFile(savedInstanceState, "camera_file");
        featureId = getIntent().getExtras().getString("feature_id");
        presenter = new BlogRepository(this, featureId, level);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity still knows which file the camera was told to write.
        FileUtils.putFile(outState, "camera_file", cameraFile);
    }

    @Override
    public void initViews() {
        imagePreview = (ImageView) findViewById(R.id.cropImageView);
        titleField = (EditText) findViewById(R.id.blog_title);
        contentField = (EditText) findViewById(R.id.blog_content);
        cameraButton = (ImageView) findViewById(R.id.camera);
        imageSourceSheet = (BottomSheetLayout) findViewById(R.id.bottomsheet);

        overlay = findViewById(R.id.overlay);

    }

    @Override
    public void setupViews() {
        imagePreview.setVisibility(View.GONE);

        cameraButton.setOnClickListener(new CameraClickListener(this));

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.blogs_new_blog;
    }

    @Override
    protected String getTitleText() {
        return "Send";
    }

    @Override
    public void bindData() {
    }

    /**
     * Package-visible so that the permission listeners can anchor their snackbars to it and
     * ImageSourceMenuListener can dismiss it.
     */
    BottomSheetLayout imageSourceSheet;

    final void showImageSourceSheet() {
        MenuSheetView menuSheetView = new MenuSheetView(this, MenuSheetView.MenuType.LIST, "Upload Photo", new ImageSourceMenuListener(this));
        menuSheetView.inflateMenu(R.menu.pick_image);
        imageSourceSheet.showWithSheetView(menuSheetView);
    }

    final void launchCamera() {
        try {
            // A fresh empty file is made for every capture.
            cameraFile = createImageFile();
        } catch (IOException e) {
            // On failure no camera is started, and cameraFile keeps its previous value.
            ToastUtils.show(this, "unable to make space for image");
            return;
        }
        Intent imageCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT points at cameraFile, so the full-size photo is written there instead of
        // coming back in the result intent.
        new IntentBuilder(imageCapture)
                .put(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile))
                .build();
        startActivityForResult(imageCapture, RequestCodes.CAMERA);
    }

    View overlay;

    @Override
    protected void onActionClicked() {
        send(photoFile);
    }

    /**
     * The fields are read at send time. file may be null when no photo was picked, and is passed
     * on as is.
     */
    private void send(File file) {
        String title = titleField.getText().toString();
        String content = contentField.getText().toString();
        presenter.sendBlog(title, content, file, new SendBlogCallback(this));
    }

    // Redeclared here so SendBlogCallback, in this package, can call it.
    @Override
    public void closeModal() {
        super.closeModal();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The crop screen uses the theme's colors. These options are built for every result, even
        // one that starts no crop.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(themeColors.getPrimaryColor());
        options.setActiveWidgetColor(themeColors.getSecondaryColor());
        options.setStatusBarColor(themeColors.getPrimaryDarkColor());
        options.setToolbarWidgetColor(themeColors.getPrimaryTextColor());

        if (requestCode == RequestCodes.CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                // The crop below reads from and writes to this same file, so the cropped image
                // replaces the captured one in place.
                photoFile = cameraFile;
                UCrop.of(Uri.fromFile(new File(photoFile.getAbsolutePath())), Uri.fromFile(new File(photoFile.getAbsolutePath())))
                        .withAspectRatio(16.0F, 9.0F)
                        .withOptions(options)
                        .start(this);
            } else {
                if (cameraFile != null) {
                    // Removes the empty file made before the capture; an image picked earlier stays.
                    cameraFile.delete();
                    cameraFile = null;
                }
            }
        } else if (requestCode == RequestCodes.GALLERY) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    // A gallery image arrives as a content URI, so a local file is made to receive
                    // the cropped copy.
                    photoFile = createImageFile();
                } catch (IOException e) {
                    ToastUtils.show(this, "unable to make space for image");
                    return;
                }

                Uri imageUri = data.getData();
                UCrop.of(imageUri, Uri.fromFile(photoFile))
                        .withAspectRatio(16.0F, 9.0F)
                        .withOptions(options)
                        .start(this);
            } else {
                ToastUtils.show(this, "Picking gallery image failed");
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // Only a successful crop updates the preview; UCrop.getOutput gives the URI that the
            // crop was written to.
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = UCrop.getOutput(data);
                imagePreview.setImageURI(resultUri);
                imagePreview.setVisibility(View.VISIBLE);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // A cancelled crop matches no branch and leaves the preview unchanged; only
            // RESULT_ERROR shows this toast.
            ToastUtils.show(this, "Unable to get cropped image");
        }

    }

    private File createImageFile() throws IOException {
        // Each file gets a random UUID name with a .png suffix in the level's photo directory,
        // which is created if missing. createNewFile throws IOException if the file cannot be
        // made.
        File photoDirectory = FileUtils.getPhotoDirectory(this, level);
        File file = new File(photoDirectory, UUID.randomUUID().toString() + ".png");
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }
}
