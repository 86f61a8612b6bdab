/*
 * Builds the player-controlled ball as a dynamic physics circle with a sprite, registers it as
 * screen.player and saves its spawn point in screen.lastPos as the first respawn point. Each
 * update applies tilt impulses and copies the body position and angle onto the sprite. onHit marks
 * the ball dead, and update then deactivates the body until resetPos moves it back to
 * screen.lastPos. setBig and setSmall resize the fixture and sprite together and set a matching
 * gravity scale, and the water calls flip gravity only while big.
 */
package com.landero.newbounce.Sprites.TileObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Screens.PlayScreen;
import com.landero.newbounce.Tools.CameraStyle;

public class Ball extends InteractiveTileObject {

    private boolean isBig;
    public boolean ballIsDead;
    private boolean watterMode;
    private final float speed = 9;
    private final float GRAVITY = 2f;
    private final float GRAVITY_BIG = 1.8f;
    private final float WATTER = -0.4f;
    /**
     * Small diameter in world units, about 1.067, against 1.6 when big.
     */
    private final float R_SMALL = 0.2f * 16 / 3;
    private final float R_Big = 1.6f;
    /**
     * Speed cap checked before each arrow impulse, so one impulse of 2 can carry the speed a
     * little past 4.6.
     */
    private final float max = 4.6f;

    public Ball(PlayScreen screen, MapObject object) {
        super(screen, object);
        bodyDef();
        spriteDef();
        screen.player = this;
        // Seeding the respawn point with the spawn position means a death before any checkpoint
        // returns the ball to the start.
        screen.lastPos.set(body.getPosition());
    }

    @Override
    public void bodyDef() {
        createBody(BodyDef.BodyType.DynamicBody);
        fixture.setUserData(this);
        setCategoryFilter(Bounce.BALL_BIT);
        fixture.setFriction(1.6f);
        fixture.setRestitution(0f);
        fixture.setDensity(1f);
        body.setGravityScale(GRAVITY);
        body.setFixedRotation(false);
        body.setLinearDamping(0.9f);
        body.setAngularDamping(1.8f);
    }

    @Override
    public void spriteDef() {
        createSprite(screen.getRegion("sprites", "ball"));
    }

    @Override
    public void onHit() {
        ballIsDead = true;
        screen.isLose();
    }

    public void resetPos() {
        POS_X = screen.lastPos.x;
        POS_Y = screen.lastPos.y;
        body.setTransform(POS_X, POS_Y, 0);
        CameraStyle.samePosCamera(screen.gameCam, screen.lastPos);
        ballIsDead = false;
    }

    public void update(float dt) {
        if (!ballIsDead) {
            // Turns the body back on after resetPos has cleared ballIsDead, undoing the
            // deactivation below.
            if (!body.isActive()) body.setActive(true);
            move(dt);
            updateXY();
            setPosition(POS_X, POS_Y);
            setRotation(getBodyAngle(body));
        }
        // A dead ball's body is taken out of the simulation, so it stops moving and colliding
        // until it is reset.
        if (ballIsDead && body.isActive()) body.setActive(false);
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
    }

    public void beginWater() {
        if (isBig) {
            // A negative gravity scale makes the big ball rise in water.
            body.setGravityScale(WATTER);
            watterMode = true;
        }
    }

    public void endWater() {
        // watterMode is cleared even when small, but gravity is restored only for a big ball,
        // because only a big ball changed it.
        if (isBig) body.setGravityScale(GRAVITY_BIG);
        watterMode = false;
    }


    public void setBig() {
        isBig = true;
        WIDTH = R_Big;
        HEIGHT = R_Big;
        // Resizes the existing shape in place, so collisions match the new sprite size straight
        // away.
        fixture.getShape().setRadius(WIDTH / 2);
        setSize(WIDTH, HEIGHT);
        setOriginCenter();
        body.setGravityScale(GRAVITY_BIG);
    }

    public void setSmall() {
        isBig = false;
        WIDTH = R_SMALL;
        HEIGHT = R_SMALL;
        fixture.getShape().setRadius(WIDTH / 2);
        setSize(WIDTH, HEIGHT);
        setOriginCenter();
        body.setGravityScale(GRAVITY);
    }

    private void move(float dt) {
        // Tilt steering runs only when isControlAllow is false; otherwise moveLeft and moveRight
        // drive the ball.
        if (!screen.getGame().updatePrefs.isControlAllow()) {
            // The impulse scales with frame time, e.g. accelerometer Y of 5 at dt 1/60 gives 5 * 9
            // / 60 = 0.75.
            float x = Gdx.input.getAccelerometerY() * speed * dt;
            float velocity = body.getLinearVelocity().x;
            if (velocity <= 8 && velocity >= -8)
                body.applyLinearImpulse(new Vector2(x, 0), body.getWorldCenter(), true);
        }
    }

    public void jump() {
        float forceJump = 15.2f;
        // In water mode the jump impulse points down, against the reversed gravity.
        if (watterMode) forceJump *= -1;
        // A jump is allowed when either velocity component is near zero, for example at rest or at
        // the top of an arc; otherwise the velocities are only logged.
        if (MathUtils.isZero(body.getLinearVelocity().y) || MathUtils.isZero(body.getLinearVelocity().x))
            body.applyLinearImpulse(new Vector2(0, forceJump), body.getWorldCenter(), true);
        else
            Gdx.app.log("x" + body.getLinearVelocity().x, "y" + body.getLinearVelocity().y);
    }

    public void moveLeft() {
        if (body.getLinearVelocity().x >= -max)
            body.applyLinearImpulse(new Vector2(-2, 0), body.getWorldCenter(), true);
    }

    public void moveRight() {
        if (body.getLinearVelocity().x <= max)
            body.applyLinearImpulse(new Vector2(2, 0), body.getWorldCenter(), true);
    }
}
