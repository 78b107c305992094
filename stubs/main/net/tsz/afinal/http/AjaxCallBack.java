// Stand-in for the afinal library's AjaxCallBack (not served by any registry): the callback that
// FinalHttp hands a reply to, on the main thread. Only the members the app calls or overrides.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	/** The reply body; the app's callbacks override it and call super. */
	public void onSuccess(T t) {
	}

	/** A failed request or an HTTP error status. */
	public void onFailure(Throwable t, String strMsg) {
	}
}
