/*
 * Minimal fragment that only inflates the home layout. It has none of the view lookups, click
 * wiring or target text that HomeFragment adds to the same layout.
 */
package com.ixneren.glucose.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.glucose.R;

public final class HomeLayoutFragment extends Fragment {
    public HomeLayoutFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }
}
