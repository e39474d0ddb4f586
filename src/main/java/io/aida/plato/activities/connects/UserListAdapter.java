/*
 * Feeds a RecyclerView of user cards from a Speaker list that can be narrowed by search. allUsers
 * keeps the full list and visibleUsers the subset on screen, and both getItemCount and bind read
 * visibleUsers. filter replaces visibleUsers and calls notifyDataSetChanged so every row is
 * rebound. Each row is a UserViewHolder, which styles itself with cardStyler and opens the user
 * through level3 and context.
 */
package io.aida.plato.activities.connects;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.app.R;
import io.aida.plato.assessments.Speaker;
import io.aida.plato.assessments.User;
import io.aida.plato.utils.StringUtils;

public class UserListAdapter extends RecyclerView.Adapter {

	/**
	 * Full list; final and only read, as the source for copies and filtered subsets.
	 */
	private final Speaker allUsers;
	/**
	 * Rows actually shown; starts as a copy of allUsers.
	 */
	private Speaker visibleUsers;
	/**
	 * Package-private, like context, so UserItemClickListener can read it through the holder.
	 */
	Level level3;
	private final LayoutInflater inflater;
	Context context;
	final ThemeStyler cardStyler;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int i) {
		return createItemViewHolder(group, i);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bind((UserViewHolder) holder, position);
	}

	public UserListAdapter(Context context, Speaker speakers, Level level) {
		this.context = context;
		this.allUsers = speakers;
		this.visibleUsers = speakers.copy();
		this.level3 = level;
		inflater = LayoutInflater.from(context);
		cardStyler = new ThemeStyler(context, level);
	}

	public UserViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
		return new UserViewHolder(this, inflater.inflate(R.layout.user_card, parent, false));
	}

	/**
	 * Rows are recycled, so each optional field sets both its visibility and its text. Otherwise a
	 * view hidden for one user would stay hidden for the next.
	 */
	public void bind(final UserViewHolder holder, int position) {
		final User user = visibleUsers.get(position);
		holder.user = user;
		holder.nameText.setText(user.getName());
		if (StringUtils.isNotEmpty(user.getImageUrl())) {
			// RGB_565 stores 2 bytes per pixel with no alpha, half of ARGB_8888's 4.
			com.squareup.picasso.Picasso.with(context).load(user.getImageUrl()).config(Bitmap.Config.RGB_565).into(holder.profileImage);
		} else {
			com.squareup.picasso.Picasso.with(context).load(R.drawable.profile_default).config(Bitmap.Config.RGB_565).into(holder.profileImage);
		}

		if (StringUtils.isNotEmpty(user.getStatus())) {
			holder.statusText.setVisibility(View.VISIBLE);
			holder.statusText.setText(user.getStatus());
		} else {
			holder.statusText.setVisibility(View.GONE);
		}
		if (StringUtils.isNotEmpty(user.getDesignation())) {
			holder.designationText.setVisibility(View.VISIBLE);
			holder.designationText.setText(user.getDesignation());
		} else {
			holder.designationText.setVisibility(View.GONE);
		}
		if (StringUtils.isNotEmpty(user.getCompany())) {
			holder.companyText.setVisibility(View.VISIBLE);
			holder.companyText.setText(user.getCompany());
		} else {
			holder.companyText.setVisibility(View.GONE);
		}
		// Only the last row loses its divider. For example, with 5 visible users the row at
		// position 4 has no separator.
		if(position == visibleUsers.size() - 1) {
			holder.separator.setVisibility(View.GONE);
		} else {
			holder.separator.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getItemCount() {
		return visibleUsers.size();
	}

	/**
	 * An empty query restores a full copy; any other query takes the subset from allUsers.filter.
	 */
	public void filter(String query) {
		if (StringUtils.isEmpty(query)) {
			visibleUsers = allUsers.copy();
		} else {
			visibleUsers = allUsers.filter(query);
		}
		notifyDataSetChanged();
	}
}
