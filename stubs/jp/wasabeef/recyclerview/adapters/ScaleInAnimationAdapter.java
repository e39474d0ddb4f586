/* Stand-in for recyclerview-animators 2.x (jp.wasabeef:recyclerview-animators): 2.x, built on the
 * support library, is not served on Maven Central, and the served 4.x needs AndroidX. A pass-through
 * wrapper adapter that animates items as they are first bound, as 2.x does. */
package jp.wasabeef.recyclerview.adapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** An {@link AnimationAdapter} that scales each item in from half size (or a given scale) to full. */
public class ScaleInAnimationAdapter extends AnimationAdapter {

    private static final float DEFAULT_SCALE_FROM = .5f;
    private final float from;

    public ScaleInAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        this(adapter, DEFAULT_SCALE_FROM);
    }

    public ScaleInAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, float from) {
        super(adapter);
        this.from = from;
    }

    @Override
    protected Animator[] getAnimators(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", from, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", from, 1f);
        return new ObjectAnimator[]{scaleX, scaleY};
    }
}
