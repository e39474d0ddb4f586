/*
 * Opens UserModalActivity for the tapped thumbnail. It passes the theme level and the user
 * serialized by toString(), and starts the screen from the adapter's context.
 */
package io.aida.plato.activities.sponsors;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.connects.UserModalActivity;
import io.aida.plato.utils.IntentBuilder;

class UserClickListener implements View.OnClickListener {

    final UserViewHolder viewHolder;
    final UserAdapter adapter;

    UserClickListener(UserViewHolder viewHolder, UserAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        // The user is read from the holder at tap time, so a recycled row opens the user last
        // bound to it.
        Intent intent = new Intent(viewHolder.adapter.context, UserModalActivity.class);
        new IntentBuilder(intent)
                .put("level", viewHolder.adapter.level)
                .put("user", viewHolder.user.toString())
                .apply();

        viewHolder.adapter.context.startActivity(intent);

    }
}
