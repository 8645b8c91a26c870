// Stand-in for the ad service's AdListener (the ad service is not rebuilt here): the callbacks
// that the stand-in ads make, each doing nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
	
	public void onAdClosed() {
	}
	
	public void onAdFailedToLoad(int _errorCode) {
	}
	
	public void onAdLoaded() {
	}
	
	public void onAdOpened() {
	}
}
