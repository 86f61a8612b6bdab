package com.landero.newbounce.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.landero.newbounce.Ads.StandInServices;
import com.landero.newbounce.Bounce;

/**
 * The desktop start: opens a window twice the virtual size and runs the game.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Bounce");
		config.setWindowedMode(Bounce.V_WIDTH * 2, Bounce.V_HEIGHT * 2);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new Bounce(new StandInServices()), config);
	}
}
