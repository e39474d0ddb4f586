/*
 * Holds the image and profile card for one user thumbnail. Construction attaches UserClickListener
 * to the whole row and gives the card the adapter's theme background once.
 */
package io.aida.plato.activities.sponsors;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.User;
import io.aida.plato.app.R;

public class UserViewHolder extends PollViewHolderBase {

    public final ImageView image;
    /**
     * Assigned by UserAdapter.bindUser and read by UserClickListener when the row is tapped.
     */
    public User user;
    final UserAdapter adapter;
    private final View itemView;
    private final RelativeLayout profileCard;

    public UserViewHolder(UserAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        this.itemView = itemView;

        image = (ImageView) this.itemView.findViewById(R.id.image);
        profileCard = (RelativeLayout) this.itemView.findViewById(R.id.profile_card);

        this.itemView.setOnClickListener(new UserClickListener(this, adapter));

        applyStyle();

    }

    public void applyStyle() {

        adapter.aspectHelper.setCardBackground(profileCard);

    }

}
