/*
 * Drives the start, menu, settings, level list and WaitScreen through their real buttons, then
 * checks the screen that follows, what the preferences hold and what the services log.
 */
package com.landero.newbounce;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.landero.newbounce.Ads.StandInServices;
import com.landero.newbounce.Screens.LevelScreen;
import com.landero.newbounce.Screens.LoadingScreen;
import com.landero.newbounce.Screens.MenuScreen;
import com.landero.newbounce.Screens.PlayScreen;
import com.landero.newbounce.Screens.WaitScreen;
import com.landero.newbounce.Tools.Ui;
import com.landero.newbounce.Tools.UpdatePrefs;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** The start, the menu, its settings, the level choice and WaitScreen. */
public class MenuTest extends GameTest {

    @Test
    public void startShowsTheLoadingScreenThenTheMenu() throws Exception {
        Bounce bounce = new Bounce(new StandInServices());
        bounce.create();
        assertTrue(bounce.getScreen() instanceof LoadingScreen);
        // The loading atlas is ready after create alone, before any render.
        assertTrue(bounce.mg.manger.isLoaded("sprites/loading.atlas", TextureAtlas.class));
        bounce.getScreen().resize(800, 600);
        // The loading stage is private, so reflection reads its width.
        Field stage = LoadingScreen.class.getDeclaredField("stage");
        stage.setAccessible(true);
        assertEquals("the loading stage takes the new window size", 800, ((Stage) stage.get(bounce.getScreen())).getWidth(), 0);
        for (int i = 0; i < 1000 && !(bounce.getScreen() instanceof MenuScreen); i++) bounce.render();
        assertTrue(bounce.getScreen() instanceof MenuScreen);
        assertTrue(bounce.mg.manger.isLoaded("music/music.ogg"));
        assertFalse("the loading atlas goes with its screen", bounce.mg.manger.isLoaded("sprites/loading.atlas"));
        bounce.getScreen().resize(1000, 310);
        render(bounce);
        // A 1000×310 window fits the menu at 527×310, centred with (1000 − 527) / 2 = 236 pixels
        // on the left.
        assertArrayEquals("a wider window letterboxes the menu", new Object[]{236, 0, 527, 310}, glViewport);
    }

    @Test
    public void playOpensSixteenLevelsUpToTheSavedOneAndNonePastTheLast() {
        // A saved level past the last, so the list must still stop unlocking at AllLevel.
        game.updatePrefs.updateLevel(Bounce.AllLevel + 1);
        press(button("play"));
        assertTrue(game.getScreen() instanceof LevelScreen);
        for (int level = 1; level <= 16; level++) {
            Button button = button("" + level);
            // Buttons up to AllLevel use the unlocked style; the next one does not.
            assertEquals("button " + level, level <= Bounce.AllLevel,
                    button.getStyle() == Ui.skin.get("unlocked", TextButtonStyle.class));
        }
        press(button("" + (Bounce.AllLevel + 1)));
        assertTrue("a locked button does nothing", game.getScreen() instanceof LevelScreen);
        press(button("3"));
        assertEquals(3, ((PlayScreen) game.getScreen()).level);
    }

    @Test
    public void aSavedLevelIsOnlyEverRaised() {
        assertEquals(1, game.updatePrefs.getLevel());
        game.updatePrefs.updateLevel(3);
        // Saving a lower level after a higher one keeps the higher one, both in a fresh
        // UpdatePrefs read and in Bounce.level_now.
        game.updatePrefs.updateLevel(2);
        assertEquals(3, new UpdatePrefs().getLevel());
        assertEquals(3, Bounce.level_now);
    }

    @Test
    public void rateReachesTheStoreStandIn() {
        log.clear();
        press(button("rate"));
        assertTrue(log.toString(), log.toString().contains("rating page"));
    }

    @Test
    public void exitEndsTheProgram() throws InterruptedException {
        press(button("exit"));
        // Waits up to ten seconds for the backend's dispose after exit.
        assertTrue(appEnded.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void settingsStartFromThePreferencesAndHoldOnTheNextStartAndLevel() {
        for (String name : new String[]{"music", "sound", "controller"}) {
            CheckBox box = (CheckBox) button(name);
            assertTrue(name + " is on by default", box.isChecked());
            // Each press turns its setting off and saves it.
            press(box);
        }
        UpdatePrefs saved = new UpdatePrefs();
        assertFalse(saved.isMusicAllow() || saved.isSoundAllow() || saved.isControlAllow());

        // A new game reads the saved settings, so music starts unchecked.
        game = start();
        assertFalse(((CheckBox) button("music")).isChecked());
        press(button("music"));
        // Music is back on but sound is still off, and the level then has no music object.
        game.setScreen(new PlayScreen(game, 1));
        assertNull("no music while sound is off", play().music);

        // A third game starts with music on from the last press and sound off; turning sound on
        // makes the level play music.
        game = start();
        press(button("sound"));
        game.setScreen(new PlayScreen(game, 1));
        assertTrue(play().music.isPlaying());
    }

    @Test
    public void waitScreenReplaysLevelOneOrGoesHome() {
        // replay starts level 1 and home returns to the menu, each from a new WaitScreen.
        game.setScreen(new WaitScreen(game));
        press(button("replay"));
        assertEquals(1, play().level);
        game.setScreen(new WaitScreen(game));
        press(button("home"));
        assertTrue(game.getScreen() instanceof MenuScreen);
    }
}
