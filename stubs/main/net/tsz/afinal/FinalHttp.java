// Stand-in for the afinal library's FinalHttp (not served by any registry). post() sends a POST
// with an empty body (the app puts every parameter in the query string) on a worker thread and
// hands the body text to the callback on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalHttp {

	private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void post(final String url, final AjaxCallBack callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		WORKERS.execute(() -> {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(30000);
				conn.getOutputStream().close();
				int status = conn.getResponseCode();
				if (status >= 300) {
					main.post(() -> callBack.onFailure(new java.io.IOException("HTTP " + status), "HTTP " + status));
					return;
				}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				try (InputStream in = conn.getInputStream()) {
					in.transferTo(out);
				}
				final String body = out.toString("UTF-8");
				main.post(() -> callBack.onSuccess(body));
			} catch (final Exception e) {
				main.post(() -> callBack.onFailure(e, String.valueOf(e.getMessage())));
			}
		});
	}
}
