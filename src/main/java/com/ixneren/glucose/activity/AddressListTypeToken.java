/*
 * Subclassing TypeToken keeps the generic type List<ReceiveAddressInfoApp> at runtime, so
 * LoadAddressCallback can have Gson build a typed list of addresses.
 */
package com.ixneren.glucose.activity;

import com.google.gson.reflect.TypeToken;
import com.ixneren.bussiness.cloudapi.marketbeans.ReceiveAddressInfoApp;

import java.util.List;

final class AddressListTypeToken extends TypeToken<List<ReceiveAddressInfoApp>> {
	final LoadAddressCallback parent;
	AddressListTypeToken(LoadAddressCallback parentCallback) {
		this.parent = parentCallback;
	}
}
