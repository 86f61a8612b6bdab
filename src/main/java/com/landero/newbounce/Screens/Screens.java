/*
 * Base for the menu-style screens: it builds a stage on a FitViewport that shares the game's
 * batch, gives that stage input, and puts a full-screen background under two full-screen tables.
 * Subclasses fill table1 (centred, padded top and bottom) and table2 (along the bottom) in their
 * constructors; show() then adds both tables above the background. render() clears to a dark olive
 * colour and draws the stage.
 */
package com.landero.newbounce.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.landero.newbounce.Bounce;

public abstract class Screens implements Screen {

    protected Viewport viewport;
    protected Stage stage;
    protected Table table1, table2;

    public Screens(Bounce game) {
        viewport = new FitViewport(Bounce.V_WIDTH, Bounce.V_HEIGHT, new OrthographicCamera());
        stage = new Stage(viewport, game.batch);
        // Done in the constructor, so the screen built most recently takes input even before it is
        // shown.
        Gdx.input.setInputProcessor(stage);

        table1 = new Table().center().padTop(70).padBottom(90);
        table2 = new Table().bottom().padBottom(50);
        table1.setFillParent(true);
        table2.setFillParent(true);
        table1.clear();
        table2.clear();

        stage.clear();

        Image back = new Image(game.mg.getTexture("back"));
        back.setFillParent(true);

        // Added first, so it draws beneath the tables that show() adds.
        stage.addActor(back);
    }

    @Override
    public void show() {
        stage.addActor(table1);
        stage.addActor(table2);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.16f, 0.176f, 0.082f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Sets the GL viewport to the fitted area before the stage draws.
        viewport.apply();

        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height);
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
        stage.dispose();
    }
}
