/*
 * Creates the level exit as a static body in the PORT_BIT category with a closed-door sprite and
 * stores it as screen.dor; when hit it asks the screen to run its win handling through isWon.
 */
package com.landero.newbounce.Sprites.TileObjects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Screens.PlayScreen;

public class Dor extends InteractiveTileObject {

    public Dor(PlayScreen screen, MapObject object) {
        super(screen, object);
        bodyDef();
        spriteDef();
        screen.dor = this;
    }

    @Override
    public void bodyDef() {
        createBody(BodyDef.BodyType.StaticBody);
        fixture.setUserData(this);
        setCategoryFilter(Bounce.PORT_BIT);
    }

    @Override
    public void spriteDef() {
        createSprite(screen.getRegion("sprites", "dor_close"));
    }

    @Override
    public void onHit() {
        screen.isWon();
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
    }
}
