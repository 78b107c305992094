/*
 * Closes the PayActivity it was given whenever the view it is attached to is clicked.
 */
package com.ixneren.glucose.activity;

import android.view.View;

final class FinishPayClickListener implements View.OnClickListener {
  FinishPayClickListener(PayActivity payActivity) {
    this.payActivity = payActivity;
  }

  final PayActivity payActivity;

  @Override public final void onClick(View v) {
    payActivity.finish();
  }
}
