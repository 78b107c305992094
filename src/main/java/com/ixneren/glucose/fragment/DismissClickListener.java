/*
 * Dialog button handler that only closes the dialog; the click never uses the cart fragment it
 * holds.
 */
package com.ixneren.glucose.fragment;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    final ShoppingCartFragment cartFragment;

    DismissClickListener(ShoppingCartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
