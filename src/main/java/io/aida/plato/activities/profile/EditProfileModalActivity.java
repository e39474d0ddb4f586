/*
 * Hosts the profile editing form in a modal screen. onCreate reads the post_login flag from the
 * extras and places a new EditProfileFragment that carries the level and that flag. When the flag
 * is set, the close button is hidden. The flag also picks the title. The action button makes the
 * fragment load through an EditProfileCallback, and each resume asks the fragment to refresh if it
 * is ready.
 */
package io.aida.plato.activities.profile;

import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class EditProfileModalActivity extends ModalActivity {

    private EditProfileFragment contentFragment;

    private boolean postLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the fragment is built, because createContentFragment copies it into the
        // fragment's arguments.
        postLogin = extras.getBoolean("post_login");
        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        contentFragment = createContentFragment();
        ft.replace(R.id.fragment_container, contentFragment).commit();
        if (postLogin) {
            hideCloseButton();
        }
    }

    private EditProfileFragment createContentFragment() {
        EditProfileFragment fragment = new EditProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putBoolean("post_login", postLogin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        contentFragment.refreshIfReady();
    }

    @Override
    public void closeModal() {
        finish();
        overridePendingTransition(R.anim.abc_fade_in,
                R.anim.top_to_bottom_exit);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getTitleText() {
        // For example, with post_login true the title reads Complete Profile; otherwise it reads
        // Edit Profile.
        return postLogin ? "Complete Profile" : "Edit Profile";
    }

    @Override
    protected void onActionClicked() {
        contentFragment.load(new EditProfileCallback(this));
    }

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
