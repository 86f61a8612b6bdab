package com.landero.newbounce.Tools;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.landero.newbounce.Sprites.TileObjects.InteractiveTileObject;
import com.landero.newbounce.Sprites.TileObjects.Water;

public class WorldContactListener implements ContactListener {

    @Override
    public void beginContact(Contact contact) {
        Fixture fixA = contact.getFixtureA();
        Fixture fixB = contact.getFixtureB();
        // OR of both category bits, e.g. 2|4 = 6. A pair whose result isn't listed is ignored.
        int cDef = fixA.getFilterData().categoryBits | fixB.getFilterData().categoryBits;

        // each case passes the category bit of the fixture whose object gets notified
        switch (cDef) {
            case 6:
                objectHited(fixA,fixB,(short) 4);
                break;
            case 10:
                objectHited(fixA,fixB,(short) 8);
                break;
            case 18:
                objectHited(fixA,fixB,(short) 16);
                break;
            // 33 is 1|32. 34 is 2|32 and notifies the bit-2 side instead.
            case 33:
                objectHited(fixA,fixB,(short) 32);
                break;
            case 34:
                objectHited(fixA,fixB,(short) 2);
                break;
            case 66:
                objectHited(fixA,fixB,(short) 64);
                break;
            case 130:
                objectHited(fixA,fixB,(short) 128);
                break;
            case 258:
                objectHited(fixA,fixB,(short) 256);
                break;
            case 514:
                objectHited(fixA,fixB,(short) 512);
                break;
            // The result is 1024 only when both fixtures carry bit 1024, so both are notified.
            case 1024:
                objectsHited(fixA,fixB);
                break;
            // 1026 is 1024|2 and notifies bit 2. 1028 is 1024|4 and notifies bit 1024.
            case 1026:
                objectHited(fixA,fixB,(short) 2);
                break;
            case 1028:
                objectHited(fixA,fixB,(short) 1024);
                break;
        }
    }
    /**
     * If fixA lacks BIT, fixB is notified without a check. The notified fixture's user data must
     * be an InteractiveTileObject.
     */
    private void objectHited(Fixture fixA, Fixture fixB,short BIT){
        if (fixA.getFilterData().categoryBits == BIT) {
            ((InteractiveTileObject) fixA.getUserData()).onHit();
        } else {
            ((InteractiveTileObject) fixB.getUserData()).onHit();
        }
    }
    private void objectsHited(Fixture fixA, Fixture fixB){
        ((InteractiveTileObject) fixA.getUserData()).onHit();
        ((InteractiveTileObject) fixB.getUserData()).onHit();
    }
    @Override
    public void endContact(Contact contact) {
        Fixture fixA = contact.getFixtureA();
        Fixture fixB = contact.getFixtureB();
        int cDef = fixA.getFilterData().categoryBits | fixB.getFilterData().categoryBits;

        switch (cDef) {
            // 18 is 2|16. The bit-16 fixture's user data must be a Water.
            case 18:
                if (fixA.getFilterData().categoryBits == 16)
                    ((Water) fixA.getUserData()).onEndHit();
                 else
                    ((Water) fixB.getUserData()).onEndHit();
                break;
        }
    }
    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }
}
