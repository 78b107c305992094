/*
 * Click listener that ends the GoodsDetailActivity it holds by calling finish on it for any click.
 */
package com.ixneren.glucose.activity;

import android.view.View;

final class GoodsDetailCloseListener
    implements android.view.View.OnClickListener
{

    GoodsDetailCloseListener(GoodsDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final GoodsDetailActivity activity;
}
