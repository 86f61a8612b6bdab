/*
 * Creates an invisible extra-life pickup as a static sensor. On hit it adds one to Hud.lifeLeft,
 * refreshes the HUD, drops the LIFE_BIT category and clears the tile under it in the graphique
 * layer.
 */
package com.landero.newbounce.Sprites.TileObjects;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Scenes.Hud;
import com.landero.newbounce.Screens.PlayScreen;

public class Life extends InteractiveTileObject {

    public Life(PlayScreen screen, MapObject object) {
        super(screen, object);
        bodyDef();
    }

    @Override
    public void bodyDef() {
        createBody(BodyDef.BodyType.StaticBody);
        fixture.setUserData(this);
        setCategoryFilter(Bounce.LIFE_BIT);
        fixture.setSensor(true);
    }

    @Override
    public void spriteDef() {

    }

    @Override
    public void onHit() {
        Hud.lifeLeft++;
        screen.hud.updateTable();
        // After this the fixture no longer carries LIFE_BIT, so later contacts are not treated as
        // another life.
        setCategoryFilter(Bounce.NOTHING_BIT);
        getCell("graphique").setTile(null);
    }
}
