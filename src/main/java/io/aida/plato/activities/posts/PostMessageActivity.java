/*
 * Creates a new text-only post in the feature named by the feature_id extra. The action button
 * checks login and non-empty trimmed text, then calls PostStore.createPost with no image file and
 * false for the Facebook flag. The fourth argument is null where UploadUserImageActivity passes a
 * random id.
 */
package io.aida.plato.activities.posts;

import android.os.Bundle;
import android.widget.TextView;

import io.aida.plato.AppPrefs;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.data.PostStore;
import io.aida.plato.utils.ToastUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class PostMessageActivity extends ModalActivity {

    private TextView messageView;
    private PostStore presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String featureId = getIntent().getExtras().getString("feature_id");
        presenter = new PostStore(this, featureId, level);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.timeline_post_message;
    }

    @Override
    protected String getTitleText() {
        return strings.get("post.labels.new");
    }

    @Override
    protected void onActionClicked() {
        if(AppPrefs.isLoggedIn(PostMessageActivity.this)){
            // The text is trimmed, so a message made only of whitespace counts as empty.
            String message = messageView.getText().toString().trim();
            if(!message.isEmpty()){
                // The result of the create is handled by PostMessageCallback.
                presenter.createPost(message, null, false, null, new PostMessageCallback(this));
            } else {
                ToastUtils.show(PostMessageActivity.this, strings.get("post.message.validation"));
                reload();
            }
        } else {
            ToastUtils.show(PostMessageActivity.this, strings.get("login.alert.message"));
            reload();
        }

    }

    @Override
    public void bindData() {

    }

    @Override
    public void initViews() {
        // messageView must be found here before onActionClicked reads it.
        messageView = (TextView)findViewById(R.id.message);
    }

    @Override
    public void setupViews() {

    }
}
