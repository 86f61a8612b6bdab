/*
 * Game-over overlay that pauses the play screen and shows the "lose" image with a replay button.
 * Replay shows an ad, then restarts the same level on a fresh PlayScreen.
 */
package com.landero.newbounce.Scenes;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Screens.PlayScreen;
import com.landero.newbounce.Tools.Ui;

public class OverMenu extends Scenes {

    public OverMenu(final Bounce game,final PlayScreen screen) {
        super(game,screen);
        screen.isPaused=true;

        // A null first Runnable means the action runs only on release.
        Button restartButton = Ui.setButton("replay", null, new Runnable() {
            @Override
            public void run() {
            	game.showAds();
                // The level is read before the screen is disposed, and this overlay is disposed
                // last, after the new screen is set.
                int level=screen.level;
                screen.dispose();
                game.setScreen(new PlayScreen(game, level));
                dispose();
            }
        });
        
        
        table.clear();
        table.add(getImage("lose"));
        table.row();
        table.add(restartButton).size(50, 50);
                
        stage.addActor(table);
    }
  
}
