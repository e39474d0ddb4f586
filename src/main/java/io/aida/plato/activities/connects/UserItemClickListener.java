/*
 * Opens UserModalActivity for the user bound to the tapped row, passing the adapter's level and
 * the user as a string.
 */
package io.aida.plato.activities.connects;

import android.content.Intent;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class UserItemClickListener implements View.OnClickListener {

	final UserViewHolder holder;
	final UserListAdapter adapter;

	UserItemClickListener(UserViewHolder holder, UserListAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// holder.user is reassigned in UserListAdapter.bind, so the tap opens whichever user the
		// recycled row shows at that moment.
		Intent intent = new Intent(holder.adapter.context, UserModalActivity.class);
		new IntentBuilder(intent).putLevel("level", holder.adapter.level3).putString("user", holder.user.toString()).build();
		holder.adapter.context.startActivity(intent);
	}
}
