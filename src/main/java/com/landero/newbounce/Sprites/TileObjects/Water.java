/*
 * Creates a water area as an invisible static sensor in the WATTER_BIT category. Contact start and
 * end are passed on to the player's beginWater and endWater, which change gravity only while the
 * ball is big.
 */
package com.landero.newbounce.Sprites.TileObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Screens.PlayScreen;

public class Water extends InteractiveTileObject {

    public Water(PlayScreen screen, MapObject map) {
        super(screen, map);
        bodyDef();
        Gdx.app.log("", "water");
    }

    @Override
    public void bodyDef() {
        createBody(BodyDef.BodyType.StaticBody);
        setCategoryFilter(Bounce.WATTER_BIT);
        fixture.setSensor(true);
        fixture.setUserData(this);
    }

    @Override
    public void spriteDef() {
    }

    @Override
    public void onHit() {
        screen.player.beginWater();
    }

    public void onEndHit() {
        screen.player.endWater();
    }
}
