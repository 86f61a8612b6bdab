/*
 * Builds a ring as two half sprites (ring_right and ring_left in flipSide), a sensor body that
 * registers contacts and a second static body whose outline fixtures come from sprites/ring.json.
 * WIDTH > HEIGHT chooses the orientation of both the sprites and the outline, and the long side
 * picks its scale. The ring is added to screen.rings, and drawFlipSide lets a caller draw the
 * second half separately. The first hit tints both halves and lowers Hud.ringLeft.
 */
package com.landero.newbounce.Sprites.TileObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Scenes.Hud;
import com.landero.newbounce.Screens.PlayScreen;
import com.landero.newbounce.Tools.BodyEditorLoader;

public class Ring extends InteractiveTileObject {


    public Sprite flipSide = new Sprite();
    /**
     * Ensures a ring is counted once, however many contacts follow.
     */
    public boolean isTouched = false;

    public Ring(PlayScreen screen, MapObject object) {
        super(screen, object);
        bodyDef();
        spriteDef();
        screen.rings.add(this);
    }

    @Override
    public void bodyDef() {
        createBody(BodyDef.BodyType.StaticBody);
        fixture.setUserData(this);
        setCategoryFilter(Bounce.RING_BIT);
        fixture.setSensor(true);
        // Runs before spriteDef, so POS_X/POS_Y are still the body center when the outline body is
        // placed.
        createRing();
    }

    private void createRing() {
        BodyEditorLoader loader = new BodyEditorLoader(Gdx.files.internal("sprites/ring.json"));
        BodyDef bdef = new BodyDef();
        bdef.type = BodyDef.BodyType.StaticBody;
        bdef.position.set(POS_X, POS_Y);
        Body outlineBody = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        if (WIDTH > HEIGHT) {
            // A long side of exactly 94 px uses scale 0.734; any other size uses 1.1010001.
            if (WIDTH * PPM == 94) loader.attachFixture(outlineBody, "v_ring",
                    fdef, this, 0.734f);
            else loader.attachFixture(outlineBody, "v_ring",
                    fdef, this, 1.1010001f);
        } else {
            if (HEIGHT * PPM == 94) loader.attachFixture(outlineBody, "h_ring",
                    fdef, this, 0.734f);
            else loader.attachFixture(outlineBody, "h_ring",
                    fdef, this, 1.1010001f);
        }
    }

    @Override
    public void spriteDef() {
        // createSprite calls updateXY, so from here POS_X/POS_Y are the lower-left corner that the
        // offsets below start from.
        createSprite(screen.getRegion("sprites", "ring_right"));
        createSprite(flipSide, screen.getRegion("sprites", "ring_left"));

        if (WIDTH > HEIGHT) {
            // A wide ring turns both halves 90 degrees and splits them vertically by half the
            // height; a tall one splits them sideways by half the width.
            rotate90(true);
            flipSide.rotate90(true);
            flipSide.setPosition(POS_X, POS_Y + (HEIGHT / 2));
            setPosition(POS_X, POS_Y - (HEIGHT / 2));
        } else {
            flipSide.setPosition(POS_X - (WIDTH / 2), POS_Y);
            setPosition(POS_X + (WIDTH / 2), POS_Y);
        }
    }

    @Override
    public void onHit() {
        if (!isTouched) {
            setColor(Color.CORAL);
            flipSide.setColor(Color.CORAL);
            Hud.ringLeft--;
            screen.hud.updateTable();
            isTouched = true;
        }
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
    }

    public void drawFlipSide(Batch batch) {
        flipSide.draw(batch);
    }
}
