/*
 * Wraps an AssetManager whose constructor only queues music, a sound, two atlases and a background
 * image. The getters build paths from short names. Assets must finish loading through the manager
 * before any getter is called.
 */
package com.landero.newbounce.MyAssets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;

public class Assets implements Disposable {
	
	public AssetManager manger;
	
	public Assets() {
		manger=new AssetManager();
		loadMusic();
	}
	
	public void loadMusic(){
		manger.load("music/music.ogg", Music.class);
		manger.load("music/ballDown.ogg", Sound.class);
		
		manger.load("sprites/sprites.atlas", TextureAtlas.class);
		manger.load("sprites/button.atlas", TextureAtlas.class);
		
		manger.load("images/back.png", Texture.class);
	}
	
	public Music play(String ch){
		// For example, play("music") looks up "music/music.ogg" as Music.
		return manger.get("music/"+ch+".ogg", Music.class);
	}
	public Sound play_son(String ch){
		// Same folder as play, but fetched as a Sound, for example play_son("ballDown").
		return manger.get("music/"+ch+".ogg", Sound.class);
	}

	public TextureAtlas getAtlas(String ch){
		return manger.get("sprites/"+ch+".atlas", TextureAtlas.class);
	}
	
	public Texture getTexture(String ch){
		return manger.get("images/"+ch+".png", Texture.class);
	}
	
	@Override
	public void dispose() {
		// Releases every asset the manager has loaded.
		manger.dispose();
	}

}
