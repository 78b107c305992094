/*
 * Shop screen with three tabs, for goods, cart and orders, each showing its own fragment in
 * llMarketContainer. selectTab first updates the tabs' selected state, then replaces the
 * container's content with the matching fragment. Each fragment is created on first use and reused
 * afterwards. Tabs are identified by the literal indices 0, 1 and 2, which onClick and selectTab
 * must keep in agreement.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.glucose.R;
import com.ixneren.glucose.fragment.GoodsListFragment;
import com.ixneren.glucose.fragment.OrderListFragment;
import com.ixneren.glucose.fragment.ShoppingCartFragment;

public class MarketActivity extends Activity implements View.OnClickListener {
	TextView goodsTab;
	TextView shoppingCarTab;
	TextView orderTab;

	GoodsListFragment goodsFragment;
	ShoppingCartFragment shoppingCarFragment;
	OrderListFragment orderFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_market);

		goodsTab = (TextView) findViewById(R.id.tvGoods);
		shoppingCarTab = (TextView) findViewById(R.id.tvShoppingCar);
		orderTab = (TextView) findViewById(R.id.tvOrder);

		goodsTab.setOnClickListener(this);
		shoppingCarTab.setOnClickListener(this);
		orderTab.setOnClickListener(this);

		// top bar
		ImageView close = (ImageView) findViewById(R.id.ivLeft);
		TextView title = (TextView) findViewById(R.id.tvTitle);

		// Unlike the main screen, this screen shows the close image and passes its click to
		// MarketCloseListener.
		close.setVisibility(View.VISIBLE);
		close.setOnClickListener(new MarketCloseListener(this));
		title.setText("医用商城");

		// Opens on the goods tab.
		selectTab(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvGoods:
			selectTab(0);
			break;
		case R.id.tvShoppingCar:
			selectTab(1);
			break;
		case R.id.tvOrder:
			selectTab(2);
			break;
		}
	}

	private void selectTab(int tab) {
		// Every tab is cleared first, so only the requested tab ends up selected.
		goodsTab.setSelected(false);
		shoppingCarTab.setSelected(false);
		orderTab.setSelected(false);

		switch (tab) {
		case 0:
			goodsTab.setSelected(true);
			break;
		case 1:
			shoppingCarTab.setSelected(true);
			break;
		case 2:
			orderTab.setSelected(true);
			break;
		}

		FragmentTransaction tran = getFragmentManager().beginTransaction();
		// An index outside 0 to 2 matches no case, so an empty transaction is committed and the
		// container stays as it was.
		switch (tab) {
		case 0:
			if (goodsFragment == null) {
				goodsFragment = new GoodsListFragment();
			}
			tran.replace(R.id.llMarketContainer, goodsFragment);
			break;
		case 1:
			if (shoppingCarFragment == null) {
				shoppingCarFragment = new ShoppingCartFragment();
			}
			tran.replace(R.id.llMarketContainer, shoppingCarFragment);
			break;
		case 2:
			if (orderFragment == null) {
				orderFragment = new OrderListFragment();
			}
			tran.replace(R.id.llMarketContainer, orderFragment);
			break;
		}
		tran.commit();
	}

}
