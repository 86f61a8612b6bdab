/*
 * Turns a map shape into a static, invisible body in the GROUND_BIT category that does nothing
 * when hit; Bird's collision mask names this category.
 */
package com.landero.newbounce.Sprites.TileObjects;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Screens.PlayScreen;

public class Ground extends InteractiveTileObject {

    public Ground(PlayScreen screen, MapObject object) {
        super(screen, object);
        // spriteDef is empty, so only the body is built.
        bodyDef();
    }

    @Override
    public void bodyDef() {
        createBody(BodyDef.BodyType.StaticBody);
        setCategoryFilter(Bounce.GROUND_BIT);
        fixture.setUserData(this);
    }

    @Override
    public void spriteDef() {

    }

    @Override
    public void onHit() {

    }
}
