/*
 * Base class that turns a Tiled map object into a Box2D body and a sprite that follows it. A
 * subclass constructor calls super, then bodyDef, which must call createBody before touching
 * fixture or filters, then optionally spriteDef. createBody divides map pixels by PPM and leaves
 * WIDTH, HEIGHT and POS_X/POS_Y as the body size and center. updateXY and createSprite later turn
 * POS_X/POS_Y into the sprite's lower-left corner, so their meaning depends on which ran last.
 */
package com.landero.newbounce.Sprites.TileObjects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.EllipseMapObject;
import com.badlogic.gdx.maps.objects.PolygonMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.landero.newbounce.Screens.PlayScreen;

public abstract class InteractiveTileObject extends Sprite {

    public Body body;
    protected World world;
    protected TiledMap map;
    protected PlayScreen screen;
    protected MapObject object;
    protected Fixture fixture;
    protected float POS_X, POS_Y, HEIGHT, WIDTH;
    /**
     * Map pixels per world unit, e.g. 120 px becomes 2 units.
     */
    protected final float PPM = 60;
    protected float density = 1;

    public InteractiveTileObject(PlayScreen screen, MapObject object) {
        this.object = object;
        this.screen = screen;
        world = screen.getWorld();
        map = screen.getMap();
    }

    public abstract void bodyDef();

    public abstract void spriteDef();

    public abstract void onHit();

    public void createBody(BodyDef.BodyType bodyType) {
        BodyDef bdef = new BodyDef();
        bdef.type = bodyType;
        FixtureDef fdef = new FixtureDef();
        fdef.density = density;
        // A 60x30 rectangle at (120, 60) gives WIDTH 1, HEIGHT 0.5 and a center at (2.5, 1.25).
        if (object instanceof RectangleMapObject) {
            Rectangle bounds = ((RectangleMapObject) object).getRectangle();
            boundsBody(bounds.x, bounds.y, bounds.width, bounds.height);
            PolygonShape rect = new PolygonShape();
            rect.setAsBox(WIDTH / 2, HEIGHT / 2);
            fdef.shape = rect;
        } else if (object instanceof EllipseMapObject) {
            Ellipse circle = ((EllipseMapObject) object).getEllipse();
            boundsBody(circle.x, circle.y, circle.width, circle.height);
            CircleShape circleShape = new CircleShape();
            circleShape.setRadius(WIDTH / 2);
            fdef.shape = circleShape;
        } else if (object instanceof PolygonMapObject) {
            Polygon polygon = ((PolygonMapObject) object).getPolygon();
            // The transformed vertices already carry the polygon's placement, so the body goes at
            // its scaled origin and WIDTH and HEIGHT stay 0.
            boundsBody(polygon.getOriginX(), polygon.getOriginY(), 0, 0);
            fdef.shape = getPolygon(polygon);
        }
        bdef.position.set(POS_X, POS_Y);
        body = world.createBody(bdef);
        fixture = body.createFixture(fdef);
        // The fixture copies the shape, so the shape can be freed here.
        fdef.shape.dispose();
    }

    private void boundsBody(float x, float y, float width, float height) {
        WIDTH = (width / PPM);
        HEIGHT = (height / PPM);
        POS_X = (x / PPM) + (WIDTH / 2);
        POS_Y = (y / PPM) + (HEIGHT / 2);
    }

    protected void createSprite(TextureRegion region) {
        // Turns the body center into the lower-left corner that Sprite positioning uses; the size
        // comes from WIDTH and HEIGHT as they are now, so a subclass can scale them first.
        updateXY();
        setBounds(getX(), getY(), WIDTH, HEIGHT);
        setOriginCenter();
        setRegion(region);
        setPosition(POS_X, POS_Y);
    }

    /**
     * Places a second sprite with this object's size at the body's lower-left corner.
     */
    protected void createSprite(Sprite sprite, TextureRegion region) {
        updateXY();
        sprite.setBounds(getX(), getY(), WIDTH, HEIGHT);
        sprite.setOriginCenter();
        sprite.setRegion(region);
        sprite.setPosition(body.getPosition().x - (WIDTH / 2), body.getPosition().y - (HEIGHT / 2));
    }

    private PolygonShape getPolygon(Polygon polygonObject) {
        PolygonShape polygon = new PolygonShape();
        float[] vertices = polygonObject.getTransformedVertices();
        float[] worldVertices = new float[vertices.length];
        for (int i = 0; i < vertices.length; ++i) {
            worldVertices[i] = vertices[i] / PPM;
        }
        polygon.set(worldVertices);
        return polygon;
    }

    protected float getBodyAngle(Body myBody) {
        return (float) Math.toDegrees(myBody.getAngle());
    }

    /**
     * Area density for a circle, e.g. width 120 px gives r = 1, and mass 3 gives about 0.955. The
     * cast means it only works for ellipse objects.
     */
    protected float getDensity(int mass) {
        Ellipse circle = ((EllipseMapObject) object).getEllipse();
        float r = (circle.width / 2) / PPM;
        return mass / (3.14f * r * r);
    }

    /**
     * Sets only the category; the mask keeps Filter's default.
     */
    protected void setCategoryFilter(short filterBit) {
        Filter filter = new Filter();
        filter.categoryBits = filterBit;
        fixture.setFilterData(filter);
    }

    /**
     * The int mask is cast to short, matching Box2D's 16-bit filter fields.
     */
    protected void setCategoryFilter(short filterBit, int filerMask) {
        Filter filter = new Filter();
        filter.categoryBits = filterBit;
        filter.maskBits = (short) filerMask;
        fixture.setFilterData(filter);
    }

    protected TiledMapTileLayer.Cell getCell(String index) {
        TiledMapTileLayer Layer = (TiledMapTileLayer) map.getLayers().get(index);
        // Converts the body center back to pixels and divides by 62, e.g. x = 2.0 units is 120 px,
        // which gives column 1.
        return Layer.getCell((int) (body.getPosition().x * PPM / 62),
                (int) (body.getPosition().y * PPM / 62));
    }

    protected void updateXY() {
        POS_X = body.getPosition().x - (WIDTH / 2);
        POS_Y = body.getPosition().y - (HEIGHT / 2);
    }

    protected void updateXY(Body otherBody) {
        POS_X = otherBody.getPosition().x - (WIDTH / 2);
        POS_Y = otherBody.getPosition().y - (HEIGHT / 2);
    }
}
