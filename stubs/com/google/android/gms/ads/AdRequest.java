// Stand-in for the ad service's AdRequest (the ad service is not rebuilt here): it carries
// nothing, as the stand-in ads need nothing from it.
package com.google.android.gms.ads;

public class AdRequest {
	
	public static class Builder {
		
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
