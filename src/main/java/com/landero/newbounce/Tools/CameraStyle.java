package com.landero.newbounce.Tools;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * Camera moves used by PlayScreen and Ball. Each one leaves the camera updated.
 */
public class CameraStyle {
    /**
     * Each frame the camera covers this part of the way to its target.
     */
    private static final float LERP = 0.1f;

    public static void samePosCamera(OrthographicCamera camera, Vector2 point) {
        camera.position.set(point.x, point.y, 0);
        camera.update();
    }

    public static void smouthCamera(OrthographicCamera camera, Vector2 target) {
        camera.position.x += (target.x - camera.position.x) * LERP;
        camera.position.y += (target.y - camera.position.y) * LERP;
        camera.update();
    }

    /**
     * Keeps the camera centre between (startX, startY) and (width, height).
     */
    public static void boundry(OrthographicCamera camera, float startX, float startY, float width, float height) {
        camera.position.x = MathUtils.clamp(camera.position.x, startX, width);
        camera.position.y = MathUtils.clamp(camera.position.y, startY, height);
        camera.update();
    }
}
