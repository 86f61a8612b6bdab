/*
 * Plays a texture-region animation as a scene2d actor: act adds each delta to a private clock, and
 * draw shows the key frame for that time at the actor's position, at the region's own size.
 */
package com.landero.newbounce.Tools;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws the current frame of the loading bar animation at the actor's position.
 */
public class LoadingBar extends Actor {

    private Animation<TextureRegion> animation;
    private float stateTime;

    public LoadingBar(Animation<TextureRegion> animation) {
        this.animation = animation;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        stateTime += delta;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(animation.getKeyFrame(stateTime), getX(), getY());
    }
}
