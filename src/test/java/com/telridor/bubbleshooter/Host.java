/*
 * Gives the tests one way to launch MainActivity through its full lifecycle, wait for background
 * threads and the main looper, find the current screen, tap views and switch the reported network.
 * Waiting uses real time: each step sleeps 50 ms and then runs everything posted to the main
 * looper.
 */
package com.telridor.bubbleshooter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Does for the tests what the device does for the app: launches it, runs its loopers, taps. */
final class Host
{
	static MainActivity launch()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
		settle();
		return activity;
	}

	// Lets background threads and timers work, and the main looper run what they posted.
	static void settle()
	{
		// Ten steps give about half a second of real time.
		for (int i = 0; i < 10; i++)
			step();
	}

	static void until(BooleanSupplier condition)
	{
		// Runs up to 200 steps, about ten seconds, and fails the test if the condition still does
		// not hold.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
			step();
		assertTrue(condition.getAsBoolean());
	}

	private static void step()
	{
		try
		{
			Thread.sleep(50);
		}
		catch (InterruptedException e)
		{
			// An interrupt fails the test rather than silently shortening the wait.
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View screen(MainActivity activity)
	{
		// The first child of the content view is the screen the activity shows, the menu or a
		// GameView.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static GameView startGame(MainActivity activity)
	{
		activity.findViewById(R.id.button_start).performClick();
		until(() -> screen(activity) instanceof GameView);
		return (GameView) screen(activity);
	}

	static String text(View view)
	{
		return ((TextView) view).getText().toString();
	}

	static void tap(View view, float x, float y)
	{
		// Sends a lone ACTION_DOWN at (x, y) with no matching up event.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	static NetworkInfo setNetwork(NetworkInfo info)
	{
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo old = cm.getActiveNetworkInfo();
		// Passing null reports no active network, which Utils.haveNetworkConnection treats as
		// offline; returning the old info lets callers restore it.
		shadowOf(cm).setActiveNetworkInfo(info);
		return old;
	}
}
