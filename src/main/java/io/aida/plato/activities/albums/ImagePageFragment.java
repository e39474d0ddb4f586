/*
 * Shows one pager page: the image at the "url" argument, loaded with Picasso, with its caption set
 * in the app typeface.
 */
package io.aida.plato.activities.albums;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.aida.plato.utils.FontUtils;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class ImagePageFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both arguments are set by ImagePagerAdapter.getItem from one gallery item.
        String url=getArguments().getString("url");
        String caption = getArguments().getString("caption");


        View v = getLayoutInflater(savedInstanceState).inflate(R.layout.image_item, container, false);
        ImageView image = (ImageView) v.findViewById(R.id.image);
        TextView captionView = (TextView) v.findViewById(R.id.caption);

        // A blank URL leaves the inflated page empty. The caption is nested inside this check, so
        // a caption without an image is never shown.
        if (StringUtils.isNotBlank(url)) {
            Picasso.with(getActivity()).load(Uri.parse(url)).into(image);

            if (StringUtils.isNotBlank(caption)) {
                captionView.setTypeface(FontUtils.getTypeface(getActivity()));
                captionView.setText(caption);
            }
        }

        return v;
    }
}
