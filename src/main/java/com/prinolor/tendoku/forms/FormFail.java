/*
 * Runs the stage-failed dialog. The constructor builds it from the "frmFail" JSON layout, hides it
 * and adds it to the shared stage. showMessage records which FormMain to restart and shows the
 * dialog. The retry button then restarts that form's current level and stage and hides the dialog,
 * while the stage button opens the stage list.
 */
package com.prinolor.tendoku.forms;

import com.prinolor.tendoku.main.ScreenTendoku;
import com.prinolor.tendoku.main.SogonResolution;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import org.json.JSONException;

public class FormFail extends ChangeListener
{
	Actor frmRootActor=null;
	
	Button btnRetry=null;		// 한번더 하기.
	Button btnStage=null;		// 스테이지 선택
	
	public String messageResult="No";
	
	FormMain frmMain=null;
	
	public FormFail()
	{
		this.create();
		
	}

	void create()
	{
		try
		{
			frmRootActor=UILoad.live.buildActorJSON("frmFail", this);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		frmRootActor.setVisible(false);
		SogonResolution.live.getStage().getRoot().addActor(frmRootActor);

		btnRetry=(Button)UILoad.live.getActor(frmRootActor, "btnRetry");
		btnStage=(Button)UILoad.live.getActor(frmRootActor, "btnStage");

	}

	public void changed(ChangeEvent event, Actor actor)
	{
		if(actor instanceof Button)
		{
			Button btn = (Button) actor;
			
			// 한번더 하기 버튼
			if(btnRetry==btn)
			{
				// The reset with setChecked(false) raises a second change event in the unchecked
				// state, and this test skips it.
				if(btn.isChecked())
				{
					btn.setChecked(false);
					
					// frmMain is set only by showMessage, so the dialog must be opened through
					// showMessage before retry can work.
					frmMain.startGame(frmMain.userLevel,frmMain.stageNo);
					this.hide();
				}
			}
			
			
			// 스테이지 뷰.
			if(btnStage==btn)
			{
				if(btn.isChecked())
				{
					btn.setChecked(false);
					
					ScreenTendoku.formSelectStage.show();
				}
			}
		}
	}
	
	public void showMessage(FormMain pfrmMain)
	{
		frmMain=pfrmMain;
		messageResult="No";
		show();
	}

	public void hide()
	{
		frmRootActor.setVisible(false);
	}

	public void show()
	{
		frmRootActor.setVisible(true);
	}

}
