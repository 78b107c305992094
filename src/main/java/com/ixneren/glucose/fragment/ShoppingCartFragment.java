/*
 * Shopping cart screen. onCreateView wires the clean and submit buttons, binds an adapter to the
 * cart list, shows a loading dialog and requests the cart contents. Clean sends the ids of all
 * items in one delete request. Submit either shows a log-out-or-dismiss dialog, when the
 * application reports isResultOk, or opens address selection with the ids, count and total.
 */
package com.ixneren.glucose.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.bussiness.cloudapi.MallApi;
import com.ixneren.bussiness.cloudapi.marketbeans.GoodsInShoppingCar;
import com.ixneren.common.utils.LoadingDialog;
import com.ixneren.glucose.BloodGuardApplication;
import com.ixneren.glucose.R;
import com.ixneren.glucose.activity.SelectAddressActivity;
import com.ixneren.glucose.adapter.ShoppingCarAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ShoppingCartFragment extends Fragment implements android.view.View.OnClickListener {

    ShoppingCarAdapter cartAdapter;
    Button cleanButton;
    ListView cartListView;
    /**
     * The adapter is built over this list instance, so its contents must be changed in place for
     * the list view to follow.
     */
    List<GoodsInShoppingCar> cartItems;
    TextView itemCountText;
    /**
     * Set only in updateTotals; submit sends whatever count and total were last stored, 0 for both
     * before updateTotals first runs.
     */
    int itemCount;
    LoadingDialog loadingDialog;
    Button submitButton;
    TextView totalPriceText;
    float totalPrice;
    View rootView;

    public ShoppingCartFragment() {
        super();
    }

    /**
     * Joins the ids of all cart items with commas and no trailing comma: ids 7, 9 and 12 give
     * "7,9,12". A null or empty list gives an empty string, which submit treats as an empty cart.
     */
    private String buildGoodsIds() {
        String ids = "";
        if (cartItems != null) {
            for (int i = 0; i < cartItems.size(); i++) {
                ids = ids + cartItems.get(i).getId();
                if (i != cartItems.size() - 1) {
                    ids = ids + ",";
                }
            }
        }
        return ids;
    }

    /**
     * 刷新总价等数据
     */
    final void updateTotals(List<GoodsInShoppingCar> goodsInShoppingCarList) {
        // Each row counts as one item and adds its getPrice value once: rows priced 3.5 and 10
        // give count 2 and total 13.5. A null or empty list sets the count to 0, leaves the total
        // at 0 and shows an empty-cart toast.
        totalPrice = 0f;
        if (goodsInShoppingCarList != null && !goodsInShoppingCarList.isEmpty()) {
            itemCount = goodsInShoppingCarList.size();
            for (int i = 0; i < goodsInShoppingCarList.size(); i++) {
                totalPrice = totalPrice + goodsInShoppingCarList.get(i).getPrice();
            }

        } else {
            itemCount = 0;
            Toast.makeText(getActivity(), "\u8D2D\u7269\u8F66\u662F\u7A7A\u7684", Toast.LENGTH_SHORT).show();
        }
        itemCountText.setText("\u8D2D\u7269\u8F66\u5185\u5546\u54C1\u6570\u91CF:" + itemCount + "\u4EF6");
        totalPriceText.setText("\u603B\u4EF7:" + totalPrice);
    }

    /**
     * 清空购物车
     */
    private void clearCart() {
        // Does nothing on an empty cart. The request carries the same comma-joined ids that
        // buildGoodsIds builds, and this method itself leaves the list unchanged.
        if (cartItems != null && !cartItems.isEmpty()) {
            String ids = "";
            for (int i = 0; i < cartItems.size(); i++) {
                ids = ids + cartItems.get(i).getId();
                if (i < cartItems.size() - 1) {
                    ids = ids + ",";
                }
            }

            MallApi.deleteMallShopping(ids, new ShoppingCarCleanCallback(this));
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            default:
                break;

            case R.id.btClean:
                clearCart();
                break;

            case R.id.btSubmit:
                // When the application reports isResultOk, no order is submitted: the negative
                // button logs out and restarts through LogoutClickListener, and the positive
                // button only dismisses.
                if (BloodGuardApplication.getInstance().isResultOk()) {
                    (new AlertDialog.Builder(getActivity())).setMessage("\u5F53\u524D\u7528\u6237\u662F\u8BD5\u7528\u7528\u6237\uFF0C\u4E0D\u80FD\u63D0\u4EA4\u8BA2\u5355\u3002\u5982\u9700\u8D2D\u4E70\u5546\u54C1\uff0c\u8BF7\u91CD\u542F\u5E76\u6CE8\u518C\u6216\u767B\u5F55\u4E3A\u6B63\u5F0F\u7528\u6237\u540E\u8D2D\u4E70,\u4F60\u9700\u8981\u91CD\u65B0\u767B\u5F55\u6216\u6CE8\u518C\u5417\uFF1F").setNegativeButton("\u91CD\u65B0\u767B\u5F55", new LogoutClickListener(this)).setPositiveButton("\u4E0D\u767B\u5F55", new DismissClickListener(this)).show();
                } else {
                    String goodsIds = buildGoodsIds();
                    if (TextUtils.isEmpty(goodsIds)) {
                        Toast.makeText(getActivity(), "\u8D2D\u7269\u8F66\u662F\u7A7A\u7684", Toast.LENGTH_SHORT).show();
                    } else {
                        // The count comes first and the float total last, so count 2 and total
                        // 13.5 give text that begins with 2 and ends with 13.5.
                        String summary = itemCount + "\u4EF6\u5546\u54C1\uFF0C\u5171" + totalPrice;
                        Intent intent = new Intent(getActivity(), SelectAddressActivity.class);
                        intent.putExtra("goodsIds", goodsIds);
                        intent.putExtra("shoppingNum", itemCount);
                        intent.putExtra("shoppingPrice", totalPrice);
                        intent.putExtra("shoppingInf", summary);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shopping_car, container, false);
        cartListView = (ListView) rootView.findViewById(R.id.lvShoppingCar);
        itemCountText = (TextView) rootView.findViewById(R.id.tvNum);
        totalPriceText = (TextView) rootView.findViewById(R.id.tvPriceTotal);
        submitButton = (Button) rootView.findViewById(R.id.btSubmit);
        cleanButton = (Button) rootView.findViewById(R.id.btClean);
        submitButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        cartItems = new ArrayList();
        cartAdapter = new ShoppingCarAdapter(getActivity(), cartItems);
        cartListView.setAdapter(cartAdapter);
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.showLoading("\u6B63\u5728\u52A0\u8F7D\u8D2D\u7269\u8F66\u4FE1\u606F");
        MallApi.listMallShopping(new ShoppingCarFetchCallback(this));
        return rootView;
    }
}
