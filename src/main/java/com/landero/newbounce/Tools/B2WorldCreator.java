/*
 * Builds the game objects of a tiled map by walking named map layers and constructing one object
 * for each shape of the expected shape type, using reflection. The constructor takes the map from
 * the screen, then calls createBodyOf once for each layer, pairing a layer name with an object
 * class and a shape class. Each object class needs a public constructor taking a PlayScreen and a
 * MapObject. The new instances are not stored here.
 */
package com.landero.newbounce.Tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.EllipseMapObject;
import com.badlogic.gdx.maps.objects.PolygonMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.landero.newbounce.Screens.PlayScreen;
import com.landero.newbounce.Sprites.TileObjects.Ball;
import com.landero.newbounce.Sprites.TileObjects.Bird;
import com.landero.newbounce.Sprites.TileObjects.Dor;
import com.landero.newbounce.Sprites.TileObjects.Ground;
import com.landero.newbounce.Sprites.TileObjects.InteractiveTileObject;
import com.landero.newbounce.Sprites.TileObjects.Life;
import com.landero.newbounce.Sprites.TileObjects.MBig;
import com.landero.newbounce.Sprites.TileObjects.MSmall;
import com.landero.newbounce.Sprites.TileObjects.Pingel;
import com.landero.newbounce.Sprites.TileObjects.Remember;
import com.landero.newbounce.Sprites.TileObjects.Ring;
import com.landero.newbounce.Sprites.TileObjects.Water;

public class B2WorldCreator {
    private PlayScreen screen;
    private TiledMap map;
    public B2WorldCreator(final PlayScreen screen){
        this.screen=screen;
        map=screen.getMap();
        createBodyOf("ground", Ground.class, PolygonMapObject.class);
        createBodyOf("ball", Ball.class, EllipseMapObject.class);
        createBodyOf("ring", Ring.class, RectangleMapObject.class);
        createBodyOf("enemy", Pingel.class, RectangleMapObject.class);
        createBodyOf("birds", Bird.class, EllipseMapObject.class);
        createBodyOf("dor", Dor.class, RectangleMapObject.class);
        createBodyOf("life", Life.class, EllipseMapObject.class);
        createBodyOf("remember", Remember.class, RectangleMapObject.class);
        createBodyOf("mBig", MBig.class, RectangleMapObject.class);
        createBodyOf("mSmall", MSmall.class, RectangleMapObject.class);
        // Layer names must match the map's layer names exactly, so "watter" is spelled as it
        // stands.
        createBodyOf("watter", Water.class, PolygonMapObject.class);
    }

    /**
     * getByType filters by shape class, so a rectangle placed in the "ground" layer, which expects
     * polygons, is silently skipped. A missing layer is only logged, and the other layers are
     * still built.
     */
    private void createBodyOf(String nameObject, Class<? extends InteractiveTileObject> nameClass, Class<? extends MapObject> type) {
        if (map.getLayers().get(nameObject)!=null) {
            for (MapObject object : map.getLayers().get(nameObject).getObjects().getByType(type)) {
                try {
                    // If the class has no public constructor with exactly these parameter types,
                    // or that constructor throws, the exception is printed and the loop moves on
                    // to the next object.
                    nameClass.getConstructor(PlayScreen.class, MapObject.class).newInstance(screen,object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else
            Gdx.app.log(""+nameObject," is missing !");
    }
}
