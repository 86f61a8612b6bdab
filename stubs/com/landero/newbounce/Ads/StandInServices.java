// Stand-in for the platform's ad network and app-store rating page, which are not here: it only
// logs what the real service would do.
package com.landero.newbounce.Ads;

import com.badlogic.gdx.Gdx;

public class StandInServices implements Services {

	@Override
	public void showInterstitialAd(Runnable then) {
		Gdx.app.log("Services", "an interstitial ad would show here");
		then.run();
	}

	@Override
	public void rateGame() {
		Gdx.app.log("Services", "the store's rating page would open here");
	}
}
