/*
 * Creates a checkpoint as a static sensor. On hit it stores its body position in screen.lastPos,
 * which Ball.resetPos uses to respawn the ball, drops its category and swaps its graphique-layer
 * cell to tile 30 of the tiles tileset.
 */
package com.landero.newbounce.Sprites.TileObjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Screens.PlayScreen;

public class Remember extends InteractiveTileObject {
    public Remember(PlayScreen screen, MapObject object) {
        super(screen, object);
        bodyDef();
    }

    @Override
    public void bodyDef() {
        createBody(BodyDef.BodyType.StaticBody);
        fixture.setUserData(this);
        setCategoryFilter(Bounce.REMEMBER_BIT);
        fixture.setSensor(true);

        // Moves the center by half the width left and a quarter of the height down and turns it 45
        // degrees, e.g. a 1x1 body moves by (-0.5, -0.25).
        body.setTransform(body.getPosition().sub(WIDTH / 2, HEIGHT / 4),
                (float) Math.toRadians(45));
    }

    @Override
    public void spriteDef() {
    }

    @Override
    public void onHit() {
        // Logs the center computed by createBody, which does not include the shift above.
        Gdx.app.log("" + POS_X, "" + POS_Y);
        screen.lastPos.set(body.getPosition());
        setCategoryFilter(Bounce.NOTHING_BIT);
        change();
    }

    private void change() {
        TiledMapTileSet tileSet = map.getTileSets().getTileSet("tiles");
        // getCell uses the shifted body position, so the swapped cell is the one under the moved
        // center.
        getCell("graphique").setTile(tileSet.getTile(30));
    }
}
