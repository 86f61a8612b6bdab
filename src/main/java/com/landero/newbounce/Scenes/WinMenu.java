/*
 * Win overlay that saves the next level number to preferences as soon as it is built, then offers
 * next and replay buttons. Next shows an ad, disposes the play screen and opens the following
 * level, or opens a WaitScreen once the last level is passed.
 */
package com.landero.newbounce.Scenes;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Screens.PlayScreen;
import com.landero.newbounce.Screens.WaitScreen;
import com.landero.newbounce.Tools.Ui;

public class WinMenu extends Scenes {

	public WinMenu(final Bounce game, final PlayScreen screen) {
		super(game, screen);
		
		
		// Example: winning level 8 gives 9, which is greater than AllLevel (8), so next opens the
		// WaitScreen, and 9 is still saved.
		final int   level=screen.level+1;
		// Progress is stored on construction, so it stays saved even if the player chooses replay.
		game.updatePrefs.updateLevel(level);

		Button nextButton=Ui.setButton("next", null, new Runnable() {
			
			@Override
			public void run() {				
				game.showAds();
				screen.dispose();
				if(level<=Bounce.AllLevel)
				game.setScreen(new PlayScreen(game, level));
				else 
					game.setScreen(new WaitScreen(game));;
				dispose();
			}
		});

		// Replay restarts the level just won, not the saved next level, and shows no ad.
		Button restartButton = Ui.setButton("replay", null, new Runnable() {
			@Override
			public void run() {
				int level=screen.level;
                screen.dispose();
                game.setScreen(new PlayScreen(game, level));
				dispose();
			}
		});

		table.clear();
		table.add(getImage("won"));
		table.row();
		// Each button cell is sized to that button's own width and height.
		table.add(nextButton).size(nextButton.getWidth(), nextButton.getHeight()).pad(4);
		table.row();
		table.add(restartButton).size(restartButton.getWidth(), restartButton.getHeight()).pad(4);

		stage.addActor(table);
	}


}
