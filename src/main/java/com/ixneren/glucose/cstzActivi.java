package com.ixneren.glucose;

import android.app.Activity;
import android.os.Bundle;

public class cstzActivi extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE; it must precede setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.cstz);
    }
}
