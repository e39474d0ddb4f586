/*
 * Base class for fragments that appear in two stages. onCreateView inflates a starter layout with
 * a progress wheel and a hidden content frame. 500 ms later DelayedLayoutRunnable inflates the
 * fragment's own layout into that frame and runs the setup hooks in order. viewState tracks this:
 * a refreshIfReady before the view exists parks it at 1, so onActivityCreated starts the
 * inflation, and once content is shown, later calls go straight to loadContent. runRefresh swaps
 * the wheel for the content with a fade, at most once per instance.
 */
package io.aida.plato.activities.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.Level;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.utils.ToastUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

/**
 * Shows a starter layout with a progress wheel. The real layout from getLayoutId is inflated into
 * the content frame later by DelayedLayoutRunnable.
 */
public abstract class BaseFragment extends Fragment implements ViewSetup {

    /**
     * Package-private so DelayedLayoutRunnable can inflate into it and ShowAnimationListener can
     * fade it in.
     */
    ViewGroup contentFrame;
    public ThemeStyler themeColors;
    /** The same styler as themeColors, under the name some subclasses use. */
    public ThemeStyler theme;
    public Level level;
    public StringResolver strings;
    public UserSessionManager dataHelper;

    private ProgressWheel progressWheel;

    protected String className = this.getClass().getName();

    // 0: content not shown yet, 1: waiting for the view, 2: content shown
    int viewState = 0;
    /**
     * Set by the first runRefresh that finds the view ready, so the fade and that loadContent call
     * happen only once.
     */
    private boolean refreshed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        level = args.getParcelable("level");
        if (level == null) {
            throw new RuntimeException("Level should not be null");
        }
        dataHelper = new UserSessionManager(getActivity(), level);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the starter layout's wheel and frame exist for the lookups
        // below.
        themeColors = new ThemeStyler(getActivity(), level);
        theme = themeColors;
        this.strings = new StringResolver(getActivity(), level);
        progressWheel = (ProgressWheel) getView().findViewById(R.id.fragment_starter_progress_wheel);
        progressWheel.setBarColor(themeColors.getBackgroundTextColor());
        themeColors.setGradientBackground(getView());
        contentFrame = (ViewGroup) getView().findViewById(R.id.fragment_starter_content_frame);
        // The frame stays hidden until ShowAnimationListener fades it in after the wheel fades
        // out.
        contentFrame.setVisibility(View.GONE);
        // A refreshIfReady that came before the view existed left viewState at 1; the delayed
        // inflation starts now.
        if (viewState == 1) {
            showContentDelayed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_starter, container, false);
    }

    /**
     * For example, a tab selected before the view exists moves state 0 to 1 and waits for
     * onActivityCreated. The same call once content is shown (state 2) reloads through
     * loadContent. In state 1 it does nothing.
     */
    public void refreshIfReady() {
        if (viewState == 0) {
            if (isViewReady()) {
                showContentDelayed();
            } else {
                viewState = 1;
            }
        } else if (viewState == 2) {
            loadContent();
        }
    }

    private void showContentDelayed() {
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread;
        // the runnable fires once after 500 ms.
        new Handler().postDelayed(new DelayedLayoutRunnable(this), 500L);
    }


    protected void findViews() {
    }

    public void runRefresh() {
        // The 200 ms fade-out of the wheel ends in ShowAnimationListener, which fades the content
        // in; loadContent starts at once, without waiting for the animation.
        if (isViewReady() && !refreshed) {
            new com.easyandroidanimations.library.FadeOutAnimation(progressWheel)
                    .setListener(new ShowAnimationListener(this))
                    .setDuration(200L)
                    .animate();
            loadContent();
            refreshed = true;
        }
    }

    /**
     * True only while the fragment is attached to an activity and has a view.
     * DelayedLayoutRunnable and the callbacks check it before touching views.
     */
    public boolean isViewReady() {
        boolean isViewReady = false;
        if (getActivity() != null & getView() != null) {
            isViewReady = true;
        }
        return isViewReady;
    }

    protected void loadContent() {
    }

    protected void onViewReady() {
    }

    /**
     * Called once by DelayedLayoutRunnable after the content layout is inflated and bound.
     */
    protected abstract void loadData();

    /**
     * Layout resource that DelayedLayoutRunnable inflates into the content frame.
     */
    protected abstract int getLayoutId();

    public void refresh() {
        ToastUtils.show(getActivity(), "refresh called");
    }

    public jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter wrapAdapter(RecyclerView.Adapter adapter) {
        return new jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter(adapter);
    }

    public boolean isRefreshed() {
        return refreshed;
    }

    /**
     * Called by a host (a modal's onResume, a pager selecting this fragment's tab) under these
     * names; each is refreshIfReady.
     */
    public void onHostResume() {
        refreshIfReady();
    }

    public void onParentResume() {
        refreshIfReady();
    }

    public void onTabSelected() {
        refreshIfReady();
    }

    /**
     * A pager shows or hides this fragment's page; subclasses hear of it in onVisibilityChanged.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged(isVisibleToUser);
    }

    protected void onVisibilityChanged(boolean visible) {
    }
}
