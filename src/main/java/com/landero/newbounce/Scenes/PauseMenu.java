/*
 * Pause overlay that stops the music, marks the screen paused and offers home, resume and replay
 * buttons. Resume unpauses, restarts the music and swaps back to a PauseButton, which rebuilds the
 * controls and HUD. Replay and home dispose the play screen, set the next screen, then dispose
 * this overlay.
 */
package com.landero.newbounce.Scenes;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Screens.MenuScreen;
import com.landero.newbounce.Screens.PlayScreen;
import com.landero.newbounce.Tools.Ui;

public class PauseMenu extends Scenes {
	
	public PauseMenu(final Bounce game,final PlayScreen screen) {
		super(game, screen);
		screen.pauseMusic();
		screen.isPaused=true;
		Button resumeButton = Ui.setButton("play", null, new Runnable() {
			@Override
			public void run() {
				// Unpausing comes before the PauseButton swap, so input handling is live as soon
				// as the controller is rebuilt.
				screen.isPaused=false;
				screen.playMusic();
				screen.scenes=new PauseButton(game, screen);
			}
		});

		Button restartButton = Ui.setButton("replay", null, new Runnable() {
			@Override
			public void run() {
				// The level is captured before dispose so the restart loads the same stage.
				int level=screen.level;
				screen.dispose();
				game.setScreen(new PlayScreen(game, level));
				dispose();
			}
		});

		Button quitButton = Ui.setButton("home", null, new Runnable() {
			@Override
			public void run() {
		       screen.dispose();
			   game.setScreen(new MenuScreen(game));
			   dispose();
			}
		});

		table.clear();
		// expandX on each cell spreads the three buttons evenly across the width.
		table.add(quitButton).expandX().size(50, 50);
		table.add(resumeButton).expandX().size(50, 50);
		table.add(restartButton).expandX().size(50, 50);

	}


}
