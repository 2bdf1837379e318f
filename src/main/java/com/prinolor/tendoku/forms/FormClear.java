/*
 * Runs the stage-clear dialog. The constructor builds the dialog's actors from the "frmClear" JSON
 * layout, hides them, adds them to the shared stage, and looks up the time label and buttons by
 * name. show makes the dialog visible, prints the elapsed play time taken from
 * ScreenTendoku.formMain, and stores progress in UserPref before saving it. changed handles the
 * retry, next and stage buttons by driving formMain and formSelectStage.
 */
package com.prinolor.tendoku.forms;

import com.prinolor.tendoku.main.ScreenTendoku;
import com.prinolor.tendoku.main.SogonResolution;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import org.json.JSONException;

public class FormClear extends ChangeListener
{
	Actor frmRootActor=null;
	
	Button btnRetry=null;		// 한번더 하기 버튼.
	Button btnStage=null;		// 스테이지 선택
	Button btnNext=null;		// 다음 버튼
	Button btnShare=null;		// 쉐어버튼.
	Label lbTime=null;
	
	public FormClear()
	{
		this.create();
	}

	void create()
	{
		try
		{
			frmRootActor=UILoad.live.buildActorJSON("frmClear", this);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		// The dialog is hidden at creation, so it appears only after show is called.
		frmRootActor.setVisible(false);
		SogonResolution.live.getStage().getRoot().addActor(frmRootActor);

		lbTime=(Label)UILoad.live.getActor(frmRootActor, "lbTime");

		btnRetry=(Button)UILoad.live.getActor(frmRootActor, "btnRetry");
		btnStage=(Button)UILoad.live.getActor(frmRootActor, "btnStage");
		btnNext=(Button)UILoad.live.getActor(frmRootActor, "btnNext");
		btnShare=(Button)UILoad.live.getActor(frmRootActor, "btnShare");
		btnShare.setDisabled(true);

		
	}

	public void changed(ChangeEvent event, Actor actor)
	{
		if(actor instanceof Button)
		{
			Button btn = (Button) actor;
			
			// 한번더 하기 버튼
			if(btnRetry==btn)
			{
				// Each button works as a toggle: the handler acts only in the checked state and
				// then resets it. The reset fires its own change event, which arrives unchecked
				// and is ignored by this test.
				if(btn.isChecked())
				{
					btn.setChecked(false);
					ScreenTendoku.formClear.hide();
					ScreenTendoku.formMain.show();
					// Restarts the same level and stage that were just cleared.
					ScreenTendoku.formMain.startGame(ScreenTendoku.formMain.userLevel,ScreenTendoku.formMain.stageNo);
				}
			}

			// 다음 버튼
			if(btnNext==btn)
			{
				if(btn.isChecked())
				{
					btn.setChecked(false);
					ScreenTendoku.formClear.hide();
					ScreenTendoku.formMain.show();
					// startNextGame picks the stage after formMain's current one, or queues an
					// all-cleared message when no stage follows.
					ScreenTendoku.formMain.startNextGame();
				}
			}
			
			
			// 스테이지 뷰.
			if(btnStage==btn)
			{
				if(btn.isChecked())
				{
					btn.setChecked(false);
					ScreenTendoku.formMain.show();
					ScreenTendoku.formSelectStage.show();
				}
			}
		}
	}

	public void hide()
	{
		frmRootActor.setVisible(false);
	}

	public void show()
	{
		frmRootActor.setVisible(true);
		
		// The time is rounded to hundredths and then integer-divided, which truncates it to whole
		// seconds. For example, 125.678 gives round(12567.8) = 12568, and 12568 / 100 = 125, shown
		// as "02:05".
		int totalSeconds=Math.round(ScreenTendoku.formMain.time*100.0f)/100;
		int second=totalSeconds%60;
		
		String st = String.format("%02d:%02d", totalSeconds/60,second);
		
		lbTime.setText(st);
		
		// 진행 스테이지 저장.
		if(ScreenTendoku.formMain.userLevel > UserPref.live.userLevel)
		{
			UserPref.live.userLevel = ScreenTendoku.formMain.userLevel; // 레벨 변경
			UserPref.live.stageNo = ScreenTendoku.formMain.stageNo; // 스테이지 변경.
		}else if(ScreenTendoku.formMain.userLevel == UserPref.live.userLevel)
		{
			if(ScreenTendoku.formMain.stageNo > UserPref.live.stageNo)
			{
				UserPref.live.stageNo = ScreenTendoku.formMain.stageNo; // 스테이지 변경.
			}
		}
		
		// Carrots are copied every time, so the saved count always matches formMain's. The whole
		// preference set is then written to the main file.
		UserPref.live.carrot = ScreenTendoku.formMain.carrot;
		UserPref.live.save(UserPref.live.mMainFileName);
		

	}

}
