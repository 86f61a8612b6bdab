/*
 * Main menu on the shared Screens layout: a centred column of play, rate and exit buttons in
 * table1 and a bottom row of three toggles in table2. Play opens the level grid, rate hands off to
 * the game object and exit ends the app. Each toggle starts from the stored preference and writes
 * its new state back through game.updatePrefs whenever it changes.
 */
package com.landero.newbounce.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Tools.Ui;

public class MenuScreen extends Screens {

    private CheckBox music;
    private CheckBox sound;
    private CheckBox controller;

    public MenuScreen(final Bounce game) {
        super(game);

        Button play = Ui.setButton("play", null, new Runnable() {
            @Override
            public void run() {
                game.setScreen(new LevelScreen(game));
                // Runs after the switch; the LevelScreen constructor has already given input to
                // its own stage, so this menu's stage can go.
                dispose();
            }
        });
        Button rate = Ui.setButton("rate", null, new Runnable() {
            @Override
            public void run() {
                game.rateGame();
            }
        });
        Button exit = Ui.setButton("exit", null, new Runnable() {
            @Override
            public void run() {
                Gdx.app.exit();
            }
        });

        // The Runnable reads the music field, which is assigned before any click can run it.
        music = Ui.setCheckBox("music", game.updatePrefs.isMusicAllow(), new Runnable() {
            @Override
            public void run() {
                game.updatePrefs.updateMusic(music.isChecked());
            }
        });

        sound = Ui.setCheckBox("sound", game.updatePrefs.isSoundAllow(), new Runnable() {
            @Override
            public void run() {
                game.updatePrefs.updateSound(sound.isChecked());
            }
        });
        controller = Ui.setCheckBox("controller", game.updatePrefs.isControlAllow(), new Runnable() {
            @Override
            public void run() {
                game.updatePrefs.updateControl(controller.isChecked());
            }
        });

        // expandY spreads the three buttons over the height table1 leaves between its top and
        // bottom padding.
        table1.add(play).expandY().size(50, 50);
        table1.row();
        table1.add(rate).expandY().size(50, 50);
        table1.row();
        table1.add(exit).expandY().size(50, 50);

        // expandX spaces the three toggles evenly across the bottom row.
        table2.add(music).expandX().size(40,40);
        table2.add(sound).expandX().size(40,40);
        table2.add(controller).expandX().size(40,40);
    }

    @Override
    public void show() {
        // An override of show() must keep this call, which attaches table1 and table2 to the
        // stage.
        super.show();
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
