/*
 * Common RecyclerView view holder type for poll rows; it adds nothing to the base holder.
 */
package io.aida.plato.activities.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class PollViewHolderBase extends RecyclerView.ViewHolder {

    public PollViewHolderBase(View v) {
        super(v);
    }

}
