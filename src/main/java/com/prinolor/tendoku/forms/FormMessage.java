/*
 * Shows a two-button Yes/No dialog over the stage. showMessage stores the title, message and
 * calling FormMain, fills the labels and makes the dialog visible. When Yes or No fires a change
 * event while checked, the button is unchecked, the answer is sent to FormMain.showMessageResult
 * together with the stored title and message, and the dialog hides. showMessage must run before
 * any button is pressed, or there is no FormMain to report the answer to.
 */
package com.prinolor.tendoku.forms;

import com.prinolor.tendoku.main.SogonResolution;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import org.json.JSONException;

public class FormMessage extends ChangeListener {
    Actor frmRootActor = null;
    Button btnYes = null;
    Button btnNo = null;
    Label lbTitle = null;
    Label lbMessage = null;

    /**
     * Reset to "No" each time the dialog is shown.
     */
    public String messageResult = "No";

    FormMain frmMain = null;

    String showTitle = "";
    String showMessage = "";

    public FormMessage() {
        create();
    }

    void create() {

        try {
            // The dialog starts hidden and is added to the stage root once, then only its
            // visibility changes.
            frmRootActor = UILoad.live.buildActorJSON("frmMessage", this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        frmRootActor.setVisible(false);

        SogonResolution.live.getStage().getRoot().addActor(frmRootActor);

        btnYes = (Button)UILoad.live.getActor(frmRootActor, "btnYes");
        btnNo = (Button)UILoad.live.getActor(frmRootActor, "btnNo");

        lbTitle = (Label)UILoad.live.getActor(frmRootActor, "lbTitle");
        lbMessage = (Label)UILoad.live.getActor(frmRootActor, "lbMessage");
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if ( actor instanceof Button) {
            Button btn = (Button)actor;

            // Acts only on the checked state, and unchecking the button first resets it for the
            // next time the dialog opens.
            if ( btnYes == btn && btn.isChecked() ){
                btn.setChecked(false);
                frmMain.showMessageResult("Yes", showTitle, showMessage);
                hide();
            }
            if ( btnNo == btn && btn.isChecked() ){
                btn.setChecked(false);
                frmMain.showMessageResult("No", showTitle, showMessage);
                hide();
            }
        }
    }

    public void showMessage(FormMain frmMain, String title, String message) {
        showTitle = title;
        showMessage = message;
        this.frmMain = frmMain;
        messageResult = "No";
        lbTitle.setText(title);
        lbMessage.setText(message);
        show();
    }

    public void hide() {
        frmRootActor.setVisible(false);
    }

    public void show() {
        frmRootActor.setVisible(true);
    }
}
