/*
 * Opens the goods detail screen for a tapped row, passing the selected item as a serializable
 * extra under the key goods_detail.
 */
package com.ixneren.glucose.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixneren.glucose.activity.GoodsDetailActivity;

final class GoodsItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final GoodsListFragment fragment;

    GoodsItemClickListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Negative positions are ignored; any other position is used directly as an index into the
        // fragment's goods list, so it must be below the list's size.
        if (position >= 0) {
            Intent intent = new Intent(fragment.getActivity(), GoodsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods_detail", fragment.goods.get(position));
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
    }
}
