/*
 * Builds a tumbling, animated obstacle as a dynamic body that collides only with ground and the
 * ball, and adds itself to screen.birds. Whenever its spin decays to near zero, update calls onHit
 * to pick a new random spin. Each frame also advances a looping four-frame animation and copies
 * the body position and angle onto the sprite.
 */
package com.landero.newbounce.Sprites.TileObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.Array;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Screens.PlayScreen;

public class Bird extends InteractiveTileObject {

    /**
     * Starts at zero, so the first update finds almost no spin and rolls one.
     */
    private float velocity = 0;
    private float time;
    private Animation<TextureRegion> birdFly;

    public Bird(PlayScreen screen, MapObject object) {
        super(screen, object);
        bodyDef();
        spriteDef();
        screen.birds.add(this);
    }

    @Override
    public void bodyDef() {
        createBody(BodyDef.BodyType.DynamicBody);
        body.setGravityScale(1f);
        body.setFixedRotation(false);
        body.setAngularVelocity(velocity);
        // The mask lets it collide only with Ground and the Ball.
        setCategoryFilter(Bounce.BIRD_BIT, Bounce.GROUND_BIT | Bounce.BALL_BIT);
        fixture.setUserData(this);
    }

    @Override
    public void spriteDef() {
        // Applied after createBody, so only the sprite is 1.5 times the map size; the physics body
        // keeps the original bounds.
        WIDTH *= 1.5f;
        HEIGHT *= 1.5f;
        birdFly = animation();
        createSprite(birdFly.getKeyFrames()[0]);
    }

    @Override
    public void onHit() {
        // A random int from -10 to 10 inclusive; negating it keeps the same range, and a roll of 0
        // is rerolled on the next update.
        velocity = MathUtils.random(-10, 10);
        velocity = velocity * -1;
        body.setAngularVelocity(velocity);
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
    }

    public void update(float dt) {
        // Any spin within 2.2 rad/s of zero counts as stopped.
        if (MathUtils.isZero(body.getAngularVelocity(), 2.2f)) onHit();
        time += dt;
        setRegion(birdFly.getKeyFrame(time, true));
        updateXY();
        setPosition(POS_X, POS_Y);
        setRotation(getBodyAngle(body));
    }

    private Animation<TextureRegion> animation() {
        Array<TextureRegion> frames = new Array<TextureRegion>(TextureRegion.class);
        for (int i = 1; i <= 4; i++) {
            frames.add(screen.getRegion("sprites", "bird" + i));
        }
        // 0.4 s per frame gives a 1.6 s loop over bird1 to bird4.
        return new Animation(0.4f, frames);
    }
}
