/*
 * Builds the list of admin menu entries for a level and feeds them to a RecyclerView grid. The
 * constructor asks the level's dashboard for its feature list, adds fixed entries first, and then
 * adds the entries for each supported feature type, walking into feature groups. The three static
 * maps are shared by every adapter and must agree with each other. A sub-item title produced from
 * SubItemMap needs an icon in IconResourceMap. Unless AdminMenuViewHolder handles that title by
 * name, it also needs an activity in ActivityClassMap.
 */
package io.aida.plato.activities.admin;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.assessments.FeatureList;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdminMenuAdapter extends RecyclerView.Adapter<AdminMenuViewHolder> {

    private List<AdminMenuItem> menuItems;
    private final LayoutInflater inflater;
    final ThemeStyler featureHelper;
    Level level;

    /**
     * Package-visible so AdminMenuViewHolder can resolve the activity to start from the tapped
     * entry's title.
     */
    static final Map<String, Class> activityClassByTitle = new ActivityClassMap();
    private static final Map<String, Integer> iconByTitle = new IconResourceMap();
    private static final Map<String, List<String>> subItemsByTitle = new SubItemMap();

    Context context;

    public AdminMenuAdapter(Context context, Level level) {
        this.level = level;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.featureHelper = new ThemeStyler(context, level);

        // Menu items are fixed at construction, so a changed feature list needs a new adapter.
        this.menuItems = createMenuItems(level.createDashboard(context).getAppConfig().getFeatures());
    }

    private List<AdminMenuItem> createMenuItems(FeatureList features) {
        List<AdminMenuItem> menuItems = new ArrayList<>();

        // Preview and check-in entries are only offered in author mode
        if (io.aida.plato.AppConfig.isAuthor()) {
            menuItems.add(new AdminMenuItem(this,"Preview", null, iconByTitle.get("Preview")));
            menuItems.add(new AdminMenuItem(this,"Check-In", null, iconByTitle.get("Check-In")));
        }

        menuItems.add(new AdminMenuItem(this,"Notifications", null, iconByTitle.get("Notifications")));
        addFeatures(features, menuItems);
        return menuItems;
    }

    // Adds admin entries for supported feature types, descending into feature groups
    private void addFeatures(FeatureList features, List<AdminMenuItem> menuItems) {
        // Example: features [Polls A, FeatureGroup{Polls B}] yield Polls(A) and then Polls(B).
        // Each carries its own FeatureItem, so a tap passes the right feature id. A FeatureGroup
        // adds no entry of its own, and types other than Polls and FeatureGroup add nothing.
        for (FeatureItem item : features) {
            if (subItemsByTitle.keySet().contains(item.getType())) {
                for (String title : subItemsByTitle.get(item.getType())) {
                    menuItems.add(new AdminMenuItem(this, title, item, iconByTitle.get(title)));
                }
            }
            if (item.getType().equals("FeatureGroup")) {
                addFeatures(item.getChildren(), menuItems);
            }
        }
    }



    @Override
    public AdminMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdminMenuViewHolder(this, this.inflater.inflate(R.layout.feature_thumbnail, parent, false));
    }

    @Override
    public void onBindViewHolder(AdminMenuViewHolder holder, int position) {
        bindMenuItem(holder, position);
    }

    public void bindMenuItem(AdminMenuViewHolder holder, int position) {
        // The item is stored on the holder so its click handler knows which entry was tapped.
        holder.menuItem = menuItems.get(position);
        // The icon is drawn in the theme's primary text colour.
        Bitmap icon = BitmapUtils.createIcon(context, holder.menuItem.iconRes, featureHelper.getPrimaryTextColor());
        holder.image.setImageBitmap(icon);
        holder.title.setText(holder.menuItem.title);
        holder.bindFeatureFeatureName();
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }
}
