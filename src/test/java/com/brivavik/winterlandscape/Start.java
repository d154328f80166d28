/*
 * Runnable demos rather than checks. The wallpaper demo prints the bubble picture before and after
 * touches taken from the touch system property, as x,y pairs in display pixels separated by
 * semicolons, for example 120,200;20,20. The settings demo prints each preference's title with its
 * check state or summary, then the buy button's text, and writes the window drawn with native
 * graphics to target/settings.png.
 */
package com.brivavik.winterlandscape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.*;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.brivavik.bubblewraplite.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void wallpaper() {
		WallpaperHost host = new WallpaperHost();
		System.out.println("Bubbles (O whole, * popped):\n" + host.picture());
		// With no property the split yields one empty entry, which isBlank skips.
		for (String touch : System.getProperty("touch", "").split(";")) {
			if (!touch.isBlank()) {
				String[] xy = touch.split(",");
				host.touch(MotionEvent.ACTION_DOWN, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			}
		}
		System.out.println("After the touches:\n" + host.picture());
		host.service.onDestroy();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void settings() throws Exception {
		// visible lays out the decor view, so it has a size for the bitmap.
		PreferenceActivity activity = Robolectric.buildActivity(LiveWallpaperTemplateSettings.class).setup().visible().get();
		PreferenceScreen screen = activity.getPreferenceScreen();
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			Preference entry = screen.getPreference(i);
			System.out.println(entry.getTitle() + ": " + (entry instanceof CheckBoxPreference
					? ((CheckBoxPreference) entry).isChecked() : entry.getSummary()));
		}
		System.out.println("Button: " + ((Button) activity.findViewById(R.id.buypro)).getText());
		View root = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/settings.png"));
	}
}
