/*
 * In-game overlay with a pause button at the top-right. Its constructor also builds the controller
 * and HUD on this stage. Pressing pause marks the screen paused, disposes this overlay and
 * installs a PauseMenu as the screen's current scenes.
 */
package com.landero.newbounce.Scenes;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Screens.PlayScreen;
import com.landero.newbounce.Tools.Ui;

public class PauseButton extends Scenes {

	public PauseButton(final Bounce game,final PlayScreen screen) {
		super(game,screen);
		
		// A new Controller and Hud are built each time a PauseButton is created, including on
		// resume from the pause menu.
		screen.controller=new Controller(stage,screen);
		screen.hud=new Hud(stage,screen);
		
		Button pause=Ui.setButton("pause", new Runnable() {			
			@Override
			public void run() {
				screen.isPaused=true;
				dispose();
				screen.scenes=new PauseMenu(game, screen);
			}
		}, null);
		
		    table.top().right();
		    table.clear();
		    table.add(pause).size(38, 38).pad(4);
			
	}

	@Override
	public void draw() {
		super.draw();
	}

	@Override
    public void dispose() {
      super.dispose();
    }
}
