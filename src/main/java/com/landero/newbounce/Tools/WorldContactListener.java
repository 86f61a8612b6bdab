/*
 * Box2D contact callback that routes collisions to game objects. It ORs the category bits of both
 * fixtures to identify the pair, then calls onHit on the user data of the object or objects
 * involved. When contact ends, only the ball leaving water is handled, through Water.onEndHit.
 * Each fixture handled here must carry an InteractiveTileObject as user data.
 */
package com.landero.newbounce.Tools;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.landero.newbounce.Bounce;
import com.landero.newbounce.Sprites.TileObjects.InteractiveTileObject;
import com.landero.newbounce.Sprites.TileObjects.Water;

public class WorldContactListener implements ContactListener {

    @Override
    public void beginContact(Contact contact) {
        Fixture fixA = contact.getFixtureA();
        Fixture fixB = contact.getFixtureB();
        // The OR does not depend on fixture order: ball with ring gives BALL_BIT|RING_BIT
        // whichever fixture is A. Pairs that are not listed match no case and are ignored.
        int cDef = fixA.getFilterData().categoryBits | fixB.getFilterData().categoryBits;

        // each case passes the category bit of the fixture whose object gets notified
        switch (cDef) {
            case Bounce.BALL_BIT | Bounce.RING_BIT:
                objectHited(fixA,fixB,Bounce.RING_BIT);
                break;
            case Bounce.BALL_BIT | Bounce.PORT_BIT:
                objectHited(fixA,fixB,Bounce.PORT_BIT);
                break;
            case Bounce.BALL_BIT | Bounce.WATTER_BIT:
                objectHited(fixA,fixB,Bounce.WATTER_BIT);
                break;
            // Ground with an enemy notifies the enemy; the ball with an enemy notifies the ball
            // instead.
            case Bounce.GROUND_BIT | Bounce.ENEMY_BIT:
                objectHited(fixA,fixB,Bounce.ENEMY_BIT);
                break;
            case Bounce.BALL_BIT | Bounce.ENEMY_BIT:
                objectHited(fixA,fixB,Bounce.BALL_BIT);
                break;
            case Bounce.BALL_BIT | Bounce.LIFE_BIT:
                objectHited(fixA,fixB,Bounce.LIFE_BIT);
                break;
            case Bounce.BALL_BIT | Bounce.REMEMBER_BIT:
                objectHited(fixA,fixB,Bounce.REMEMBER_BIT);
                break;
            case Bounce.BALL_BIT | Bounce.MBIG_BIT:
                objectHited(fixA,fixB,Bounce.MBIG_BIT);
                break;
            case Bounce.BALL_BIT | Bounce.MSMALL_BIT:
                objectHited(fixA,fixB,Bounce.MSMALL_BIT);
                break;
            // BIRD_BIT alone comes only from two birds, so both are notified.
            case Bounce.BIRD_BIT:
                objectsHited(fixA,fixB);
                break;
            // A bird with the ball notifies the ball; a bird with a ring notifies the bird.
            case Bounce.BALL_BIT | Bounce.BIRD_BIT:
                objectHited(fixA,fixB,Bounce.BALL_BIT);
                break;
            case Bounce.RING_BIT | Bounce.BIRD_BIT:
                objectHited(fixA,fixB,Bounce.BIRD_BIT);
                break;
        }
    }
    /**
     * The chosen fixture is the one whose category equals BIT exactly, and otherwise it is fixB.
     * For example, with the ball as A, the ring as B and BIT set to RING_BIT, A does not match, so
     * the ring is notified.
     */
    private void objectHited(Fixture fixA, Fixture fixB,short BIT){
        if (fixA.getFilterData().categoryBits == BIT) {
            ((InteractiveTileObject) fixA.getUserData()).onHit();
        } else {
            ((InteractiveTileObject) fixB.getUserData()).onHit();
        }
    }
    /**
     * Both objects are notified, A first.
     */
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
            // The water fixture's user data must be a Water.
            case Bounce.BALL_BIT | Bounce.WATTER_BIT:
                // The cast needs the water fixture's user data to be a Water, not just an
                // InteractiveTileObject.
                if (fixA.getFilterData().categoryBits == Bounce.WATTER_BIT)
                    ((Water) fixA.getUserData()).onEndHit();
                 else
                    ((Water) fixB.getUserData()).onEndHit();
                break;
        }
    }
    /**
     * No per-step contact filtering or impulse handling is done.
     */
    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }
}
