/*
 * Shows a CommentsFragment inside a modal screen titled "Comments". The intent's type, identity
 * and feature_id, plus the level, are passed on as the fragment's arguments. onResume asks the
 * fragment to refresh if it is ready, and the action button reloads the screen.
 */
package io.aida.plato.activities.posts;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class CommentsModalActivity extends ModalActivity {

    private BaseFragment fragment;
    private String featureId;
    private String identity;
    private String postType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be present. All three values are read here, before createContentFragment copies
        // them into the fragment arguments.
        Bundle bundle = getIntent().getExtras();
        postType = bundle.getString("type");
        identity = bundle.getString("identity");
        featureId = bundle.getString("feature_id");

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        fragment = createContentFragment();
        // replace leaves only this fragment in fragment_container. commit schedules the
        // transaction rather than running it at once.
        ft.replace(R.id.fragment_container, fragment).commit();
        initContent();
    }

    private BaseFragment createContentFragment() {
        // The fragment field is also assigned here, so it is set before onCreate assigns the same
        // instance from the return value.
        fragment = new CommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        bundle.putString("identity", identity);
        bundle.putString("type", postType);
        bundle.putString("feature_id", featureId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume always runs after onCreate, so fragment is set by the time it is used here.
        fragment.refreshIfReady();
    }

    @Override
    public void closeModal() {
        finish();
        // The transition is overridden right after finish, so the modal fades out and slides from
        // the top toward the bottom.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getTitleText() {
        return "Comments";
    }

    @Override
    protected void onActionClicked() {
        reload();
    }

    /**
     * The modal has no views of its own to set up, because all of the content lives in the
     * fragment.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void bindData() {

    }
}
