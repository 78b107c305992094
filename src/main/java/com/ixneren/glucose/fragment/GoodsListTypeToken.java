/*
 * Gson type token for a list of goods items, which lets the fetch callback deserialize the rows
 * JSON array into that generic type.
 */
package com.ixneren.glucose.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixneren.bussiness.cloudapi.marketbeans.MallGoodsInfoApp;

import java.util.List;

final class GoodsListTypeToken extends TypeToken<List<MallGoodsInfoApp>> {

    final GoodsFetchCallback fetchCallback;

    GoodsListTypeToken(GoodsFetchCallback fetchCallback) {
        super();
        this.fetchCallback = fetchCallback;
    }
}
