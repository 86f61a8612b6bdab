package com.landero.newbounce.Tools;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Reads named outlines from a JSON file: {"rigidBodies": [{"name", "origin": {x, y},
 * "polygons": [[{x, y}, ...], ...]}]}, each polygon convex, in units of the scale.
 */
public class BodyEditorLoader {

    private JsonValue rigidBodies;

    public BodyEditorLoader(FileHandle file) {
        rigidBodies = new JsonReader().parse(file).get("rigidBodies");
    }

    /**
     * Adds one fixture for each polygon of the named outline, its vertices scaled around the
     * outline's origin, each fixture carrying userData.
     */
    public void attachFixture(Body body, String name, FixtureDef fd, Object userData, float scale) {
        JsonValue rigidBody = null;
        for (JsonValue value : rigidBodies) {
            if (name.equals(value.getString("name"))) rigidBody = value;
        }
        JsonValue origin = rigidBody.get("origin");
        for (JsonValue polygon : rigidBody.get("polygons")) {
            float[] vertices = new float[polygon.size * 2];
            int i = 0;
            for (JsonValue point : polygon) {
                vertices[i++] = (point.getFloat("x") - origin.getFloat("x")) * scale;
                vertices[i++] = (point.getFloat("y") - origin.getFloat("y")) * scale;
            }
            PolygonShape shape = new PolygonShape();
            shape.set(vertices);
            fd.shape = shape;
            body.createFixture(fd).setUserData(userData);
            shape.dispose();
        }
    }
}
