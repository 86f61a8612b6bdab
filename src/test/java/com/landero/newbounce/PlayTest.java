/*
 * Plays level 1 through the menu and checks its objects, the ball's controls, the camera, the HUD
 * and the countdown, win, game-over and pause overlays. touch puts the ball on an object of a
 * given kind so its contact runs. The HUD table holds one actor per life and per ring left, so its
 * child count is lives plus rings.
 */
package com.landero.newbounce;

import static org.junit.Assert.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.landero.newbounce.Scenes.Hud;
import com.landero.newbounce.Scenes.OverMenu;
import com.landero.newbounce.Scenes.PauseMenu;
import com.landero.newbounce.Scenes.WinMenu;
import com.landero.newbounce.Screens.MenuScreen;
import com.landero.newbounce.Screens.PlayScreen;
import com.landero.newbounce.Screens.WaitScreen;
import com.landero.newbounce.Sprites.TileObjects.Bird;
import com.landero.newbounce.Sprites.TileObjects.Dor;
import com.landero.newbounce.Sprites.TileObjects.Life;
import com.landero.newbounce.Sprites.TileObjects.MBig;
import com.landero.newbounce.Sprites.TileObjects.MSmall;
import com.landero.newbounce.Sprites.TileObjects.Pingel;
import com.landero.newbounce.Sprites.TileObjects.Remember;
import com.landero.newbounce.Sprites.TileObjects.Ring;
import com.landero.newbounce.Sprites.TileObjects.Water;
import java.lang.reflect.Proxy;
import org.junit.Test;

/** Playing level 1, which holds one object of every kind. */
public class PlayTest extends GameTest {

    private PlayScreen level1() {
        // Opens level 1 the way a player does, through the menu's play button and the level list.
        press(button("play"));
        press(button("1"));
        return play();
    }

    private Body ball() {
        return play().player.body;
    }

    @Test
    public void aLevelBuildsEveryLayerAndTheKeysRollAndJumpTheBall() {
        PlayScreen screen = level1();
        assertEquals(20, screen.getWorld().getBodyCount());
        assertEquals(2, screen.rings.size());
        assertEquals(1, screen.birds.size());
        assertEquals("two lives and two rings", 4, Hud.table.getChildren().size);
        assertTrue(screen.music.isPlaying());
        frames(30);
        float x = ball().getPosition().x;
        key(Input.Keys.RIGHT, true);
        frames(60);
        key(Input.Keys.RIGHT, false);
        assertTrue(ball().getPosition().x > x + 2);
        key(Input.Keys.LEFT, true);
        frames(10);
        key(Input.Keys.LEFT, false);
        assertTrue(ball().getLinearVelocity().x < 0);
        frames(60);
        key(Input.Keys.UP, true);
        frames(1);
        assertTrue(ball().getLinearVelocity().y > 5);
        key(Input.Keys.UP, false);
        // Dropped at x = 20 with no speed, the ball is followed until the camera centre is within
        // 0.5 of it.
        ball().setTransform(20, 3, 0);
        ball().setLinearVelocity(0, 0);
        frames(60);
        assertEquals("the camera follows the ball", 20, screen.gameCam.position.x, 0.5f);
        // At the origin the camera would pass the level's edge, so it rests at the clamp limits
        // startX and startY.
        ball().setTransform(0, 0, 0);
        frames(60);
        assertEquals("the camera stays inside the level", screen.startX, screen.gameCam.position.x, 0.01f);
        assertEquals(screen.startY, screen.gameCam.position.y, 0.01f);
    }

    @Test
    public void aHeldJumpKeyJumpsOnce() {
        PlayScreen screen = level1();
        key(Input.Keys.UP, true);
        // isUpPressed reports a held key once: true on the first call after the key goes down,
        // then false until it is released and pressed anew.
        assertTrue(screen.controller.isUpPressed());
        assertFalse(screen.controller.isUpPressed());
        key(Input.Keys.UP, false);
        assertFalse(screen.controller.isUpPressed());
        key(Input.Keys.UP, true);
        assertTrue(screen.controller.isUpPressed());
    }

    @Test
    public void aRingCountsOnceAndTurnsCoral() {
        level1();
        Ring ring = (Ring) touch(Ring.class).getUserData();
        // Two rings minus the touched one leaves one, and the HUD shows two lives plus one ring,
        // three actors.
        assertEquals(1, (int) Hud.ringLeft);
        assertEquals(Color.CORAL, ring.getColor());
        assertEquals(3, Hud.table.getChildren().size);
        // touch picks the first ring again, so this is the same ring hit twice.
        frames(30);
        touch(Ring.class);
        assertEquals(1, (int) Hud.ringLeft);
    }

    @Test
    public void theDoorOpensOnlyWithNoRingLeftThenNextLeadsOnAfterAnAd() {
        PlayScreen screen = level1();
        touch(Dor.class);
        // The door does nothing while a ring is left; onHit on every ring then empties the count
        // without moving the ball.
        assertFalse(screen.set);
        for (Ring ring : screen.rings) ring.onHit();
        touch(Dor.class);
        assertTrue(screen.scenes instanceof WinMenu);
        assertFalse(screen.music.isPlaying());
        assertEquals(2, game.updatePrefs.getLevel());
        assertEquals(2, Bounce.level_now);
        log.clear();
        press(button("next"));
        // next shows the interstitial first, whose log line must appear, then opens level 2.
        assertTrue(log.toString(), log.toString().contains("ad would show"));
        assertEquals(2, play().level);

        // On the last level with the count forced to zero, isWon raises WinMenu; replay builds a
        // new screen for it, and next leads to WaitScreen.
        PlayScreen last = new PlayScreen(game, Bounce.AllLevel);
        game.setScreen(last);
        Hud.ringLeft = 0;
        last.isWon();
        press(button("replay"));
        assertNotSame(last, play());
        assertEquals(Bounce.AllLevel, play().level);
        Hud.ringLeft = 0;
        play().isWon();
        press(button("next"));
        assertTrue(game.getScreen() instanceof WaitScreen);
    }

    @Test
    public void spikesAndBirdsCostALifeWithACountdownUntilGameOver() {
        PlayScreen screen = level1();
        Vector2 start = new Vector2(screen.lastPos);
        int sounds = soundsPlayed;
        // A spike takes one of the two lives, plays one sound and starts the countdown.
        touch(Pingel.class);
        assertEquals(1, (int) Hud.lifeLeft);
        assertEquals("ballDown", sounds + 1, soundsPlayed);
        assertEquals(3, Hud.table.getChildren().size);
        assertTrue(screen.count.isShow);
        // The countdown has its own viewport, letterboxed like the menu: 236 = (1000 − 527) / 2.
        screen.resize(1000, 310);
        frames(1);
        assertArrayEquals("a wider window letterboxes the countdown", new Object[]{236, 0, 527, 310}, glViewport);
        // With the frame above, the countdown is up after 170 frames and gone by 190, between
        // about 2.8 and 3.2 seconds.
        frames(169);
        assertTrue(screen.count.isShow);
        frames(20);
        assertFalse(screen.count.isShow);
        assertEquals(start.x, ball().getPosition().x, 0.01f);

        touch(Bird.class);
        assertEquals(0, (int) Hud.lifeLeft);
        // 300 frames let this countdown end before the next spike, which with no life left opens
        // the game-over overlay.
        frames(5 * 60);
        touch(Pingel.class);
        assertTrue(screen.scenes instanceof OverMenu);
        log.clear();
        press(button("replay"));
        // replay there shows an ad, then a new screen with two lives.
        assertTrue(log.toString().contains("ad would show"));
        assertNotSame(screen, play());
        assertEquals(2, (int) Hud.lifeLeft);
    }

    @Test
    public void aLifeAddsOneOnceAndClearsItsTile() {
        level1();
        Life life = (Life) touch(Life.class).getUserData();
        // A life raises two lives to three; with two rings that is five HUD actors.
        assertEquals(3, (int) Hud.lifeLeft);
        assertEquals(5, Hud.table.getChildren().size);
        TiledMapTileLayer layer = (TiledMapTileLayer) play().getMap().getLayers().get("graphique");
        assertNull(layer.getCell(8, 2).getTile());
        frames(30);
        ball().setTransform(life.body.getPosition(), 0);
        frames(1);
        assertEquals(3, (int) Hud.lifeLeft);
    }

    @Test
    public void aCheckpointMovesTheRespawnAndChangesItsTile() {
        PlayScreen screen = level1();
        Body checkpoint = touch(Remember.class).getBody();
        assertEquals(checkpoint.getPosition(), screen.lastPos);
        TiledMapTileLayer layer = (TiledMapTileLayer) screen.getMap().getLayers().get("graphique");
        assertEquals(30, layer.getCell(10, 2).getTile().getId());
    }

    @Test
    public void bigAndSmallAndWater() {
        PlayScreen screen = level1();
        touch(Water.class);
        assertEquals("the small ball ignores water", 2f, ball().getGravityScale(), 0);
        touch(MBig.class);
        // The big ball's sprite width is twice its radius, 2 × 0.8 = 1.6.
        assertEquals(0.8f, ball().getFixtureList().get(0).getShape().getRadius(), 0.001f);
        assertEquals(1.6f, screen.player.getWidth(), 0.001f);
        assertEquals(1.8f, ball().getGravityScale(), 0);
        touch(Water.class);
        assertTrue("the big ball floats", ball().getGravityScale() < 0);
        ball().setTransform(ball().getPosition().x, ball().getPosition().y + 0.5f, 0);
        ball().setLinearVelocity(0, 0);
        key(Input.Keys.UP, true);
        frames(1);
        assertTrue("its jump points down", ball().getLinearVelocity().y < -5);
        // Back at the respawn point the water contact ends after two frames and gravity returns to
        // 1.8.
        ball().setTransform(screen.lastPos, 0);
        frames(2);
        assertEquals(1.8f, ball().getGravityScale(), 0);
        key(Input.Keys.UP, false);
        touch(MSmall.class);
        assertEquals(0.533f, ball().getFixtureList().get(0).getShape().getRadius(), 0.001f);
        assertEquals("the small ball turns about its centre", screen.player.getWidth() / 2, screen.player.getOriginX(), 0.001f);
        assertEquals(2f, ball().getGravityScale(), 0);
    }

    @Test
    public void birdsSpinAndRoll() {
        level1();
        Bird bird = play().birds.get(0);
        int frame = bird.getRegionX();
        float x = bird.body.getPosition().x;
        frames(30);
        assertNotEquals(frame, bird.getRegionX());
        assertNotEquals(0, bird.body.getAngle(), 0.01f);
        assertNotEquals(x, bird.body.getPosition().x, 0.01f);
    }

    @Test
    public void pauseFreezesAndLowersMusicResumeKeepsLivesReplayAndHome() {
        PlayScreen screen = level1();
        touch(Ring.class);
        touch(Pingel.class);
        press(button("pause"));
        assertTrue(screen.scenes instanceof PauseMenu);
        // Pausing drops the music volume to 0.1 and stops the world, so the ball stays put for 30
        // frames.
        assertEquals(0.1f, screen.music.getVolume(), 0);
        Vector2 at = new Vector2(ball().getPosition());
        frames(30);
        assertEquals(at, ball().getPosition());
        press(button("play"));
        // Resuming sets the volume to 0.5 and keeps the lost ring and life: one life, one ring,
        // two HUD actors.
        assertEquals(0.5f, screen.music.getVolume(), 0);
        assertEquals(1, (int) Hud.lifeLeft);
        assertEquals(1, (int) Hud.ringLeft);
        assertEquals(2, Hud.table.getChildren().size);

        press(button("pause"));
        // replay from pause builds a new screen whose ring count is back to two.
        press(button("replay"));
        assertNotSame(screen, play());
        assertEquals(2, (int) Hud.ringLeft);
        press(button("pause"));
        press(button("home"));
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void onAndroidTouchButtonsOrTouchAndTiltDriveTheBall() {
        // An Application wrapper reports Android and passes every other call on to the headless
        // backend, so the level shows touch buttons.
        Application android = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) -> method.getName().equals("getType")
                        ? Application.ApplicationType.Android : method.invoke(headless, args));
        Gdx.app = android;
        level1();
        frames(30);
        // The jump button held for one frame jumps; each side button held for 30 frames rolls the
        // ball that way.
        hold(button("jump"), 1);
        assertTrue(ball().getLinearVelocity().y > 5);
        frames(120);
        for (String side : new String[]{"right", "left"}) {
            float x = ball().getPosition().x;
            hold(button(side), 30);
            assertEquals(side, side.equals("right"), ball().getPosition().x > x);
        }

        press(button("pause"));
        press(button("home"));
        // Toggling the controller setting switches the next level to touch and tilt: no jump
        // button, a touch on the stage jumps, and accelerometerY = 5 rolls the ball right.
        press(button("controller"));
        level1();
        assertNull(button("jump"));
        frames(30);
        hold(((Stage) input).getRoot(), 1);
        assertTrue(ball().getLinearVelocity().y > 5);
        frames(120);
        accelerometerY = 5;
        float x = ball().getPosition().x;
        frames(30);
        accelerometerY = 0;
        assertTrue(ball().getPosition().x > x + 1);
    }
}
