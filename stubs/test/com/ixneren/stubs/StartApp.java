// The app's host for a manual start (stands in for a phone): starts the stand-in server, launches
// the manifest's launcher activity under Robolectric (the application class first, as Android
// does), lets the splash run, prints the screen it reached and saves it as target/screen.png.
// Run: mvn test -Dtest=StartApp
package com.ixneren.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		CloudServer server = new CloudServer().start();
		try {
			android.content.Context app = RuntimeEnvironment.getApplication();
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			Activity screen = launch(launch);
			// The splash gets a fixed 2.5 seconds, and only the one activity it starts next is
			// launched, whereas on a phone every started activity opens.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				screen = launch(next);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			}
			System.out.println("Screen reached: " + screen.getClass().getName());
			View v = screen.getWindow().getDecorView();
			// The view is fixed at 480 by 800 pixels, where Android sizes the decor view to the
			// display.
			v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			v.layout(0, 0, 480, 800);
			Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			v.draw(new Canvas(b));
			try (FileOutputStream o = new FileOutputStream("target/screen.png")) {
				b.compress(Bitmap.CompressFormat.PNG, 100, o);
			}
			System.out.println("Saved target/screen.png");
		} finally {
			server.stop();
		}
	}

	@SuppressWarnings("unchecked")
	private static Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
