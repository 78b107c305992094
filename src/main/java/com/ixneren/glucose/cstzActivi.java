/*
 * Loads the cstz layout with the title bar removed; requestWindowFeature has to run before
 * setContentView or Android throws.
 */
package com.ixneren.glucose;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class cstzActivi extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cstz);
    }
}
