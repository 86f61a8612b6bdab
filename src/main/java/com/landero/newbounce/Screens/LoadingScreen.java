/*
 * Shows a splash with a logo and an animated progress bar while the asset manager loads the game's
 * assets, then opens the menu. show() loads the loading atlas at once, builds the images on a
 * fresh stage and queues the music. resize() lays the images out in screen pixels around the frame
 * and records where the sliding cover starts. Each render() polls the manager, eases the shown
 * progress toward the real progress and slides the cover right, so more of the animated bar shows.
 * hide() unloads the atlas when the screen is switched away.
 */
package com.landero.newbounce.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Tools.LoadingBar;

public class LoadingScreen implements Screen {
    private Image logo;
    private Image loadingFrame;
    private Image loadingBarHidden;
    private Image screenBg;
    private Image loadingBg;
    private Actor loadingBar;

    private Bounce game;
    private Stage stage;
    private Viewport viewport;

    public LoadingScreen(Bounce game) {
        this.game = game;
        viewport = new FitViewport(Bounce.V_WIDTH, Bounce.V_HEIGHT, new OrthographicCamera());
        stage = new Stage(viewport, game.batch);
    }

    @Override
    public void show() {
        // finishLoading blocks until everything queued so far, this atlas included, is loaded, so
        // its regions can be fetched on the next lines.
        game.mg.manger.load("sprites/loading.atlas", TextureAtlas.class);
        game.mg.manger.finishLoading();
        // Replaces the stage made in the constructor; with a ScreenViewport one unit is one screen
        // pixel, so the pixel offsets in resize() place actors directly.
        stage = new Stage(new ScreenViewport());

        TextureAtlas atlas = game.mg.manger.get("sprites/loading.atlas", TextureAtlas.class);
        logo = new Image(atlas.findRegion("landero-logo"));
        loadingFrame = new Image(atlas.findRegion("loading-frame"));
        loadingBarHidden = new Image(atlas.findRegion("loading-bar-hidden"));
        screenBg = new Image(atlas.findRegion("screen-bg"));
        loadingBg = new Image(atlas.findRegion("loading-frame-bg"));

        // Each region named loading-bar-anim is one frame held for 0.05 s; LOOP_REVERSED plays the
        // frames backward and repeats.
        Animation anim = new Animation(0.05f, atlas.findRegions("loading-bar-anim"));
        anim.setPlayMode(Animation.PlayMode.LOOP_REVERSED);
        loadingBar = new LoadingBar(anim);

        logo.setSize(300, 300);

        // Actors draw in the order added, so the animated bar sits under loadingBg and
        // loadingBarHidden, which cover its unloaded part, while the frame and logo draw on top.
        stage.addActor(screenBg);
        stage.addActor(loadingBar);
        stage.addActor(loadingBg);
        stage.addActor(loadingBarHidden);
        stage.addActor(loadingFrame);
        stage.addActor(logo);

        game.mg.loadMusic();//load music after loadingScreen
    }

    /**
     * Shown progress from 0 to 1, starting at 0 and eased toward the manager's real progress.
     */
    private float percent;
    /**
     * startX is the cover's left edge at zero progress; endX is how many pixels it travels at full
     * progress.
     */
    private float startX, endX;

    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);

        screenBg.setSize(width, height);
        logo.setX((width - logo.getWidth()) / 2);
        logo.setY(((height - logo.getHeight()) / 2) + 150);

        loadingFrame.setX((stage.getWidth() - loadingFrame.getWidth()) / 2);
        loadingFrame.setY((stage.getHeight() - loadingFrame.getHeight()) / 2);

        // The bar and the cover are placed by fixed pixel offsets from the frame, so they follow
        // the frame on every resize.
        loadingBar.setX(loadingFrame.getX() + 15);
        loadingBar.setY(loadingFrame.getY() + 5);

        loadingBarHidden.setX(loadingBar.getX() + 35);
        loadingBarHidden.setY(loadingBar.getY() - 3);

        // Recomputed on each resize, so the slide starts from the cover's new position when the
        // window size changes.
        startX = loadingBarHidden.getX();
        endX = 440;

        loadingBg.setSize(450, 50);
        loadingBg.setX(loadingBarHidden.getX() + 30);
        loadingBg.setY(loadingBarHidden.getY() + 3);
    }

    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // update() returns true once every queued asset is loaded. The switch hides this screen at
        // once, which unloads its atlas, so this frame draws nothing more.
        if (game.mg.manger.update()) {
            game.setScreen(new MenuScreen(game));
            return;
        }

        // Moves percent 10% of the remaining gap per frame: with real progress 0.5 and percent 0
        // it becomes 0.05, then 0.095, so the bar glides instead of jumping.
        percent = Interpolation.linear.apply(percent, game.mg.manger.getProgress(), 0.1f);
        // At percent 0.5 the cover sits 220 pixels right of startX and loadingBg shrinks to 225
        // wide, 30 pixels behind the cover.
        loadingBarHidden.setX(startX + endX * percent);
        loadingBg.setX(loadingBarHidden.getX() + 30);
        loadingBg.setWidth(450 - (percent * 450));
        loadingBg.invalidate();

        stage.act();
        stage.draw();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        // Matches the load in show(), so the atlas is loaded again if this screen is shown again.
        game.mg.manger.unload("sprites/loading.atlas");
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
