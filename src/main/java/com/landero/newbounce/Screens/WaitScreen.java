/*
 * Shows a notice in table1 and two buttons along the bottom: replay starts level 1 again and home
 * returns to the menu. Replay switches screens before disposing this one, while home disposes
 * first and then switches.
 */
package com.landero.newbounce.Screens;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Tools.Ui;

public class WaitScreen extends Screens {

    public WaitScreen(final Bounce game) {
        super(game);

        table1.add(new Label("Game under development wait for more level coming soon", Ui.skin, "small")).expandY();

        table2.add(Ui.setButton("replay", null, new Runnable() {
            @Override
            public void run() {
                game.setScreen(new PlayScreen(game, 1));
                dispose();
            }
        })).expandX().size(50, 50);
        table2.add(Ui.setButton("home", null, new Runnable() {
            @Override
            public void run() {
                dispose();
                game.setScreen(new MenuScreen(game));
            }
        })).expandX().size(50, 50);
    }
}
