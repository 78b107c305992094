/*
 * Home screen fragment. It inflates the home layout, finds its text views and four tappable
 * sections, and registers itself as the click listener for all four. It also fills the target text
 * from a format string. Clicks on the test and data management sections start their activities.
 * The control and help sections fall into the default branch and do nothing.
 */
package com.ixneren.glucose.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.glucose.R;
import com.ixneren.glucose.activity.BsHistoryIntegerActivity;
import com.ixneren.glucose.activity.TestBsActivityTemp;

public final class HomeFragment extends Fragment implements android.view.View.OnClickListener {

    LinearLayout controlLayout;
    LinearLayout dataManageLayout;
    LinearLayout helpLayout;
    LinearLayout testLayout;
    TextView targetText;
    TextView testValueText;
    View rootView;

    public HomeFragment() {
    }

    @Override
    public final void onClick(View view) {
        // Dispatches on the clicked view's id; only llTest and llDataManage start an activity.
        switch (view.getId()) {
            default:
                break;

            case R.id.llTest:
                startActivity(new Intent(getActivity(), TestBsActivityTemp.class));
                break;

            case R.id.llDataManage:
                Intent intent = new Intent(getActivity(), BsHistoryIntegerActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        targetText = (TextView) rootView.findViewById(R.id.tvTarget);
        testValueText = (TextView) rootView.findViewById(R.id.tvTestValue);
        testLayout = (LinearLayout) rootView.findViewById(R.id.llTest);
        controlLayout = (LinearLayout) rootView.findViewById(R.id.llControl);
        dataManageLayout = (LinearLayout) rootView.findViewById(R.id.llDataManage);
        helpLayout = (LinearLayout) rootView.findViewById(R.id.llHelp);
        testLayout.setOnClickListener(this);
        controlLayout.setOnClickListener(this);
        dataManageLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        // The resource string is used as a format pattern and receives the literal 6.2 as a String
        // argument, so its first specifier must accept a String.
        String s = String.format(getResources().getString(R.string.home_tip_target), "6.2");
        targetText.setText(s);
        return rootView;
    }
}
