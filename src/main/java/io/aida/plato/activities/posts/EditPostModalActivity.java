/*
 * Edits the text of an existing post. The post arrives as JSON in the "post" extra and is parsed
 * into a PostItem, and its message fills the text box. The action button checks that the user is
 * logged in and that the trimmed text is not empty, and only then calls PostStore.updatePost with
 * an EditPostCallback.
 */
package io.aida.plato.activities.posts;

import android.os.Bundle;
import android.widget.TextView;

import io.aida.plato.AppPrefs;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.assessments.PostItem;
import io.aida.plato.data.PostStore;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.ToastUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class EditPostModalActivity extends ModalActivity {

    private TextView messageView;
    private PostStore presenter;
    private PostItem post;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String featureId = extras.getString("feature_id");
        // The extras must hold both feature_id and post, since the JSON is parsed immediately.
        post = new PostItem(JsonUtils.parse(extras.getString("post")));
        presenter = new PostStore(this, featureId, level);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.timeline_post_message;
    }

    @Override
    public void initViews() {
        messageView = (TextView)findViewById(R.id.message);
    }

    @Override
    protected String getTitleText() {
        return strings.get("post.labels.edit");
    }

    @Override
    public void setupViews() {
        messageView.setText(post.getMessage());
    }

    @Override
    public void bindData() {

    }

    @Override
    protected void onActionClicked() {
        if(AppPrefs.isLoggedIn(EditPostModalActivity.this)){
            // The text is trimmed, so input made only of whitespace, such as "   ", becomes "" and
            // fails the check.
            String message = messageView.getText().toString().trim();
            if(!message.isEmpty()){
                presenter.updatePost(message, post, new EditPostCallback(this));
            } else {
                // Empty text shows a validation toast and reloads the modal without sending
                // anything.
                ToastUtils.show(EditPostModalActivity.this, strings.get("post.message.validation"));
                reload();
            }
        } else {
            // A logged-out user gets the login alert and no update is sent.
            ToastUtils.show(EditPostModalActivity.this, strings.get("login.alert.message"));
            reload();
        }

    }

}
