/*
 * Shows remaining lives and rings as a row of small icons at the top-left, rebuilt from static
 * counters by updateTable. The table and counters are static, so every Hud shares them and other
 * code can change the counts without holding a reference.
 */
package com.landero.newbounce.Scenes;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Screens.PlayScreen;

public class Hud implements Disposable {

    private Stage stage ;
	/**
	 * Static, so each new Hud reuses this table, and updateTable's clear drops the previous icons.
	 */
	public static Table table = new Table();


	private float timeLeft_count ;
	private PlayScreen screen ;
	/**
	 * ringLeft and lifeLeft must be assigned before a Hud is built, because updateTable unboxes them.
	 */
	public static Integer lifeLeft,ringLeft,level ;
	public static int timeInt ;
	
	public Hud(Stage stage, PlayScreen screen) {
		this.stage=stage;
		this.screen=screen;
		
		table.setFillParent(true);
		table.top().left().padTop(2).padLeft(4);
		
		level=Bounce.level_now;
		// timeInt is reset on each new Hud, but the life and ring counts are not.
		timeInt=0;
		updateTable();
		stage.addActor(table);
	}

	public void updateTable(){
		table.clear();
		// Example: lifeLeft 3 and ringLeft 2 give five cells in one row, balls first.
		for (int i = 1; i <= lifeLeft; i++) {
			table.add(drawImg("ball")).maxSize(16, 16).pad(1);
		}

		for (int i = 1; i <=ringLeft; i++) {
			table.add(drawImg("ring")).maxSize(16, 16).pad(0);
		}

	}



	private Image drawImg(String s) {
		return new Image(screen.getRegion("button", s));
	}

	@Override
	public void dispose() {
	   // Disposes the stage passed in, which the other overlays may also use.
	   stage.dispose();
	}
	
}
