package com.landero.newbounce.Scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Screens.PlayScreen;

/**
 * Base for the overlays drawn over PlayScreen: a V_WIDTH×V_HEIGHT FitViewport stage holding one
 * full-screen table.
 */
public abstract class Scenes implements Disposable {

	protected Stage stage;
	protected Table table;
	protected PlayScreen screen;

	public Scenes(Bounce game, PlayScreen screen) {
		this.screen=screen;
		stage=new Stage(new FitViewport(Bounce.V_WIDTH, Bounce.V_HEIGHT, new OrthographicCamera()), game.batch);
		// The newest overlay takes the input as soon as it is built.
		Gdx.input.setInputProcessor(stage);

		table=new Table();
		table.setFillParent(true);
		stage.addActor(table);
	}

	/**
	 * Pictures such as "lose" and "won" come from the button atlas.
	 */
	protected Image getImage(String name) {
		return new Image(screen.getRegion("button", name));
	}

	public void update(float dt) {
		stage.act(dt);
	}

	public void draw() {
		stage.getViewport().apply();
		stage.draw();
	}

	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
