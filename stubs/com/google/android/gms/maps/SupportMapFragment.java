/* Stand-in for Google Play services Maps (com.google.android.gms:play-services-maps, served only
 * from Google's repository, not Maven Central; the real map needs Play services on a device). No
 * tiles are drawn and nothing is fetched: the map keeps its camera and markers in memory, where they
 * can be read back, and SupportMapFragment shows them as text. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A support Fragment holding a {@link GoogleMap}. Its view is a FrameLayout with a TextView that
 * lists the camera and the markers. The map exists once the view has been created; callbacks given
 * to {@link #getMapAsync} before that wait for it, and all are called on the main looper.
 */
public class SupportMapFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private GoogleMap map;
    private TextView mapText;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        mapText = new TextView(inflater.getContext());
        mapText.setGravity(Gravity.CENTER);
        frame.addView(mapText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (map == null) {
            map = new GoogleMap();
        }
        map.setChangeListener(new Runnable() {
            @Override
            public void run() {
                showMap();
            }
        });
        showMap();
        List<OnMapReadyCallback> waiting = new ArrayList<>(pending);
        pending.clear();
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
        return frame;
    }

    @Override
    public void onDestroyView() {
        if (map != null) {
            map.setChangeListener(null);
        }
        mapText = null;
        super.onDestroyView();
    }

    private void showMap() {
        if (mapText != null && map != null) {
            mapText.setText(map.describe());
        }
    }

    /** Calls {@code callback} with the map on the main looper, once the map exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        if (map == null || mapText == null) {
            pending.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
