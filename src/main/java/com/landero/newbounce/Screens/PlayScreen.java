/*
 * Runs one level: it loads the level's Tiled map and builds a Box2D world from it. Each frame it
 * reads input, steps the physics, updates sprites, moves the camera, then draws the map, the
 * sprites and the overlays. Sprites, HUD and menus share state through this screen's public fields
 * and Hud's static counters for rings still to collect and lives left. isLose() and isWon() end
 * the level by setting set, which freezes updates and swaps scenes for the game-over or win menu.
 * Music plays only when both music and sound are allowed in the preferences.
 */
package com.landero.newbounce.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Scenes.Controller;
import com.landero.newbounce.Scenes.Count;
import com.landero.newbounce.Scenes.Hud;
import com.landero.newbounce.Scenes.OverMenu;
import com.landero.newbounce.Scenes.PauseButton;
import com.landero.newbounce.Scenes.Scenes;
import com.landero.newbounce.Scenes.WinMenu;
import com.landero.newbounce.Sprites.TileObjects.Ball;
import com.landero.newbounce.Sprites.TileObjects.Bird;
import com.landero.newbounce.Sprites.TileObjects.Dor;
import com.landero.newbounce.Sprites.TileObjects.Ring;
import com.landero.newbounce.Tools.B2WorldCreator;
import com.landero.newbounce.Tools.CameraStyle;
import com.landero.newbounce.Tools.WorldContactListener;

import java.util.ArrayList;

public class PlayScreen implements Screen {

    public int level;
    /**
     * True once the level is won or lost; blocks further win or lose handling and makes render()
     * pause the game for good.
     */
    public boolean set;
    public OrthographicCamera gameCam;
    public Hud hud;
    public Count count;
    /**
     * Half the camera view in world units, passed to CameraStyle.boundry as the lower limits.
     */
    public float startX, startY;
    public float x, y;
    public Controller controller;
    public Sound sound;
    public Dor dor;
    public boolean isPaused;
    public float levelWidth = 0, levelHeight = 0;
    public Vector2 lastPos = new Vector2();
    public ArrayList<Ring> rings = new ArrayList<Ring>();
    public ArrayList<Bird> birds = new ArrayList<Bird>();
    public Ball player;
    public B2WorldCreator creator;
    public Scenes scenes;
    public boolean isMusicAllow, isSoundAllow;
    /**
     * Null unless music and sound were both allowed when the level started, which is why every use
     * checks for null.
     */
    public Music music;
    public float width, height;
    private Bounce game;
    private Viewport gamePort;
    private TiledMap map;
    private OrthogonalTiledMapRenderer renderer;
    private World world;
    private Box2DDebugRenderer b2dr;

    public PlayScreen(Bounce game, int level) {
        this.game = game;
        this.level = level;
        gameCam = new OrthographicCamera();
        // gamePort is not bound to gameCam, so the camera keeps the size set below, twice this one.
        gamePort = new StretchViewport(Bounce.V_WIDTH / Bounce.PPM, Bounce.V_HEIGHT / Bounce.PPM);

        TmxMapLoader mapLoader = new TmxMapLoader();
        // Levels load from files named level1.tmx, level2.tmx and so on, numbered from the level
        // grid.
        map = mapLoader.load("level/level" + level + ".tmx");
        // PPM map pixels make one world unit.
        renderer = new OrthogonalTiledMapRenderer(map, 1 / Bounce.PPM);
        // The camera shows twice the virtual screen: V_WIDTH*2/PPM by V_HEIGHT*2/PPM world units.
        gameCam.setToOrtho(false, Bounce.V_WIDTH * 2 / Bounce.PPM, Bounce.V_HEIGHT * 2 / Bounce.PPM);

        MapProperties properties = map.getProperties();
        // In a Tiled map these properties count tiles, not pixels.
        levelWidth = properties.get("width", Integer.class);
        levelHeight = properties.get("height", Integer.class);

        startX = gameCam.viewportWidth / 2;
        startY = gameCam.viewportHeight / 2;
        // Upper limit for the camera centre: tiles × 62 pixels, minus half the view, in PPM-pixel
        // units. Example: 100 tiles gives (6200 − 527) / 60 ≈ 94.55.
        width = (levelWidth * 62 - startX * Bounce.PPM) / Bounce.PPM;
        height = (levelHeight * 62 - startY * Bounce.PPM) / Bounce.PPM;

        // Gravity pulls down at 9.8 units per second squared; true lets resting bodies sleep.
        world = new World(new Vector2(0, -9.8f), true);

        count = new Count(getGame(), this);
        creator = new B2WorldCreator(this);
        // Read after B2WorldCreator has run, so it counts whatever rings are in the list by then.
        Hud.ringLeft = rings.size();
        // Lives are set once a level; a Hud rebuilt on resume keeps them.
        Hud.lifeLeft = 2;
        // The pause button is the overlay during play; isLose and isWon replace it with their
        // menus.
        scenes = new PauseButton(game, this);

        world.setContactListener(new WorldContactListener());

        CameraStyle.samePosCamera(gameCam, lastPos);

        b2dr = new Box2DDebugRenderer();

        isMusicAllow = game.updatePrefs.isMusicAllow();
        isSoundAllow = game.updatePrefs.isSoundAllow();
        // Music needs both switches on; with sound off, music stays null even when music is
        // allowed.
        if (isSoundAllow && isMusicAllow) {

            music = game.mg.play("music");
            music.setLooping(true);
            music.setVolume(0.5f);
            music.play();
        }
    }

    public Bounce getGame() {
        return game;
    }

    public World getWorld() {
        return world;
    }

    public TiledMap getMap() {
        return map;
    }

    public TextureRegion getRegion(String nameAtlas, String nameRegion) {
        return getGame().mg.getAtlas(nameAtlas).findRegion(nameRegion);
    }

    /**
     * Lives go 2, 1, 0, -1: the first two losses show the countdown and the third ends the level
     * with the game-over menu; once set is true, later calls do nothing.
     */
    public void isLose() {
        if (!set) {
            playSound("ballDown");
            Hud.lifeLeft--;
            hud.updateTable();
            if (Hud.lifeLeft == -1) {
                if (isMusicAllow && music != null) {
                    music.stop();
                }
                set = true;
                scenes = new OverMenu(game, this);
            } else {
                count.showCount();
            }
        }
    }

    /**
     * Opens the door and shows the win menu only when every ring is collected and the level has
     * not already ended.
     */
    public void isWon() {
        if (!set && Hud.ringLeft == 0) {
            dor.setRegion(getRegion("sprites", "dor_open"));
            if (isMusicAllow && music != null) {
                music.stop();
            }
            set = true;
            scenes = new WinMenu(game, this);

        }

    }

    /**
     * Lowers the music instead of stopping it; playMusic() restores the normal 0.5 volume.
     */
    public void pauseMusic() {
        if (isMusicAllow && music != null) {
            music.setVolume(0.1f);
        }
    }

    public void playMusic() {
        if (isMusicAllow && music != null) {
            music.setVolume(0.5f);
        }
    }

    public void pauseSound() {
        if (isSoundAllow && sound != null) {
            sound.pause();
        }
    }

    /**
     * Lowers the music and pauses the previous effect before playing the named one, so effects do
     * not pile up.
     */
    public void playSound(String ch) {
        if (isSoundAllow) {
            pauseMusic();
            pauseSound();
            sound = game.mg.play_son(ch);
            sound.play();
        }
    }

    private void updateSprites(float dt) {
        player.update(dt);
        for (Bird bird : birds) {
            bird.update(dt);
        }
        count.update(dt);
    }

    /**
     * Each ring's far side draws before the ball and its near side after, so the ball seems to
     * pass through it; the door draws last, on top.
     */
    private void drawSprites(Batch batch) {
        for (Ring ring : rings) {
            ring.drawFlipSide(batch);
        }
        player.draw(batch);
        for (Ring ring : rings) {
            ring.draw(batch);
        }
        for (Bird bird : birds) {
            bird.draw(batch);
        }
        dor.draw(batch);
    }

    /**
     * Input is ignored while ballIsDead is set; up is polled through isUpPressed(), while left and
     * right are read from the controller's fields.
     */
    private void handleInput() {
        if (!player.ballIsDead) {
            if (controller.isUpPressed()) {
                player.jump();
            }
            if (controller.rightPressed) {
                player.moveRight();
            }

            if (controller.leftPressed) {
                player.moveLeft();
            }
        }

    }

    @Override
    public void show() {
    }

    public void cameraUpdate() {
        // Follows the ball's body first, then limits the camera with the start and width/height
        // bounds from the constructor.
        CameraStyle.smouthCamera(gameCam, player.body.getPosition());
        CameraStyle.boundry(gameCam, startX, startY, width, height);
    }

    private void update(float dt) {

        if (!isPaused) {
            handleInput();
            // The world advances a fixed 1/60 s per frame whatever dt is, with 6 velocity and 2
            // position iterations.
            world.step(1 / 60f, 6, 2);

            updateSprites(dt);
            cameraUpdate();
            // Must come after the camera moves, so the map draws from the camera's new position.
            renderer.setView(gameCam);
        }
    }

    @Override
    public void render(float delta) {
        // Once the level has ended the game stays paused: the last scene keeps drawing under the
        // menu, but nothing moves.
        if (set) {
            isPaused = true;
        }
        update(delta);

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // The map draws with the view from setView(); sprites then draw on top in world units
        // through gameCam's matrix.
        renderer.render();

        game.batch.setProjectionMatrix(gameCam.combined);
        game.batch.begin();
        drawSprites(game.batch);
        game.batch.end();

        // Overlays draw after the world, so they appear on top of it.
        scenes.draw();
        count.draw();
        if (!isPaused) {
            // Another frame is requested only while the game runs.
            Gdx.graphics.requestRendering();
        }
    }

    @Override
    public void resize(int width, int height) {
        gamePort.update(width, height);
        scenes.resize(width, height);
        count.resize(width, height);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        map.dispose();
        renderer.dispose();
        world.dispose();
        scenes.dispose();
        // music exists only if the constructor started it.
        if (isMusicAllow && music != null) {
            music.dispose();
        }
        count.dispose();
        b2dr.dispose();
    }
}
