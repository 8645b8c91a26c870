// Stand-in for the ad service's full-screen ad (the ad service is not rebuilt here): loadAd
// returns at once and a blank ad arrives later on the main thread through onAdLoaded; show puts a
// plain "Ad" message on screen and calls onAdOpened.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class InterstitialAd {
	
	private final Context context;
	private AdListener listener;
	
	public InterstitialAd(Context _context) {
		context = _context;
	}
	
	public void setAdListener(AdListener _listener) {
		listener = _listener;
	}
	
	public void setAdUnitId(String _adUnitId) {
	}
	
	public void loadAd(AdRequest _request) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
	}
	
	public void show() {
		Toast.makeText(context, "Ad", Toast.LENGTH_LONG).show();
		listener.onAdOpened();
	}
}
