/*
 * Modal screen titled Profile that hosts a UserProfileFragment for the user passed in the intent.
 * The user extra is forwarded as a string together with the inherited level. The fragment is asked
 * to refresh on every resume. The action button completes the action directly, without involving
 * the fragment.
 */
package io.aida.plato.activities.connects;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.app.R;

public class UserModalActivity extends ModalActivity {

    /**
     * Read in onCreate before createContentFragment needs the user extra.
     */
    private Bundle extras;
    private BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment = createContentFragment();
        fragmentTransaction
                .replace(R.id.fragment_container, fragment)
                .commit();
        finishSetup();
    }

    private BaseFragment createContentFragment(){
        BaseFragment f = new UserProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("user", extras.getString("user"));
        f.setArguments(args);
        return f;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Asks for a refresh on every resume; whether anything reloads is left to the fragment's
        // own readiness check.
        fragment.refreshIfReady();
    }

    @Override
    public void closeModal() {
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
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

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getTitleText() {
        return "Profile";
    }

    @Override
    protected void onActionClicked() {
        onActionComplete();
    }
}
