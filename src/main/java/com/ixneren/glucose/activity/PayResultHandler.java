/*
 * Handler bound to a PayActivity that turns payment result messages into a toast. A message whose
 * what is 1 carries the raw result string in obj. That string is parsed into a PayResult, and its
 * status picks a success, pending or failure toast.
 */
package com.ixneren.glucose.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixneren.common.pay.PayResult;

final class PayResultHandler extends Handler {
  PayResultHandler(PayActivity payActivity) {
    this.payActivity = payActivity;
  }

  final PayActivity payActivity;

  @Override public final void handleMessage(Message msg) {
    // Only what 1 is acted on; any other message is dropped without a toast.
    switch (msg.what) {
      case 1: {
        PayResult payResult = new PayResult((String) msg.obj);
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // resultStatus 为“9000”则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
          Toast.makeText(payActivity, "支付成功", Toast.LENGTH_SHORT).show();
        } else {
          // “8000”代表支付结果还在等待确认
          if (TextUtils.equals(resultStatus, "8000")) {
            Toast.makeText(payActivity, "支付结果确认中", Toast.LENGTH_SHORT).show();

          } else {
            // 其他值判断为支付失败
            Toast.makeText(payActivity, "支付失败", Toast.LENGTH_SHORT).show();

          }
        }
        break;
      }
      default:
        break;
    }
  }
}
