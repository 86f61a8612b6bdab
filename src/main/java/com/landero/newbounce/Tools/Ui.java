/*
 * Factory helpers for scene2d widgets that all share one skin loaded from a JSON file and a
 * texture atlas. Each helper sizes its widget and attaches a listener that shrinks it slightly on
 * touch down and restores it on touch up, which gives a pressed effect, and runs the caller's
 * callbacks. Because the skin is static and loaded when the class initialises, Gdx.files must
 * already be available the first time Ui is used.
 */
package com.landero.newbounce.Tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class Ui {
    public static Skin skin=new Skin(Gdx.files.internal("ui/menuSkin.json"),new TextureAtlas(Gdx.files.internal("sprites/button.atlas")));
    /**
     * A pressed widget is two units smaller than at rest: buttons go from 50 to 48, check boxes
     * from 40 to 38.
     */
    public static final int SIZE_UP=50;
    public static final int SIZE_DOWN=48;
    public static final int SMALL_UP=40;
    public static final int SMALL_DOWN=38;

    /**
     * name is a style name in the shared skin. down runs on press and up on release, and either
     * may be null.
     */
    public static Button setButton(String name, final Runnable down, final Runnable up){
        final Button mybutton =new Button(Ui.skin,name);
        mybutton.setSize(Ui.SIZE_UP,Ui.SIZE_UP);
        mybutton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mybutton.setSize(Ui.SIZE_DOWN,Ui.SIZE_DOWN);
                if(down!=null)
                    down.run();
                // Returning true claims the touch, so scene2d also delivers the matching touchUp;
                // without it, the size would not be restored and up would never run.
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mybutton.setSize(Ui.SIZE_UP,Ui.SIZE_UP);
                if(up!=null)
                    up.run();
            }
        });
        return mybutton;
    }
    /**
     * The skin parameter is a style name, not a Skin, and it hides the static field, which is why
     * Ui.skin is written out in full.
     */
    public static TextButton setTextButton(String name, String skin, final Runnable onClick){
        final TextButton mybutton =new TextButton(name,Ui.skin,skin);
        mybutton.setSize(Ui.SIZE_UP,Ui.SIZE_UP);
        // The label text is drawn at 0.4 of the skin font's size.
        mybutton.getLabel().setFontScale(0.4f);
        mybutton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mybutton.setSize(Ui.SIZE_DOWN,Ui.SIZE_DOWN);
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // touchUp arrives once touchDown has claimed the touch, even if the finger is
                // lifted outside the button, so onClick can run in that case too.
                mybutton.setSize(Ui.SIZE_UP,Ui.SIZE_UP);
                if(onClick!=null)
                    onClick.run();
            }
        });
        return mybutton;
    }
    /**
     * The check box has an empty label, and isCheck sets its starting state. down runs on release
     * rather than on press.
     */
    public static CheckBox setCheckBox(String skin, boolean isCheck, final Runnable down){
        final CheckBox checkBox =new CheckBox("",Ui.skin,skin);
        checkBox.setSize(Ui.SMALL_UP,Ui.SMALL_UP);
        checkBox.setChecked(isCheck);
        checkBox.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                checkBox.setSize(Ui.SMALL_DOWN,Ui.SMALL_DOWN);
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                checkBox.setSize(Ui.SMALL_UP,Ui.SMALL_UP);
                if(down!=null)
                    down.run();
            }
        });
        return checkBox;
    }
}
