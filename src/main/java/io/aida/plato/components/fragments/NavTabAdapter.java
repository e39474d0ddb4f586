/*
 * Builds the rows of a list of navigation items, each showing a tinted icon and a themed title.
 * getView inflates a row only when the list has no recycled view to reuse. It stores the row's
 * icon and title views in a NavTabViewHolder attached as the view's tag. Recycled rows then only
 * have their icon and text replaced.
 */
package io.aida.plato.components.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.assessments.NavItem;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.app.R;

import java.util.Arrays;
import java.util.List;

public class NavTabAdapter extends ArrayAdapter<NavItem> {

    /**
     * Kept so each row's icon can be tinted against the same context the adapter was built with.
     */
    private Context context;
    private LayoutInflater inflater;
    private int layoutResource;
    private ThemeStyler theme;

    public NavTabAdapter(Context context, int layoutResource, List<NavItem> navItems, ThemeStyler theme) {
        super(context, layoutResource, navItems);
        this.context = context;
        this.layoutResource = layoutResource;
        this.inflater = LayoutInflater.from(context);
        this.theme = theme;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final NavItem navItem = getItem(position);
        final NavTabViewHolder holder;

        // A null convertView means no recycled row is available, so a new one is inflated and set
        // up once here.
        if (convertView == null) {
            holder = new NavTabViewHolder();

            // A null parent is passed, so the row is not attached here; the list attaches the
            // returned view itself.
            convertView = inflater.inflate(layoutResource, null, false);

            holder.icon = (ImageView) convertView.findViewById(R.id.nav_icon);
            holder.title = (TextView) convertView.findViewById(R.id.nav_title);

            // Primary styling is applied only at inflation, so a recycled row keeps the styling it
            // was first given.
            theme.stylePrimary(convertView, Arrays.asList(
                    new TextView[]{holder.title}));

            convertView.setTag(holder);
        } else {
            holder = (NavTabViewHolder) convertView.getTag();
        }

        // The icon and title are set on every call, because a recycled row still shows whatever
        // item it last held.
        holder.icon.setImageBitmap(BitmapUtils.getTintedBitmap(context, navItem.getIcon(), theme.getPrimaryTextColor()));
        holder.title.setText(navItem.getTitle());

        return convertView;
    }
}
