/*
 * Caches one navigation row's icon and title views, avoiding repeated lookups.
 */
package io.aida.plato.components.fragments;

import android.widget.ImageView;
import android.widget.TextView;

class NavTabViewHolder {
    ImageView icon;
    TextView title;
}
