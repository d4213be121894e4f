/*
 * Shows a rotating set of ads over a fallback view. Start shows the fallback view. If ad config
 * lines were not saved on today's day of the month, DownloadConfigTask fetches them from
 * configUrl, saves them and stamps the day; otherwise they are read back from SharedPreferences.
 * ApplyConfigs starts one BitmapWorkerTask per "market,image" line. When the last task finishes, a
 * Handler runs UpdateTimeTask, which shows each ad in turn and then the fallback view, repeating
 * until Stop.
 */
package com.telridor.bubbleshooter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import io.ralvino.webcachedimageview.CacheManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AdViewer
{
	/**
	 * Created in Start and passed to every BitmapWorkerTask as its first parameter.
	 */
	public CacheManager mCacheMgr;

	private Activity activity;
	private String packageName;
	private View initialView;
	private FlipImageView flipImageView;
	/**
	 * Raw config lines, each expected as "marketPath,imagePath"; null after a failed download.
	 */
	private ArrayList<String> adConfigs;
	private String configUrl;
	/**
	 * Ads whose image loaded, in the order their tasks finished; UpdateTimeTask walks them by
	 * currentAdIndex.
	 */
	private Vector<AdInfo> adInfos;

	/**
	 * Both durations are milliseconds passed to postDelayed.
	 */
	private int initialViewDuration = 5000;
	private int adDuration = 5000;
	private int currentAdIndex = 0;
	/**
	 * Image tasks started but not yet finished; the rotation starts when this returns to zero.
	 */
	private int pendingImages = 0;

	private Handler mHandler;
	/**
	 * Each run reschedules itself. With two ads: show ad 0 and wait 5000 ms, show ad 1 and wait,
	 * then index 2 equals the size, so the fallback view shows, the index resets to 0 and the
	 * cycle repeats.
	 */
	private Runnable UpdateTimeTask = new Runnable()
	{
		public void run()
		{
			if (currentAdIndex == adInfos.size())
			{
				ShowInitialView();
				currentAdIndex = 0;
				mHandler.postDelayed(UpdateTimeTask, initialViewDuration);
			}
			else
			{
				// The Handler is created on the UI thread, so runOnUiThread runs the display at
				// once and reads currentAdIndex before the increment below.
				ShowFlippedImageView();
				currentAdIndex++;
				mHandler.postDelayed(UpdateTimeTask, adDuration);
			}
		}
	};

	public AdViewer(Activity activity, View initialView, FlipImageView flipImageView, String configUrl)
	{
		this.activity = activity;
		this.initialView = initialView;
		this.flipImageView = flipImageView;
		this.packageName = activity.getPackageName();
		this.configUrl = configUrl;
		adInfos = new Vector<AdInfo>();
	}
	
	/**
	 * Any exception while setting up is caught and ignored, leaving the fallback view shown.
	 */
	public void Start()
	{		
		try
		{
			initialView.setVisibility(View.VISIBLE);
			flipImageView.setVisibility(View.GONE);
			
			initialView.setOnClickListener(new View.OnClickListener()
			{				
				@Override
				public void onClick(View v)
				{
					ShowApp("https://play.google.com/store/apps/developer?id=Example+Studio");
				}
			});

			mCacheMgr = CacheManager.getInstance(activity, 3, 12.5f);

			// Without a network connection and without today's saved configs, no ads load and the
			// fallback view stays.
			if (!isUpdatedRecently())
			{
				if (Utils.haveNetworkConnection(activity))
				{
					// Download config stuff
					new DownloadConfigTask().execute(configUrl);
				}
			}
			else
			{
				Log.d("REKLAM", "Resimler guncel....");
				// Load config stuff
				loadConfigs();

				if (adConfigs != null)
					ApplyConfigs();
			}

		}
		catch (Exception e)
		{

		}
	}
	
	/**
	 * Clears both images so the hidden flip view holds no ad drawables.
	 */
	private void ShowInitialView()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				flipImageView.setVisibility(View.GONE);
				flipImageView.setDrawable(null);
				flipImageView.setFlippedDrawable(null);
				initialView.setVisibility(View.VISIBLE);
			}
		});
	}

	private void ShowFlippedImageView()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				final AdInfo adInfo = adInfos.get(currentAdIndex);
				// The new image goes on the side opposite the current flip state, and toggleFlip
				// then switches state.
				if (flipImageView.isFlipped())
					flipImageView.setDrawable(adInfo.GetDrawable());
				else
					flipImageView.setFlippedDrawable(adInfo.GetDrawable());

				// The listener captures this ad's adInfo, so a click opens that ad's market path.
				flipImageView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						ShowApp(adInfo.GetMarketPath());
					}
				});
				flipImageView.toggleFlip();
				
				initialView.setVisibility(View.GONE);
				flipImageView.setVisibility(View.VISIBLE);
			}
		});
	}    
	
	public void Stop()
	{
		// mHandler stays null until the first ad set finishes loading, so there may be nothing to
		// cancel.
		if (mHandler != null)
			mHandler.removeCallbacks(UpdateTimeTask);
	}
	
	private void ShowApp(String marketPath)
	{
		if (Utils.haveNetworkConnection(activity))
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketPath)));
		else
			Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Only the day of the month is compared; for example, a stamp of 14 matches on the 14th of any
	 * month. The default 0 never matches, because monthDay runs from 1 to 31.
	 */
	private boolean isUpdatedRecently()
	{
		SharedPreferences prefs = activity.getSharedPreferences(packageName, Context.MODE_PRIVATE);

		Time now = new Time();
		now.setToNow();
		int day = prefs.getInt("day", 0);

		if (day == now.monthDay)
			return true;

		return false;
	}

	/**
	 * Stores the count under "numAd" and each line under its index as a key ("0", "1", ...), the
	 * layout loadConfigs reads back.
	 */
	private void saveConfigs()
	{
		SharedPreferences prefs = activity.getSharedPreferences(packageName, Context.MODE_PRIVATE);
		prefs.edit().putInt("numAd", adConfigs.size()).commit();

		for (int i = 0; i < adConfigs.size(); i++)
			prefs.edit().putString(i + "", adConfigs.get(i)).commit();
	}

	/**
	 * Appends to an existing list. A missing key yields "", which ApplyConfigs skips because
	 * splitting it gives one token.
	 */
	private void loadConfigs()
	{
		SharedPreferences prefs = activity.getSharedPreferences(packageName, Context.MODE_PRIVATE);
		int numAd = prefs.getInt("numAd", 0);

		if (adConfigs == null)
			adConfigs = new ArrayList<String>();

		for (int i = 0; i < numAd; i++)
		{
			adConfigs.add(prefs.getString(i + "", ""));
		}
	}

	/**
	 * Called only after a successful download, so a failed fetch is retried on the next start.
	 */
	private void setUpdateTime()
	{
		SharedPreferences prefs = activity.getSharedPreferences(packageName, Context.MODE_PRIVATE);
		Time now = new Time();
		now.setToNow();
		int day = now.monthDay;
		prefs.edit().putInt("day", day).commit();
	}

	private class AdInfo
	{
		private String marketPath;
		private Drawable drawable;

		public AdInfo(String marketPath, Drawable drawable)
		{
			this.marketPath = marketPath;
			this.drawable = drawable;
		}

		public String GetMarketPath()
		{
			return marketPath;
		}

		public Drawable GetDrawable()
		{
			return drawable;
		}
	}

	/**
	 * Runs on the UI thread, as do the tasks' onPostExecute calls, so every increment of
	 * pendingImages happens before any task can decrement it.
	 */
	private void ApplyConfigs()
	{
		if (adConfigs.size() != 0 && Utils.haveNetworkConnection(activity))
		{
			for (String c : adConfigs)
			{
				String[] tokens = c.split(",");
				// A line with an extra comma gives three tokens and is skipped; only "a,b" style
				// lines become ads.
				if (tokens.length == 2)
				{
					String marketPath = tokens[0];
					String imgPath = tokens[1];

					BitmapWorkerTask task = new BitmapWorkerTask(imgPath, marketPath);
					pendingImages++;
					// The parameters are the cache manager and the requested width and height,
					// read back in that order by doInBackground.
					task.execute(mCacheMgr, 200, 200);

				}
			}
		}
	}

	/**
	 * Reads the config file line by line on a background thread. onPostExecute then handles the
	 * result on the UI thread.
	 */
	private class DownloadConfigTask extends AsyncTask<String, Void, ArrayList<String>>
	{
		protected ArrayList<String> doInBackground(String... urls)
		{
			String fileUrl = urls[0];
			URL mUrl;
			ArrayList<String> lines = new ArrayList<String>();

			try
			{
				mUrl = new URL(fileUrl);

				try (BufferedReader in = new BufferedReader(new InputStreamReader(mUrl.openStream())))
				{
					String line;

					while ((line = in.readLine()) != null)
					{
						lines.add(line);
					}
				}

			}
			catch (MalformedURLException e)
			{
				return null;
			}
			catch (IOException e)
			{
				return null;
			}

			// On a bad URL or read error this returns null, so nothing is saved and the next
			// start fetches again.
			return lines;
		}

		protected void onPostExecute(ArrayList<String> result)
		{
			Log.d("REKLAM", "Resimler download edildi.");
			// Replaces any configs that were loaded earlier.
			adConfigs = result;
			if (adConfigs != null)
			{
				saveConfigs();
				setUpdateTime();

				ApplyConfigs();

			}
		}
	}

	/**
	 * Looks in the memory cache first, then disk, then the network. A freshly downloaded bitmap is
	 * stored in both caches.
	 */
	private class BitmapWorkerTask extends AsyncTask<Object, Void, Bitmap>
	{
		public String url;
		public String appUrl;

		public BitmapWorkerTask(String imageUrl, String appUrl)
		{
			url = imageUrl;
			this.appUrl = appUrl;
		}

		@Override
		protected Bitmap doInBackground(Object... params)
		{
			CacheManager cacheMgr = (CacheManager) params[0];
			int width = (Integer) params[1];
			int height = (Integer) params[2];
			Bitmap bitmap = cacheMgr.getCachedOnMemory(url, width, height);
			if (bitmap == null)
			{
				bitmap = cacheMgr.getCachedOnDisk(url, width, height);
				if (bitmap == null)
				{
					try
					{
						bitmap = decodeSampledBitmapFromUrl(url, width, height);
					}
					catch (IOException e)
					{
						// A failed download leaves bitmap null, so this ad is skipped.
						Log.e("AdViewer", "Can't download image at " + url, e);
					}
					if (bitmap != null)
					{
						cacheMgr.cacheOnMemory(url, bitmap, width, height);
						cacheMgr.cacheOnDisk(url, bitmap, width, height);
					}
				}
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap)
		{
			// A cancelled task's image is dropped but still counts toward pendingImages.
			if (isCancelled())
			{
				bitmap = null;
			}
			pendingImages--;
			if (bitmap != null)
			{

				Drawable d = new BitmapDrawable(activity.getResources(), bitmap);
				adInfos.add(new AdInfo(appUrl, d));
			}

			// The rotation starts once every image task has finished, with the images that
			// arrived; lines that are not ads and images that fail are left out.
			if (pendingImages == 0)
			{
				if (adInfos.size() > 0)
				{
					currentAdIndex = 0;
					mHandler = new Handler();
					mHandler.removeCallbacks(UpdateTimeTask);
					mHandler.postDelayed(UpdateTimeTask, 0);
				}
			}
		}

		/**
		 * Fetches the URL twice. The first pass, with inJustDecodeBounds, reads only the
		 * dimensions; the second decodes with the computed sample size, because the first stream
		 * has been consumed. A RuntimeException yields null.
		 */
		private Bitmap decodeSampledBitmapFromUrl(String url, int reqWidth, int reqHeight) throws IOException
		{

			Bitmap bitmap = null;
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try
			{
				InputStream is = fetchStream(url);
				BitmapFactory.decodeStream(is, null, options);
				is.close();
				options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
				options.inJustDecodeBounds = false;
				is = fetchStream(url);
				bitmap = BitmapFactory.decodeStream(is, null, options);
				is.close();
			}
			catch (RuntimeException ignored)
			{
			}

			return bitmap;
		}

		/**
		 * Uses a new DefaultHttpClient per call. The caller must close the returned stream.
		 */
		private InputStream fetchStream(String url) throws IllegalStateException, IOException
		{					
				DefaultHttpClient httpclient = new DefaultHttpClient();
				HttpGet request = new HttpGet(url);
				HttpResponse response = httpclient.execute(request);
				return response.getEntity().getContent();			
		}

		/**
		 * Uses the smaller of the rounded height and width ratios between the
		 * image and the requested size as the sample size.
		 */
		private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
		{
			final int height = options.outHeight;
			final int width = options.outWidth;
			int inSampleSize = 1;

			// An image within the requested size keeps 1. For example, height 450 and width 1000
			// at 200x200 give round(2.25)=2 and round(5.0)=5, so 2 is used.
			if (height > reqHeight || width > reqWidth)
			{

				final int heightRatio = Math.round((float) height / reqHeight);
				final int widthRatio = Math.round((float) width / reqWidth);

				if (heightRatio < widthRatio)
				{
					inSampleSize = heightRatio;
				}
				else
				{
					inSampleSize = widthRatio;
				}
			}
			return inSampleSize;
		}
	}
}
