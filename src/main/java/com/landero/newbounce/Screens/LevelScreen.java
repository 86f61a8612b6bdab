package com.landero.newbounce.Screens;

import com.landero.newbounce.Bounce;
import com.landero.newbounce.Tools.Ui;

public class LevelScreen extends Screens {

    public LevelScreen(final Bounce game) {
        super(game);

        // A new row starts every four buttons, so the sixteen levels (1 to 16) fill four rows of
        // four.
        for (int i = 0; i <= 15; i++) {
            if (i % 4 == 0) {
                table1.row();
            }
            final int nbr = i + 1;

            // Levels up to Bounce.level_now, and none past Bounce.AllLevel, open their PlayScreen.
            // Later levels get a locked button with no action.
            if (nbr <= Bounce.level_now && nbr <= Bounce.AllLevel) {
                table1.add(Ui.setTextButton(nbr + "", "unlocked", new Runnable() {
                    @Override
                    public void run() {
                        game.setScreen(new PlayScreen(game, nbr));
                    }
                })).size(50, 50).pad(4);
            }else {
                table1.add(Ui.setTextButton(nbr + "", "locked", null)).size(50,50).pad(4);
            }
        }
    }
}
