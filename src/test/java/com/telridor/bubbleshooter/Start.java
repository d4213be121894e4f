package com.telridor.bubbleshooter;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the game under Robolectric, its host here, as the launcher would, and writes a picture of
 * the screen to target/screen.png. -Dpress=button_start,... presses those views first, in order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start
{
	@Test
	public void start() throws Exception
	{
		// This is the lifecycle of Host.launch. There are no assertions, so this passes whenever
		// it runs through.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
		settle();
		// An unset or empty property gives one empty name, and a doubled comma gives another. Both
		// are skipped.
		for (String name : System.getProperty("press", "").split(","))
		{
			if (name.isEmpty())
				continue;
			// Names are resource ids of this package. getIdentifier gives 0 for an unknown name.
			activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName())).performClick();
			settle();
		}
		View screen = activity.getWindow().getDecorView();
		// xhdpi is 2 pixels per dp, so the 360 × 640 dp screen is 720 × 1280 pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and target must already exist there.
		File file = new File("target/screen.png");
		try (OutputStream out = new FileOutputStream(file))
		{
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("The screen is in " + file.getAbsolutePath());
	}

	// Lets background work finish and the main looper run what it posted.
	private static void settle() throws InterruptedException
	{
		for (int i = 0; i < 10; i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
