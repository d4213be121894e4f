// Stand-in for Google Play services' GoogleApiClient: no registry here serves it.
// It only tells whether the local player has signed in.
package com.google.android.gms.common.api;

public class GoogleApiClient
{
	private boolean connected = false;

	public boolean isConnected()
	{
		return connected;
	}

	/**
	 * This connects at once; Play services connects asynchronously.
	 */
	public void connect()
	{
		connected = true;
	}
}
