/*
 * Holds the views of one user_card row and the user currently bound to it. The constructor finds
 * the child views, attaches a UserItemClickListener and styles the row through the adapter's
 * cardStyler. Each holder is therefore themed once when created, not on every bind.
 */
package io.aida.plato.activities.connects;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.app.R;
import io.aida.plato.assessments.User;

import java.util.Arrays;

public class UserViewHolder extends PollViewHolderBase {

	/**
	 * Reassigned by UserListAdapter.bind each time the row is reused; read by the click listener
	 * when tapped.
	 */
	public User user;
	public final TextView nameText;
	public final TextView statusText;
	public final TextView designationText;
	public final TextView companyText;
	public final ImageView profileImage;
	final View separator;
	private final View itemView;
	final UserListAdapter adapter;

	public UserViewHolder(UserListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		this.itemView = itemView;
		nameText = (TextView) this.itemView.findViewById(R.id.name);
		statusText = (TextView) this.itemView.findViewById(R.id.status);
		designationText = (TextView) this.itemView.findViewById(R.id.designation);
		companyText = (TextView) this.itemView.findViewById(R.id.company);
		profileImage = (ImageView) this.itemView.findViewById(R.id.image);
		separator = this.itemView.findViewById(R.id.card_separator);
		// One listener per holder; it reads holder.user at tap time, so it stays correct across
		// rebinds.
		this.itemView.setOnClickListener(new UserItemClickListener(this, adapter));
		applyTheme();
	}

	public void applyTheme() {
		adapter.cardStyler.styleCard(itemView, Arrays.asList(nameText, statusText, designationText, companyText));
		separator.setBackgroundColor(adapter.cardStyler.getCardTextColor());
	}
}
