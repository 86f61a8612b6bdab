/*
 * Creates the game's shared objects (sprite batch, assets, preferences) and then opens the loading
 * screen. It also holds the world constants and collision bits used across screens. The starting
 * level is read from preferences into a static field. Ad and rating requests go to the platform
 * Services passed to the constructor.
 */
package com.landero.newbounce;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.landero.newbounce.Ads.Services;
import com.landero.newbounce.MyAssets.Assets;
import com.landero.newbounce.Screens.LoadingScreen;
import com.landero.newbounce.Tools.UpdatePrefs;

public class Bounce extends Game {
	
	public static final float PPM =60 ; // pixel per meter
	
	public static final int AllLevel=8 ;
	public static final int V_WIDTH =527 ;
	public static final int V_HEIGHT =310 ;
	
	/**
	 * Each bit is a distinct power of two, so categories can be combined into masks with bitwise
	 * OR.
	 */
	public static final short NOTHING_BIT =0 ; 
	public static final short GROUND_BIT =1 ;
	public static final short BALL_BIT =2 ;
	public static final short RING_BIT =4 ;
	public static final short PORT_BIT =8 ;
	public static final short WATTER_BIT =16 ;
	public static final short ENEMY_BIT =32 ;
	public static final short LIFE_BIT =64 ;
	public static final short REMEMBER_BIT =128 ;
	public static final short MBIG_BIT =256 ;
	public static final short MSMALL_BIT =512 ;
	public static final short BIRD_BIT =1024 ;
	
	public static int level_now  ;
	
	
	public UpdatePrefs updatePrefs ;
	public SpriteBatch batch ;
	public  Assets mg ;
	public Services services;
	
	public Bounce(Services services) {
		this.services=services;
	}

	public void showAds(){
		// The empty Runnable means nothing follows when the ad finishes.
		services.showInterstitialAd(new Runnable() {
			
			@Override
			public void run() {
			
			}
		});
	}
	public void rateGame(){
		services.rateGame();
	}

	@Override
	public void create () {
		
		batch = new SpriteBatch();
		mg=new Assets();
		updatePrefs=new UpdatePrefs();
		
		// Set before the loading screen is created, so later screens see the saved level.
		level_now=updatePrefs.getLevel();
		this.setScreen(new LoadingScreen(this));
	}

	@Override
	public void render () {
		super.render();
	}
	
	
	@Override
	public void dispose() {
		// The batch and the asset manager are owned here and released when the game closes.
		batch.dispose();
		mg.dispose();
		
		super.dispose();
	}
}
