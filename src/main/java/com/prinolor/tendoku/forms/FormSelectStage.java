/*
 * Runs the level-select panel with ten level buttons and a close button. show() enables levels up
 * to the level of the player's next stage and disables the rest. Pressing an enabled level starts
 * that level's first stage on the main form, hides the clear and fail forms, and then closes the
 * panel. The panel is added to the stage once in create() and afterward only shown or hidden.
 */
package com.prinolor.tendoku.forms;

import com.prinolor.tendoku.main.ScreenTendoku;
import com.prinolor.tendoku.main.SogonResolution;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import org.json.JSONException;

public class FormSelectStage extends ChangeListener {
    Actor frmRootActor = null;
    Button btnClose = null;
    Button []buttons = new Button[10];

    boolean inside = false;

    public FormSelectStage() {
        create();
    }

    void create() {

        try {
            frmRootActor = UILoad.live.buildActorJSON("frmSelectStage", this, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SogonResolution.live.getStage().getRoot().addActor(frmRootActor);
        btnClose = (Button)UILoad.live.getActor(frmRootActor, "btnClose");

        for (int i=0; i<10; i++) {
            // Buttons are found by name, btnLevel1 through btnLevel10, and buttons[i] holds level
            // i+1.
            buttons[i] = (Button)UILoad.live.getActor(frmRootActor, "btnLevel" + (i+1));
        }
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if ( actor instanceof Button) {
            Button btn = (Button)actor;

            // setChecked(false) below fires another change event, and this early return makes that
            // second event do nothing.
            if ( btn.isChecked() == false ) {
                return;
            }

            btn.setChecked(false);

            if ( btnClose == btn) {
                hide();
            }

            for ( int i=0; i<10; i++ ) {
                if ( buttons[i] == btn ) {
                    // Each level starts at stage 1; if that stage is not defined, no game starts
                    // but the panel still closes.
                    StageDefineList.StageDefine stageDefine = StageDefineList.getStage(i+1, 1);
                    if ( stageDefine != null ) {
                        ScreenTendoku.formMain.startGame(stageDefine.level, stageDefine.stageno);
                        ScreenTendoku.formClear.hide();
                        ScreenTendoku.formFail.hide();
                   }
                    hide();
                    break;
                }
            }
        }
    }

    public void hide() {
        frmRootActor.setVisible(false);
    }

    public void show() {
        frmRootActor.setVisible(true);

        int maxLevel = 10;
        // The highest selectable level is the level of the stage after the saved progress, for
        // example saved level 3 whose next stage is level 4 enables buttons 1 to 4.
        StageDefineList.StageDefine stageDefine = StageDefineList.getNextStage(ScreenTendoku.userPref.userLevel,
                                                            ScreenTendoku.userPref.stageNo);
        // When there is no next stage, maxLevel stays 10 and every level is enabled.
        if ( stageDefine != null ) {
            maxLevel = stageDefine.level;
        }

        for (int i=0; i<10; i++) {
            // Every button is re-enabled first, so a level unlocked since the panel was last
            // opened becomes usable.
            buttons[i].setDisabled(false);
            if ( maxLevel >= (i+1) ) {
            } else {
                buttons[i].setDisabled(true);
            }
        }
    }

}
