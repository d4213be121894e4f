// Stand-in for the game-services helper's BaseGameActivity: no registry here serves it.
// Signing in needs no account: beginUserInitiatedSignIn signs a local player in at once.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity
{
	private final GoogleApiClient apiClient = new GoogleApiClient();

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();

	protected GoogleApiClient getApiClient()
	{
		return apiClient;
	}

	protected boolean isSignedIn()
	{
		return apiClient.isConnected();
	}

	protected void beginUserInitiatedSignIn()
	{
		apiClient.connect();
		onSignInSucceeded();
	}

	protected void showAlert(String title, String message)
	{
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).create().show();
	}
}
