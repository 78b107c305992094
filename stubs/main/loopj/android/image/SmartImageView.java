// Stand-in for android-smart-image-view's SmartImageView (not served by any registry): an
// ImageView whose URL setter fetches the image on a worker thread and shows it.
package loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class SmartImageView extends ImageView {

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * One thread per call and no cache, unlike the library's shared pool and image cache.
	 */
	public void setImageUrl(final String url) {
		if (url == null || url.length() == 0) {
			return;
		}
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try (InputStream in = new URL(url).openStream()) {
				final Bitmap bitmap = BitmapFactory.decodeStream(in);
				if (bitmap != null) {
					main.post(() -> setImageBitmap(bitmap));
				}
			} catch (Exception e) {
				// the placeholder stays when the image cannot be had
			}
		}).start();
	}
}
