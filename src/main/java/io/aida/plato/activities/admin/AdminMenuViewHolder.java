/*
 * Holds the icon and title views of one admin menu tile and turns a tap into an action chosen by
 * the bound item's title. AdminMenuAdapter assigns menuItem during binding, so onClick relies on
 * binding having happened first.
 */
package io.aida.plato.activities.admin;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.activities.splash.FirstTimeDownloadActivity;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.ToastUtils;
import io.aida.plato.app.R;

import java.util.Arrays;

public class AdminMenuViewHolder extends PollViewHolderBase implements View.OnClickListener {

    public AdminMenuItem menuItem;
    public View itemView;
    public ImageView image;
    public TextView title;

    final AdminMenuAdapter adapter;

    public AdminMenuViewHolder(AdminMenuAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        itemView = view;
        image = (ImageView) itemView.findViewById(R.id.image);
        title = (TextView) itemView.findViewById(R.id.title);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Preview and Check-In have no entry in ActivityClassMap, so they are handled by name
        // before any map lookup.
        if (menuItem.title.equals("Preview")) {
            Intent intent = new Intent(adapter.context, FirstTimeDownloadActivity.class);
            // Reopens the download screen for this level with reload set.
            new IntentBuilder(intent).put("level", adapter.level).put("reload", true).apply();
            adapter.context.startActivity(intent);
        }
        else if (menuItem.title.equals("Check-In")) {
            ToastUtils.show(adapter.context, "Coming Soon!");
        }
        else if (menuItem.title.equals("Notifications")) {
            // Notifications is not tied to a feature, so only the level is passed.
            Intent intent = new Intent(adapter.context, AdminMenuAdapter.activityClassByTitle.get(menuItem.title));
            new IntentBuilder(intent).put("level", adapter.level).apply();
            adapter.context.startActivity(intent);
        }
        else {
            // The remaining entries come from features, so menuItem.feature is set, and its id
            // goes along as feature_id for the target activity to read.
            Intent intent = new Intent(adapter.context, AdminMenuAdapter.activityClassByTitle.get(menuItem.title));
            new IntentBuilder(intent).put("level", adapter.level).put("feature_id", menuItem.feature.getId()).apply();
            adapter.context.startActivity(intent);
        }
    }

    public void bindFeatureFeatureName() {
        adapter.featureHelper.stylePrimary(this.itemView, Arrays.asList(title));
    }

}
