/*
 * Modal screen hosting one ConversationFragment for the conversation id and recipient id passed in
 * the intent, titled with the intent's name extra. Each resume refreshes the hosted fragment. When
 * the hosted fragment is a ContentLoader, the action button is delegated to it, and a
 * ConversationMuteCallback receives the outcome.
 */
package io.aida.plato.activities.connects;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.base.ContentLoader;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.app.R;

public class ConversationModalActivity extends ModalActivity {

    /**
     * Stored in onCreate before createContentFragment runs, because that method reads the ids from
     * it.
     */
    private Bundle extras;
    private String name;
    private BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        name = extras.getString("name");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment reference is kept so that onResume and onActionClicked can reach it.
        fragment = createContentFragment();
        fragmentTransaction
                .replace(R.id.fragment_container, fragment)
                .commit();

    }

    /**
     * Must be called after extras is assigned. It copies conversation_id and to_id into the
     * fragment arguments, along with the inherited level.
     */
    private BaseFragment createContentFragment(){
        BaseFragment f = new ConversationFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("conversation_id", extras.getString("conversation_id"));
        args.putString("to_id", extras.getString("to_id"));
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
        return name;
    }

    @Override
    protected void onActionClicked() {
        if(fragment instanceof ContentLoader){
            // Dims the button while the fragment loads with a ConversationMuteCallback. A fragment
            // that is not a ContentLoader completes at once, and the button is never dimmed.
            actionButton.setAlpha(0.5f);
            ((ContentLoader)fragment).load(new ConversationMuteCallback(this));
        }else{
            onActionComplete();
        }
    }

    @Override
    protected int getOkIconRes() {
        // Gives -1 unless the hosted fragment is a ContentLoader, in which case that fragment
        // supplies the icon resource.
        return fragment instanceof ContentLoader ? ((ContentLoader)fragment).getOkIconRes() : -1;
    }

}
