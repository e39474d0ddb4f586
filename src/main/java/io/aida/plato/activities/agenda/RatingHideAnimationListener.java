package io.aida.plato.activities.agenda;

import android.view.View;

import com.c.a.a_2;
import com.c.a.b_2;

class RatingHideAnimationListener implements b_2 {
    final SessionDetailFragment fragment;

    RatingHideAnimationListener(SessionDetailFragment sessionDetailFragment) {
        this.fragment = sessionDetailFragment;
    }

    @Override
    public void a(a_2 animator) {
        fragment.ratingSubmitContainer.setVisibility(View.GONE);
    }
}
