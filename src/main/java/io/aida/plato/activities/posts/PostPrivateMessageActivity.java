/*
 * Composes a private message with an optional square photo, either taken with the camera or picked
 * from the gallery. launchCamera creates an empty file and has the camera write into it.
 * onActivityResult then sends that file, or a gallery pick, through a UCrop square crop and shows
 * the cropped result in cropView. imageFile holds the picture to send, and the action button sends
 * it with the text through PrivateMessageStore. cameraFile is kept in the instance state so that a
 * capture can still be found if the activity is recreated while the camera is open.
 */
package io.aida.plato.activities.posts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.data.PrivateMessageStore;
import io.aida.plato.utils.FileUtils;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.RequestCodes;
import io.aida.plato.utils.ToastUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class PostPrivateMessageActivity extends ModalActivity {

    BottomSheetLayout imageSourceSheet;
    View overlay;
    /**
     * imageFile is set as soon as a capture succeeds or a gallery pick returns, before the crop
     * ends, so a cancelled crop still leaves it pointing at that file.
     */
    private File imageFile;
    /**
     * The file launchCamera passes to the camera app as EXTRA_OUTPUT.
     */
    private File cameraFile;
    private ImageView cameraButton;
    private TextView messageView;
    private ImageView cropView;
    private PrivateMessageStore presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This restores the camera file that onSaveInstanceState stored under "camera_file".
        cameraFile = FileUtils.getFile(savedInstanceState, "camera_file");
        presenter = new PrivateMessageStore(this, level);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FileUtils.putFile(outState, "camera_file", cameraFile);
    }

    @Override
    public void initViews() {
        cropView = (ImageView)findViewById(R.id.cropImageView);
        messageView = (TextView)findViewById(R.id.message);
        cameraButton = (ImageView)findViewById(R.id.camera);
        imageSourceSheet = (BottomSheetLayout)findViewById(R.id.bottomsheet);
        overlay = findViewById(R.id.overlay);
    }

    @Override
    public void setupViews() {
        // The camera button is the only entry point to the image choices, through
        // SendMessageClickListener.
        cameraButton.setOnClickListener(new SendMessageClickListener(this));
    }

    @Override
    public void bindData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.timeline_post_private_message;
    }

    @Override
    protected String getTitleText() {
        return "Send";
    }

    @Override
    protected void onActionClicked() {
        // imageFile stays null when no photo was picked or taken.
        uploadImage(imageFile);
    }

    private void uploadImage(File imageFile) {
        overlay.setVisibility(View.VISIBLE);
        // Every send gets a new random UUID. The text is sent as typed, with no check for empty
        // text or login.
        presenter.createPrivateMessage(messageView.getText().toString(), imageFile, UUID.randomUUID().toString(), new PrivateMessageCallback(this));
    }

    final void onSendFailed(){
        // Hiding the overlay again lets the user edit the message and try once more.
        overlay.setVisibility(View.GONE);
        reload();
    }

    final void showImageSourceSheet() {
        // The sheet lists the entries of R.menu.pick_image, and a choice is handled by
        // AttachMenuItemListener.
        com.flipboard.bottomsheet.commons.MenuSheetView sheet = new com.flipboard.bottomsheet.commons.MenuSheetView(this,
                com.flipboard.bottomsheet.commons.MenuSheetView.MenuType.LIST, "Upload Photo", new AttachMenuItemListener(this));
        sheet.inflateMenu(R.menu.pick_image);
        imageSourceSheet.showWithSheetView(sheet);
    }

    final void launchCamera(){
        try {
            // The file is created before the camera starts so that the camera has a path to write
            // to. If creation fails, the camera is never launched.
            cameraFile = createImageFile();
        } catch (IOException e) {
            ToastUtils.show(PostPrivateMessageActivity.this, "unable to make space for image");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        new IntentBuilder(intent)
                .put(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile))
                .build();
        startActivityForResult(intent, RequestCodes.CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The crop options are built on every result, even results that start no crop.
        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();
        options.setToolbarColor(themeColors.getPrimaryColor());
        options.setActiveWidgetColor(themeColors.getSecondaryColor());
        options.setStatusBarColor(themeColors.getPrimaryDarkColor());
        options.setToolbarWidgetColor(themeColors.getPrimaryTextColor());
        if (requestCode == RequestCodes.CAMERA) {
            if (resultCode == RESULT_OK && cameraFile != null) {
                imageFile = cameraFile;
                // The source and destination are the same file, so the crop overwrites the capture
                // in place.
                com.yalantis.ucrop.UCrop.of(Uri.fromFile(new File(imageFile.getAbsolutePath())), Uri.fromFile(new File(imageFile.getAbsolutePath())))
                        .withAspectRatio(1,1)
                        .withOptions(options)
                        .start(PostPrivateMessageActivity.this);
            } else {
                // A cancelled or failed capture leaves the pre-created empty file behind, so it is
                // deleted and the field cleared; an image picked earlier stays.
                if(cameraFile!=null){
                    cameraFile.delete();
                    cameraFile = null;
                }
            }
        }  else if (requestCode == RequestCodes.GALLERY) {
            if (resultCode == RESULT_OK && intent != null) {
                try {
                    // A gallery pick is a content Uri, not a local file, so a new file is created
                    // here to receive the cropped copy.
                    imageFile = createImageFile();
                } catch (IOException e) {
                    ToastUtils.show(PostPrivateMessageActivity.this, "unable to make space for image");
                    return;
                }
                com.yalantis.ucrop.UCrop.of(intent.getData(), Uri.fromFile(imageFile))
                        .withAspectRatio(1,1)
                        .withOptions(options)
                        .start(PostPrivateMessageActivity.this);

            } else {
                ToastUtils.show(PostPrivateMessageActivity.this, "Picking gallery image failed");
            }
        } else if (resultCode == RESULT_OK && requestCode == com.yalantis.ucrop.UCrop.REQUEST_CROP) {
            final Uri resultUri = com.yalantis.ucrop.UCrop.getOutput(intent);
            cropView.setImageURI(resultUri);
            cropView.setVisibility(View.VISIBLE);
        } else if (resultCode == com.yalantis.ucrop.UCrop.RESULT_ERROR) {
            ToastUtils.show(PostPrivateMessageActivity.this, "Unable to get cropped image");
        }
    }

    private File createImageFile() throws IOException {
        File dir = FileUtils.getImageDir(this, level);
        // A random UUID name keeps each image file distinct inside the level's image directory.
        File file = new File(dir, UUID.randomUUID().toString()+".png");
        // mkdirs makes sure the directory exists. createNewFile then creates the empty file, and
        // its false return for an existing file is ignored.
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

}
