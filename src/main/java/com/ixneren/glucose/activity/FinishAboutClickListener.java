/*
 * Closes the AboutActivity it was given whenever the view it is attached to is clicked.
 */
package com.ixneren.glucose.activity;

import android.view.View;

final class FinishAboutClickListener implements View.OnClickListener {
  FinishAboutClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  final AboutActivity activity;

  @Override public final void onClick(View v) {
    activity.finish();
  }
}
