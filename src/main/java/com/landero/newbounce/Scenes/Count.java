/*
 * Shows a 1-2-3 countdown after showCount, advancing one number per second of update time. It then
 * hides itself and resets the player's position.
 */
package com.landero.newbounce.Scenes;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Screens.PlayScreen;
import com.landero.newbounce.Tools.Ui;

public class Count extends Scenes{

	public boolean isShow;
	private int time=1;
	private float timeCount;
	private Label count;
	
	public Count(Bounce game, PlayScreen screen) {
		super(game, screen);
		
		count=new Label(""+time, Ui.skin, "count");
		table.add(count);
		
		stage.addActor(table);
	}
	
	@Override
	public void update(float dt) {
		if(isShow){
		 // After three seconds time reaches 4, and the next update calls terminateShow.
		 if(time<=3){
			timeCount+=dt;
			 if(timeCount>=1){
				 timeCount=0;
				 time++;
				 count.setText(""+time);
			 }
		 }else terminateShow();
		}
	}
	
	public void showCount(){
		isShow=true;
		time=1;
		count.setText(""+time);
		timeCount=0;
	}
	
	private void terminateShow(){
		isShow=false;
		screen.player.resetPos();		
	}
	
	@Override
	public void draw() {
		// The time<=3 check keeps the number 4 from ever being drawn.
		if(isShow && time<=3)
		 super.draw();
	}
	
}
