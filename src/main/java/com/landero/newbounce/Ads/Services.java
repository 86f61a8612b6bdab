/*
 * Platform hooks the game calls to show interstitial ads and request ratings.
 */
package com.landero.newbounce.Ads;

public interface Services {
	
	public void showInterstitialAd(Runnable then);
	
	public void rateGame();
}
