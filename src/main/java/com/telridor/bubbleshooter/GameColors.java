/*
 * Holds a fixed palette of twelve semi-transparent colors, hands them out in rotation, and loads
 * the game font. Initialize must run before GetLineColor. Repeated calls to Initialize keep the
 * current rotation position.
 */
package com.telridor.bubbleshooter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;

public class GameColors
{
	private static ArrayList<Integer> colors;
	private static int curColorIndex = 0;
	private static boolean initialized = false;

	public static void Initialize()
	{
		if (!initialized)
		{
			curColorIndex = 0;
			colors = new ArrayList<Integer>();

			// Alpha 100 of 255 for most colors; one uses 150.
			colors.add(Color.argb(100, 26, 111, 138));
			colors.add(Color.argb(100, 255, 217, 36));
			colors.add(Color.argb(100, 216, 67, 63));
			colors.add(Color.argb(100, 131, 166, 66));
			colors.add(Color.argb(100, 165, 87, 210));
			colors.add(Color.argb(150, 255, 153, 40));
			colors.add(Color.argb(100, 163, 129, 163));
			colors.add(Color.argb(100, 255, 230, 111));
			colors.add(Color.argb(100, 137, 211, 152));
			colors.add(Color.argb(100, 255, 98, 94));

			colors.add(Color.argb(100, 61, 174, 228));
			colors.add(Color.argb(100, 213, 94, 168));

			initialized = true;
		}
	}

	public static Integer GetLineColor()
	{
		int color = colors.get(curColorIndex);

		curColorIndex++;
		// After the twelfth color the index wraps back to 0.
		curColorIndex = curColorIndex % colors.size();

		return color;
	}

	public static Typeface GetFont(Context context)
	{
		// Creates a new Typeface from the asset on every call.
		return Typeface.createFromAsset(context.getAssets(), "fonts/raleway.ttf");
	}
}
