/*
 * Creates a solid, invisible static body in the MBIG_BIT category; hitting it switches
 * screen.player to its big size.
 */
package com.landero.newbounce.Sprites.TileObjects;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Screens.PlayScreen;

public class MBig extends InteractiveTileObject {
    public MBig(PlayScreen screen, MapObject object) {
        super(screen, object);
        bodyDef();
    }

    @Override
    public void bodyDef() {
        createBody(BodyDef.BodyType.StaticBody);
        fixture.setUserData(this);
        setCategoryFilter(Bounce.MBIG_BIT);
    }

    @Override
    public void spriteDef() {
    }

    @Override
    public void onHit() {
        screen.player.setBig();
    }
}
