/*
 * Turns player input into three flags, up, left and right, which the play screen reads. On Android
 * the flags come from on-screen buttons when preferences allow controls. Otherwise a touch
 * anywhere on the stage sets only the jump flag. On other platforms the arrow keys drive all three
 * flags. isUpPressed turns the held jump flag into a single-frame trigger by comparing it with
 * activeTouch.
 */
package com.landero.newbounce.Scenes;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.landero.newbounce.Screens.PlayScreen;
import com.landero.newbounce.Tools.Ui;

public class Controller {

	/**
	 * Each flag is true while its input is held and is written by the listeners set up below.
	 */
	public boolean upPressed,leftPressed,rightPressed ;
	/**
	 * Holds upPressed as seen by the previous isUpPressed call.
	 */
	public boolean activeTouch ;
	
	public Controller(Stage stage,final PlayScreen screen) {
		
		// The table fills the stage and aligns its cells to the bottom.
		Table table = new Table().bottom().padBottom(0);
		table.setFillParent(true);
		 
		// The first Runnable sets the flag and the second clears it, so the flag stays true
		// between the two calls.
		Button upImg = Ui.setButton("jump", new Runnable() {
			@Override
			public void run() {
				upPressed=true;
			}
		}, new Runnable(){
			@Override
			public void run() {
				upPressed=false;
			}
		});
		 Button rightImg = Ui.setButton("right", new Runnable() {
			@Override
			public void run() {
				rightPressed=true;
				
			}
		}, new Runnable(){
			@Override
			public void run() {
				rightPressed=false;				
			}
		});
		
		 Button leftImg = Ui.setButton("left", new Runnable() {
			@Override
			public void run() {
				leftPressed=true;
				
			}
		}, new Runnable(){
			@Override
			public void run() {
				leftPressed=false;
			}
		});

		 if(Gdx.app.getType().equals(Application.ApplicationType.Android ))
		  {			 
				  
				  if(screen.getGame().updatePrefs.isControlAllow()){
				        
				        table.add(leftImg).size(50,50).bottom().padLeft(8);
						table.add(rightImg).size(50,50).bottom().padLeft(26);
						// This empty expanding cell pushes the jump button to the right edge,
						// while left and right stay at the left.
						table.add().expandX();
						table.add(upImg).size(50,50).bottom().padRight(6);
						
						stage.addActor(table);
					}
				  else
						stageTouche(stage,screen);
			  
		  }
		 else stageListener(stage);
		
	}
	
	private void stageTouche(Stage stage,final PlayScreen screen){
		stage.addListener(new InputListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Touches are ignored while paused, but touchDown still returns true so this
				// listener also receives the touchUp.
				if(!screen.isPaused)
				upPressed=true;
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if(!screen.isPaused)
				upPressed=false;
				
			}
			
		});
	}
	
	private void stageListener(Stage stage){
		stage.addListener(new InputListener(){
		@Override
		public boolean keyDown(InputEvent event, int keycode) {
			switch (keycode) {
			case Input.Keys.UP:
				upPressed=true;
				break;
			case Input.Keys.LEFT:
				leftPressed=true;
				break;
			case Input.Keys.RIGHT:
				rightPressed=true;			
				break;

			default:
				break;
			}
		    // Returns true for every key, including unmapped ones, which marks the event as
		    // handled.
		    return true;
		}
		@Override
		public boolean keyUp(InputEvent event, int keycode) {
			switch (keycode) {
			case Input.Keys.UP:
				upPressed=false;
				break;
			case Input.Keys.LEFT:
				leftPressed=false;
				break;
			case Input.Keys.RIGHT:
				rightPressed=false;
			
				break;
	
			default:
				break;
			}
            return true;
		}
	});
	}
	
	// true only on the frame the jump input goes down
	public boolean isUpPressed() {	
		// Example: upPressed over four calls true, true, false, true gives true, false, false,
		// true. A second call in the same frame would return false.
		boolean b= upPressed && !activeTouch;
		activeTouch=upPressed;
		return b;
	}
	
}
