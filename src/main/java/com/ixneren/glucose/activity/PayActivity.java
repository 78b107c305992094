/*
 * Payment screen that receives a TextFieldsBean under the extra "order_ex" and shows its item
 * count, total and receiver. Pressing the pay button starts PayRunnable on a new thread.
 * PayResultHandler, built with this activity, is the handler this screen holds for that work.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.common.utils.LogUtils;
import com.ixneren.glucose.R;
import com.ixneren.glucose.bean.TextFieldsBean;

public class PayActivity extends Activity implements View.OnClickListener {
	TextView orderText;
	TextView receiverText;
	Button payAliButton;

	TextFieldsBean payInfo;

	/**
	 * Created when the activity instance is constructed, and given this activity.
	 */
	Handler handler = new PayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);

		orderText = (TextView) findViewById(R.id.tvOrderDsc);
		receiverText = (TextView) findViewById(R.id.tvReceiverDsc);
		payAliButton = (Button) findViewById(R.id.btPayAli);
		payAliButton.setOnClickListener(this);

		ImageView close = (ImageView) findViewById(R.id.ivLeft);
		TextView title = (TextView) findViewById(R.id.tvTitle);
		close.setVisibility(View.VISIBLE);
		close.setOnClickListener(new FinishPayClickListener(this));
		title.setText("选择支付方式");

		// A failed cast is caught and reported with a toast; payInfo then stays null, so the
		// summary is not filled and the pay button does nothing.
		try {
			payInfo = (TextFieldsBean) getIntent().getSerializableExtra("order_ex");
		} catch (Exception e) {
			Toast.makeText(this, "系统出现故障", Toast.LENGTH_SHORT).show();
		}

		if (payInfo != null) {
			orderText.setText("订单:" + payInfo.goodsCount + "件商品共" + payInfo.totalAmount);
			receiverText.setText("收货人:" + payInfo.receiver);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btPayAli:
			// Payment starts only when the bean exists and carries non-empty orderInfo; otherwise
			// the click is ignored without a message.
			if (payInfo != null && !TextUtils.isEmpty(payInfo.orderInfo)) {
				LogUtils.log("pay", payInfo.orderInfo);
				// The payment work runs off the UI thread, and each click creates a new Thread.
				Runnable payRunnable = new PayRunnable(this);
				Thread payThread = new Thread(payRunnable);
				payThread.start();
			}
			break;
		}

	}

}
