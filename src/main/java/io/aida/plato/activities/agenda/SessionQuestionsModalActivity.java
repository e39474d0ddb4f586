/*
 * A modal activity that hosts a QuestionsFragment for one session. The fragment is built from the
 * level and the session and feature_id extras of the launch intent, and the title extra is used as
 * the heading.
 */
package io.aida.plato.activities.agenda;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class SessionQuestionsModalActivity extends ModalActivity {
    private Bundle arguments;
    private BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the fragment is built, because createContentFragment and getTitleText depend
        // on it.
        arguments = getIntent().getExtras();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        fragment = createContentFragment();
        ft.replace(R.id.fragment_container, fragment).commit();
        setupModal();
    }

    private BaseFragment createContentFragment(){
        Bundle args = new Bundle();
        QuestionsFragment frg = new QuestionsFragment();
        args.putParcelable("level", level);
        args.putString("session", arguments.getString("session"));
        args.putString("feature_id", arguments.getString("feature_id"));
        frg.setArguments(args);
        return frg;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume asks the fragment to refresh through refreshIfReady.
        fragment.refreshIfReady();
    }

    @Override
    protected void onActionClicked() {
        // The action button reloads content through the inherited reloadContent, not through the
        // fragment.
        reloadContent();
    }

    @Override
    public void closeModal() {
        finish();
        // Uses the same close transition as the notes modal.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getTitleText(){
        return arguments.getString("title");
    }

    @Override
    public void initViews() {}

    @Override
    public void setupViews() {}

    @Override
    public void bindData() {}
}
