/*
 * Modal screen titled My Conversations that hosts a ConversationsFragment, which receives only the
 * inherited level. Each resume refreshes that fragment. On an action click the button is dimmed
 * and the fragment loads with a MuteStateCallback, which restores the button, swaps its mute icon
 * and completes the action.
 */
package io.aida.plato.activities.connects;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.base.ContentLoader;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.app.R;

public class ConversationsModalActivity extends ModalActivity {

    private BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the extras field inherited from ModalActivity; createContentFragment here does
        // not read it.
        extras = getIntent().getExtras();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment = createContentFragment();
        fragmentTransaction
                .replace(R.id.fragment_container, fragment)
                .commit();
        // Runs only after the fragment transaction has been committed.
        finishSetup();
    }

    private BaseFragment createContentFragment(){
        BaseFragment f = new ConversationsFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        f.setArguments(args);
        return f;
    }


    @Override
    protected void onResume() {
        super.onResume();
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
        return "My Conversations";
    }

    @Override
    protected void onActionClicked() {
        if(fragment instanceof ContentLoader){
            // The button stays dimmed until MuteStateCallback restores full alpha, which it does
            // on success and on failure. A fragment that is not a ContentLoader completes straight
            // away.
            actionButton.setAlpha(0.5f);
            ((ContentLoader)fragment).load(new MuteStateCallback(this));
        }else{
            onActionComplete();
        }
    }

    @Override
    protected int getOkIconRes() {
        // Gives -1 when the hosted fragment is not a ContentLoader.
        return fragment instanceof ContentLoader ? ((ContentLoader)fragment).getOkIconRes() : -1;
    }

}
