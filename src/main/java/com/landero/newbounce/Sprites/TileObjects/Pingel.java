/*
 * Creates an invisible static body in the ENEMY_BIT category from a map shape; its own onHit does
 * nothing when hit.
 */
package com.landero.newbounce.Sprites.TileObjects;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Screens.PlayScreen;

public class Pingel extends InteractiveTileObject {

    public Pingel(PlayScreen screen, MapObject object) {
        super(screen, object);
        bodyDef();
    }

    @Override
    public void bodyDef() {
        createBody(BodyDef.BodyType.StaticBody);
        fixture.setUserData(this);
        setCategoryFilter(Bounce.ENEMY_BIT);
    }

    @Override
    public void spriteDef() {

    }

    @Override
    public void onHit() {

    }
}
