/* Stand-in for Flipboard's BottomSheet commons (com.flipboard:bottomsheet-commons, not served on
 * Maven Central): a sheet view that lists the items of a menu resource. */
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.view.menu.MenuBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A white sheet with an optional title over the visible items of a real {@link Menu}, as a list
 * (LIST) or a three-column grid (GRID). Each item is a clickable TextView (its title and icon) that
 * calls the OnMenuItemClickListener. The rows read the items when they are laid out, and changes to
 * the items (titles, visibility) redraw them, so titles set after {@link #inflateMenu(int)} show.
 */
public class MenuSheetView extends FrameLayout {

    /** How the items are arranged. */
    public enum MenuType {
        LIST, GRID
    }

    /** Told when an item is clicked. */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private static final int GRID_COLUMNS = 3;

    private final MenuBuilder menu;
    private final MenuType menuType;
    private final OnMenuItemClickListener listener;
    private final Adapter adapter = new Adapter();
    private final List<MenuItem> items = new ArrayList<>();

    public MenuSheetView(Context context, MenuType menuType, CharSequence title,
                         OnMenuItemClickListener listener) {
        super(context);
        this.menuType = menuType;
        this.listener = listener;
        this.menu = new MenuBuilder(context) {
            @Override
            public void onItemsChanged(boolean structureChanged) {
                super.onItemsChanged(structureChanged);
                updateMenu();
            }
        };
        setBackgroundColor(Color.WHITE);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);

        TextView titleView = new TextView(context);
        int padding = dp(16);
        titleView.setPadding(padding, padding, padding, dp(8));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        column.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        AbsListView itemsView;
        if (menuType == MenuType.GRID) {
            GridView grid = new GridView(context);
            grid.setNumColumns(GRID_COLUMNS);
            itemsView = grid;
        } else {
            itemsView = new ListView(context);
        }
        itemsView.setAdapter(adapter);
        column.addView(itemsView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Adds the items of menu resource {@code menuRes} to the menu. */
    public void inflateMenu(int menuRes) {
        if (menuRes != -1) {
            new SupportMenuInflater(getContext()).inflate(menuRes, menu);
        }
        updateMenu();
    }

    /** The menu whose items are shown. */
    public Menu getMenu() {
        return menu;
    }

    public MenuType getMenuType() {
        return menuType;
    }

    /** Re-reads the menu's visible items. */
    public void updateMenu() {
        if (menu == null) {
            return;
        }
        items.clear();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                items.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private final class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public MenuItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getItemId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView
                    ? (TextView) convertView : new TextView(parent.getContext());
            final MenuItem item = getItem(position);
            int padding = dp(16);
            row.setPadding(padding, padding, padding, padding);
            row.setMinHeight(dp(48));
            row.setGravity(menuType == MenuType.GRID ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
            row.setCompoundDrawablePadding(padding);
            row.setText(item.getTitle());
            if (menuType == MenuType.GRID) {
                row.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            } else {
                row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            }
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMenuItemClick(item);
                    }
                }
            });
            return row;
        }
    }
}
