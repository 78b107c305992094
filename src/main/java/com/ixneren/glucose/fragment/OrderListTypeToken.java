/*
 * Gson type token for a list of order items, which the order fetch callback uses to deserialize
 * the rows JSON array.
 */
package com.ixneren.glucose.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixneren.bussiness.cloudapi.marketbeans.MallOrderInfoApp;

import java.util.List;

final class OrderListTypeToken extends TypeToken<List<MallOrderInfoApp>> {

    final OrderFetchCallback owner;

    OrderListTypeToken(OrderFetchCallback owner) {
        super();
        this.owner = owner;
    }
}
