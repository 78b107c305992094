package com.ixneren.glucose.adapter;

/**
 * Receives buy and add-to-cart taps from GoodsAdapter rows.
 */
public interface OnGoodsActionListener {
    /**
     * @param position 位置索引
     * @param action   行为意图,1:购买,2加入购物车
     */
    void onAction(int position, int action);
}
