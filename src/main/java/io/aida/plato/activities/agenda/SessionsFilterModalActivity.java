/*
 * A modal that hosts a SessionFilterFragment for the feature_id and filter extras. Its action
 * button asks the fragment, as a ContentLoader, to load and hands it a ModalCloseCallback for this
 * modal. afterFinish supplies the close transition for the path where finish() is called
 * elsewhere.
 */
package io.aida.plato.activities.agenda;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.base.ContentLoader;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class SessionsFilterModalActivity extends ModalActivity {
    private BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        fragment = createContentFragment();
        ft.replace(R.id.fragment_container, fragment).commit();
    }

    private BaseFragment createContentFragment(){
        SessionFilterFragment frg = new SessionFilterFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", getIntent().getExtras().getString("feature_id"));
        // The filter string is passed through unchanged; the fragment interprets it.
        args.putString("filter", getIntent().getExtras().getString("filter"));
        frg.setArguments(args);
        return frg;
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragment.refreshIfReady();
    }

    @Override
    protected void onActionClicked() {
        // The cast requires the hosted fragment to implement ContentLoader, which
        // SessionFilterFragment must do for this button to work.
        ContentLoader cl = (ContentLoader) fragment;
        cl.load(new ModalCloseCallback(this));
    }

    @Override
    public void closeModal() {
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getTitleText(){
        // The title comes from the app's string table, not from an intent extra.
        return strings.get("agenda.labels.filter");
    }

    @Override
    public void initViews() {}

    @Override
    public void setupViews() {}

    @Override
    public void bindData() {}

    /**
     * Plays the same close transition as closeModal, once finish() has been called.
     */
    final void afterFinish() {
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
