/*
 * Shows a list of user thumbnails, each a UserViewHolder bound to one user from the list returned
 * by Speaker.getUsers(), with its image loaded by Picasso. The holders and UserClickListener reach
 * the adapter's context, level and ThemeStyler to style rows and open a user's modal.
 */
package io.aida.plato.activities.sponsors;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.Speaker;
import io.aida.plato.assessments.User;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.app.R;

public class UserAdapter extends RecyclerView.Adapter {

    private final Speaker users;
    private final LayoutInflater inflater;
    final ThemeStyler aspectHelper;
    /**
     * The collection that positions index into and getItemCount measures, while users keeps the
     * Speaker passed in.
     */
    private Speaker userList;
    Context context;
    Level level;

    public UserAdapter(Context context, Speaker users, Level level) {

        this.context = context;
        this.users = users;
        this.userList = users.getUsers();
        this.level = level;

        inflater = LayoutInflater.from(context);
        aspectHelper = new ThemeStyler(context, level);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only UserViewHolder rows are ever created, so this cast holds.
        bindUser((UserViewHolder) viewHolder, position);
    }

    public UserViewHolder createUserViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(this, inflater.inflate(R.layout.user_thumbnail_item, parent, false));
    }

    public void bindUser(UserViewHolder viewHolder, int position) {

        User user = userList.get(position);
        viewHolder.user = user;

        // When the image URL is empty, the bundled default profile drawable is loaded instead.
        // Both loads decode as RGB_565, which uses two bytes per pixel and no alpha, half the
        // memory of ARGB_8888.
        if (StringUtils.isNotEmpty(user.getImageUrl())) {
            Picasso.with(context)
                    .load(user.getImageUrl())
                    .config(Bitmap.Config.RGB_565)
                    .into(viewHolder.image);
        } else {
            Picasso.with(context)
                    .load(R.drawable.profile_default)
                    .config(Bitmap.Config.RGB_565)
                    .into(viewHolder.image);
        }
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }
}
