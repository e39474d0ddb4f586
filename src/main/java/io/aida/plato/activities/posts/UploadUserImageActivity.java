/*
 * Posts a user image with a caption to a timeline feature, and can also post it to Facebook.
 * setupViews checks that the "path" extra names an existing file, then starts a square UCrop that
 * writes back to the same path. A successful crop shows the preview and then asks for Facebook
 * publish permission if it is still needed. A crop error or a cancel closes the modal. The action
 * button sends the caption, the image file, the switch state and a random id through PostStore
 * with an UploadPostCallback. onActivityResult also forwards Facebook request codes to the
 * Facebook and LinkedIn SDKs.
 */
package io.aida.plato.activities.posts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.linkedin.platform.LISessionManager;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.activities.timeline.TimelinePostConfig;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.data.PostStore;
import io.aida.plato.utils.ToastUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;

public class UploadUserImageActivity extends ModalActivity{

    private TextView captionView;
    private ImageView cropView;
    private PostStore presenter;
    private String imagePath;
    View overlay;
    Switch postToFacebook;

    private FeatureItem timelineFeature;
    private CallbackManager facebookCallbacks;
    private TimelinePostConfig timelineHelper;
    private View container;
    private View postToFbContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        String featureId = bundle.getString("feature_id");
        // The feature is looked up by id and its config is read at once, so feature_id must name a
        // feature that exists in config.
        timelineFeature = config.getFeatures().findById(featureId);
        timelineHelper = new TimelinePostConfig(timelineFeature.getConfig());
        presenter = new PostStore(this, featureId, level);
        // The CallbackManager receives Facebook login results, which onActivityResult forwards to
        // it.
        facebookCallbacks = CallbackManager.Factory.create();
    }

    @Override
    public void initViews() {
        cropView = (ImageView)findViewById(R.id.cropImageView);
        captionView = (TextView)findViewById(R.id.caption);
        overlay = findViewById(R.id.overlay);
        postToFacebook = (Switch) findViewById(R.id.post_to_fb);
        container = findViewById(R.id.container);
        postToFbContainer = findViewById(R.id.post_to_fb_container);
    }

    @Override
    public void bindData() {
        // styling
        themeColors.styleCardTexts(Arrays.asList(captionView));
        themeColors.setGradientBackground(container);

    }

    @Override
    public void setupViews() {
        Bundle bundle = getIntent().getExtras();
        imagePath = bundle.getString("path");
        // A null or missing path shows a toast, closes the modal and returns before the crop or
        // the switch setup.
        if (imagePath == null || !new File(imagePath).exists()) {
            ToastUtils.show(UploadUserImageActivity.this, "Can't find image");
            closeModal();
            return;
        }

        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();
        options.setToolbarColor(themeColors.getPrimaryColor());
        options.setActiveWidgetColor(themeColors.getSecondaryColor());
        options.setStatusBarColor(themeColors.getPrimaryDarkColor());
        options.setToolbarWidgetColor(themeColors.getPrimaryTextColor());
        // Source and destination are the same path, so the crop overwrites the image, and onActionClicked
        // later uploads that same path.
        com.yalantis.ucrop.UCrop.of(Uri.fromFile(new File(imagePath)), Uri.fromFile(new File(imagePath)))
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start(UploadUserImageActivity.this);


        // The switch is set up as follows. If the feature disables Facebook posting, or no token
        // exists, the switch container is hidden. A token that has publish_actions checks the
        // switch, and any other token leaves it unchecked.
        if(timelineHelper.isPostToFbEnabled()){
            AccessToken token = AccessToken.getCurrentAccessToken();
            if(token != null){
                if(!token.getPermissions().contains("publish_actions")){
                    postToFacebook.setChecked(false);
                } else {
                    postToFacebook.setChecked(true);
                }
            } else {
                postToFbContainer.setVisibility(View.GONE);
            }
            // The listener is attached after setChecked, so the initial state does not trigger it.
            postToFacebook.setOnCheckedChangeListener(new UploadCheckedChangeListener(this));
        } else {
            postToFbContainer.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.upload_user_image;
    }

    @Override
    protected String getTitleText() {
        return strings.get("post.labels.new");
    }

    @Override
    protected void onActionClicked() {
        overlay.setVisibility(View.VISIBLE);
        // The switch state is sent even when its container is hidden.
        presenter.createPost(captionView.getText().toString(), new File(imagePath), postToFacebook.isChecked(), UUID.randomUUID().toString(), new UploadPostCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            // The Facebook CallbackManager gets the result, and the LinkedIn session manager gets
            // the same result too.
            facebookCallbacks.onActivityResult(requestCode, resultCode, intent);
            // linkedin
            LISessionManager.getInstance(getApplicationContext()).onActivityResult(
                    this, requestCode, resultCode, intent);
        } else if (resultCode == RESULT_OK && requestCode == com.yalantis.ucrop.UCrop.REQUEST_CROP) {
            final Uri resultUri = com.yalantis.ucrop.UCrop.getOutput(intent);
            cropView.setImageURI(resultUri);
            // Permission is requested only after a successful crop, so the login screen never
            // interrupts the crop.
            requestFacebookPublishPermission();
        } else if(resultCode == com.yalantis.ucrop.UCrop.RESULT_ERROR){
            ToastUtils.show(UploadUserImageActivity.this, "Unable to get cropped image");
            closeModal();
        } else if(resultCode == RESULT_CANCELED){
            closeModal();
        }
    }

    final void requestFacebookPublishPermission(){
        if(timelineHelper.isPostToFbEnabled()){
            AccessToken token = AccessToken.getCurrentAccessToken();
            if(token != null){
                // A token without publish_actions starts a publish-permission login, and its
                // result comes back through onActivityResult to facebookCallbacks and on to
                // FacebookLoginCallback. With no token at all, the switch is forced off.
                if(!token.getPermissions().contains("publish_actions")){
                    LoginManager.getInstance().registerCallback(facebookCallbacks, new FacebookLoginCallback(this));
                    LoginManager.getInstance().logInWithPublishPermissions(this, Arrays.asList("publish_actions"));
                }
            } else {
                postToFacebook.setChecked(false);
            }
        }

    }

}
