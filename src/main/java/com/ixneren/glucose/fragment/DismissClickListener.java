package com.ixneren.glucose.fragment;

import android.content.DialogInterface;

/**
 * Only closes the dialog; the cart and the login state are left unchanged.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {

    final ShoppingCartFragment cartFragment;

    DismissClickListener(ShoppingCartFragment shoppingcartfragment) {
        cartFragment = shoppingcartfragment;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
