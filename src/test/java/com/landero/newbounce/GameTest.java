/*
 * Runs the real game screens, stages and Box2D world on one headless libGDX backend, with GL,
 * input and audio doubles in place of a window and devices. startBackend builds the backend and
 * doubles once, and startGame clears preferences and brings a new game to its menu before every
 * test. Tests step the current screen with render and frames, press actors with press and hold,
 * find buttons with button, and put the ball on a level object with touch.
 */
package com.landero.newbounce;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.landero.newbounce.Ads.StandInServices;
import com.landero.newbounce.Screens.MenuScreen;
import com.landero.newbounce.Screens.PlayScreen;
import com.landero.newbounce.Tools.Ui;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Runs the game on the headless backend with a GL20 double and an input double that keeps the
 * stage the game hands it, so tests press the real actors and send keys through that stage.
 */
public abstract class GameTest {

    /**
     * Counted down when the headless application disposes its listener, which happens once the
     * application exits; the exit test waits on it.
     */
    protected static final CountDownLatch appEnded = new CountDownLatch(1);
    /**
     * Every logger call, as tag and message joined by a space; tests clear it and then search its
     * text.
     */
    protected static final List<String> log = new ArrayList<String>();
    /**
     * The processor from the latest setInputProcessor call; Scenes sets it to its stage when
     * built, so it is the stage that took input last.
     */
    protected static InputProcessor input;
    protected static float accelerometerY;
    /**
     * Counts play calls on Sound doubles only; it is static and never reset, so tests compare it
     * with an earlier reading.
     */
    protected static int soundsPlayed;
    protected static Application headless;
    /** The arguments of the last glViewport call. */
    protected static Object[] glViewport;
    protected Bounce game;

    @BeforeClass
    public static void startBackend() throws Exception {
        // @BeforeClass runs again for each test class, and this early return keeps one backend and
        // one set of doubles for the whole run.
        if (headless != null) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = Files.createTempDirectory("prefs").toString() + File.separator;
        headless = new HeadlessApplication(new ApplicationAdapter() {
            @Override
            public void dispose() {
                appEnded.countDown();
            }
        }, config);
        headless.setApplicationLogger(new ApplicationLogger() {
            public void log(String tag, String message) { log.add(tag + " " + message); }
            public void log(String tag, String message, Throwable exception) { log(tag, message); }
            public void error(String tag, String message) { log(tag, message); }
            public void error(String tag, String message, Throwable exception) { log(tag, message); }
            public void debug(String tag, String message) { log(tag, message); }
            public void debug(String tag, String message, Throwable exception) { log(tag, message); }
        });
        // GL double: create and generate calls return 1 so GL objects get a non-zero handle,
        // compile and link status queries report success, and every other call returns its type's
        // default.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    // Only the last viewport is kept; the letterbox tests compare it after a
                    // resize and a frame.
                    if (name.equals("glViewport")) glViewport = args;
                    if ((name.startsWith("glCreate") || name.startsWith("glGen")) && method.getReturnType() == int.class)
                        return 1;
                    if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                            && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS))
                        ((IntBuffer) args[2]).put(0, 1);
                    return defaultValue(method.getReturnType());
                });
        // Input double: it keeps the processor it is given and hands it back, reports
        // accelerometerY, and answers every other call with a default.
        Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class[]{Input.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("setInputProcessor")) input = (InputProcessor) args[0];
                    if (method.getName().equals("getInputProcessor")) return input;
                    if (method.getName().equals("getAccelerometerY")) return accelerometerY;
                    return defaultValue(method.getReturnType());
                });
        Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class[]{Audio.class},
                (proxy, method, args) -> method.getName().equals("newMusic") ? player(Music.class)
                        : method.getName().equals("newSound") ? player(Sound.class) : defaultValue(method.getReturnType()));
    }

    /** Music and sound doubles that keep whether they play and at what volume. */
    private static Object player(Class<?> type) {
        final boolean[] playing = {false};
        final float[] volume = {1};
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "play": playing[0] = true; if (type == Sound.class) soundsPlayed++; break;
                case "stop": case "pause": playing[0] = false; break;
                // Volume is the last argument in both Music.setVolume(volume) and
                // Sound.setVolume(id, volume).
                case "setVolume": volume[0] = (Float) args[args.length - 1]; break;
                case "isPlaying": return playing[0];
                case "getVolume": return volume[0];
            }
            return defaultValue(method.getReturnType());
        });
    }

    /**
     * A proxy handler must not return null for a primitive return type, so these give zero or
     * false; void and object methods get null, String ones an empty string.
     */
    private static Object defaultValue(Class<?> type) {
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == boolean.class) return false;
        if (type == String.class) return "";
        return null;
    }

    /** A fresh start: no saved preferences, the game created and loaded up to MenuScreen. */
    @Before
    public void startGame() {
        // Set on each test, since a test may replace Gdx.app with its own wrapper.
        Gdx.app = headless;
        Gdx.app.getPreferences("bou_nce_Prefs").clear();
        game = start();
    }

    protected Bounce start() {
        Bounce bounce = new Bounce(new StandInServices());
        bounce.create();
        // Renders the game until loading reaches MenuScreen, capped at 1000 frames; if the menu
        // never comes, the next step that expects it fails.
        for (int i = 0; i < 1000 && !(bounce.getScreen() instanceof MenuScreen); i++) bounce.render();
        render(bounce);
        return bounce;
    }

    /** One frame of the current screen at 60 frames a second. */
    protected static void render(Bounce bounce) {
        // Calls the screen directly with a fixed step, so timing does not depend on the backend's
        // clock.
        bounce.getScreen().render(1 / 60f);
    }

    protected void frames(int count) {
        for (int i = 0; i < count; i++) render(game);
    }

    protected PlayScreen play() {
        return (PlayScreen) game.getScreen();
    }

    /** Touches an actor at its centre and lets go. */
    protected void press(Actor actor) {
        hold(actor, 0);
    }

    /** Touches an actor at its centre, runs some frames, then lets go. */
    protected void hold(Actor actor, int frames) {
        // The centre in stage coordinates; e.g. a 40×20 actor at (100, 50) with no rotation or
        // scaling in its parents gives (120, 60).
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // touchDown then touchUp; the frames run while the touch is down, so held buttons act for
        // that many frames.
        for (InputEvent.Type type : new InputEvent.Type[]{InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(centre.x);
            event.setStageY(centre.y);
            // The stage drops a touch focus before its touchUp; firing on the actor keeps none.
            event.setTouchFocus(false);
            // fire sends the event through the actor's parents to the actor without the stage's
            // hit test, so the actor gets it even under another actor.
            actor.fire(event);
            if (type == InputEvent.Type.touchDown) frames(frames);
        }
    }

    /** The button of that skin style, or the text button of that text, on the stage that has the input. */
    protected static Button button(String name) {
        // input must be a Stage here; before any stage has taken input this fails with an
        // exception.
        return find(((Stage) input).getRoot(), name);
    }

    private static Button find(Group group, String name) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Button) {
                Button button = (Button) actor;
                // A match is a button whose style is the very object the skin holds under that
                // name, or a text button with exactly that text; the search is depth-first and the
                // first match wins.
                if (button.getStyle() == Ui.skin.optional(name, button.getStyle().getClass())
                        || button instanceof TextButton && ((TextButton) button).getText().toString().equals(name))
                    return button;
            }
            if (actor instanceof Group) {
                Button found = find((Group) actor, name);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static void key(int keycode, boolean down) {
        if (down) input.keyDown(keycode);
        else input.keyUp(keycode);
    }

    /**
     * Moves the ball back to its respawn point, which ends its contacts, then onto the first object
     * of that class, stepping the world after each move.
     */
    protected Fixture touch(Class<?> type) {
        play().player.body.setTransform(play().lastPos, 0);
        frames(2);
        Array<Body> bodies = new Array<Body>();
        play().getWorld().getBodies(bodies);
        for (Body body : bodies) {
            for (Fixture fixture : body.getFixtureList()) {
                // Fixtures in the ground category are passed over even when their user data
                // matches.
                if (type.isInstance(fixture.getUserData()) && fixture.getFilterData().categoryBits != Bounce.GROUND_BIT) {
                    // The centre stays at the body origin for a non-polygon shape; for a polygon
                    // it is the vertex mean, e.g. (0,0), (2,0), (2,1), (0,1) give (1, 0.5), in
                    // body coordinates.
                    Vector2 centre = new Vector2();
                    if (fixture.getShape() instanceof PolygonShape) {
                        PolygonShape shape = (PolygonShape) fixture.getShape();
                        Vector2 vertex = new Vector2();
                        for (int i = 0; i < shape.getVertexCount(); i++) {
                            shape.getVertex(i, vertex);
                            centre.add(vertex);
                        }
                        centre.scl(1f / shape.getVertexCount());
                    }
                    play().player.body.setTransform(body.getWorldPoint(centre), 0);
                    // setTransform leaves a sleeping ball asleep, so it is woken for the steps
                    // that follow.
                    play().player.body.setAwake(true);
                    // Box2D finds the new pair at the end of one step and begins it in the next.
                    frames(2);
                    return fixture;
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the level");
    }
}
