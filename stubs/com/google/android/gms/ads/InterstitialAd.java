// Stand-in for Google Mobile Ads' InterstitialAd: no registry here serves the SDK.
// loadAd loads at once without the network; show puts up a plain dialog and uses the ad up.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class InterstitialAd
{
	private final Context context;
	private boolean loaded = false;

	public InterstitialAd(Context context)
	{
		this.context = context;
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void loadAd(AdRequest request)
	{
		loaded = true;
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	/**
	 * This shows even when nothing was loaded; the SDK then shows nothing.
	 */
	public void show()
	{
		loaded = false;
		TextView text = new TextView(context);
		text.setText("Ad");
		text.setPadding(48, 48, 48, 48);
		Dialog dialog = new Dialog(context);
		dialog.setContentView(text);
		dialog.show();
	}
}
