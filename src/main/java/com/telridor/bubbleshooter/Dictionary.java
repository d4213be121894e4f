package com.telridor.bubbleshooter;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Dictionary
{
	public static ArrayList<String> Words;

	private static boolean isInitialized = false;

	// Load dictionary
	public static void Initialize(Context context) throws IOException
	{
		// If reading throws, isInitialized stays false, so a later call rebuilds Words from
		// scratch.
		if (!isInitialized)
		{
			Words = new ArrayList<String>();

			InputStream is = context.getAssets().open("mergedansi.txt");
			BufferedReader br = new BufferedReader(new InputStreamReader(is, "ISO-8859-9"));

			String line = br.readLine();

			while (line != null)
			{
				if (line.length() >= 3 && line.length() <= 10)
					Words.add(line);

				line = br.readLine();
			}

			is.close();

			isInitialized = true;
		}
	}
}
