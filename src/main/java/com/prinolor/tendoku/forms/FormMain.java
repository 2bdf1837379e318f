/*
 * Runs the in-game screen: board, number pad, hint, hearts, carrots and a timed message line.
 * These are built from the "frmGame" JSON layout together with a FormMainBoard that owns the
 * cells. Button presses arrive in changed, which forwards board cells and digits to the board and
 * calls solvedProcess once the board is full. Results play out as a scenario queue: addScenario
 * appends commands, and update, called each frame, advances the timer, runs the head command once
 * through doCommand, and removes it when its duration runs out. Touch on the whole form is blocked
 * while the queue is not empty.
 */
package com.prinolor.tendoku.forms;

import com.prinolor.tendoku.main.ScreenTendoku;
import com.prinolor.tendoku.main.SogonResolution;
import com.prinolor.tendoku.manager.SoundManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import org.json.JSONException;

public class FormMain extends ChangeListener
{
	Actor frmRootActor=null;

	FormMainBoard formMainBoard=null;

	Label lbStageNo=null;
	Label lbBigCarrot=null;
	Label lbMessage=null;
	Button btnHint=null;
	Label lbHint=null;
	Button btnStage=null;

	Image imgHint=null;

	/**
	 * Hearts are for display only: unchecked means a remaining life and checked means a lost one.
	 */
	Button[] btnHearts=new Button[3];			// 하트

	/**
	 * There is one button per unit of carrot % 10. Only the first comes from the layout, and the
	 * other nine are clones.
	 */
	Button[] btnSmallCarrots=new Button[10];		// 스몰 당근


	public int userLevel = 0;		// 유저레벨.
	public int stageNo = 0;			// 스테이지 번호.
	public int carrot=0;			// 획득한 당근.

	/**
	 * Seconds played in the current stage. startGame resets it, update advances it and FormClear
	 * reads it.
	 */
	public float time=0;

	/**
	 * Seconds left before lbMessage is cleared. Zero means no message is timed.
	 */
	public float messageTime=0;

	// 남은 힌트 수.
	public int hintCount=3;		// 도움 제한.
	public int heartCount = 3; 	// 생명 제한.

	Button[] btnNumbers={null,null,null,null,null,null,null,null,null,null};

	/**
	 * Pending commands in FIFO order. Only index 0 is processed, so commands run strictly in the
	 * order they were added.
	 */
	Array<ScenarioData> mScenarioArray = new Array<ScenarioData>();

	class ScenarioData		// 시나리오 데이터.
	{
		String command;		// 명령
		String text;		// 텍스트
		float duration;		// 딜레이 시간, 다음명령 까지의 딜레이.
		
		/**
		 * Marks that doCommand has already run for this entry, so an entry lasting several frames
		 * runs its command only once.
		 */
		boolean bstart=false;
		
		public ScenarioData(String pcommand,String ptext,float pduration)
		{
			command=pcommand;
			text=ptext;
			duration=pduration;
			bstart=false;
		}
	}
	
	public FormMain()
	{
		this.create();
		
		formMainBoard = new FormMainBoard(this);
		
		

	}

	void create()
	{
		try
		{
			frmRootActor=UILoad.live.buildActorJSON("frmGame", this);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		SogonResolution.live.getStage().getRoot().addActor(frmRootActor);

		lbStageNo=(Label)UILoad.live.getActor(frmRootActor, "lbStageNo");
		lbBigCarrot=(Label)UILoad.live.getActor(frmRootActor, "lbBigCarrot");

		lbMessage=(Label)UILoad.live.getActor(frmRootActor, "lbMessage");
		btnHint=(Button)UILoad.live.getActor(frmRootActor, "btnHint");
		btnStage=(Button)UILoad.live.getActor(frmRootActor, "btnStage");

		imgHint=(Image)UILoad.live.getActor(frmRootActor, "imgHint");
		imgHint.setVisible(false);

		// 하트.
		this.btnHearts[0]=(Button)UILoad.live.getActor(frmRootActor, "btnHeart0");
		this.btnHearts[1]=(Button)UILoad.live.getActor(frmRootActor, "btnHeart1");
		this.btnHearts[2]=(Button)UILoad.live.getActor(frmRootActor, "btnHeart2");
		
		for(int i=0;i<3;++i)
			this.btnHearts[i].setTouchable(Touchable.disabled);

		
		this.btnSmallCarrots[0]=(Button)UILoad.live.getActor(frmRootActor, "btnSmallCarrot");

		// Each clone is placed one width to the right of the previous button. With the first at x
		// 100 and width 30, the clones land at 130, 160 and so on up to 370.
		for(int i=1;i<10;++i)
		{
			Button tmpSrc = btnSmallCarrots[i-1];

			btnSmallCarrots[i]=(Button)UILoad.live.cloneActor(tmpSrc.getParent(), tmpSrc);

			btnSmallCarrots[i].setPosition(tmpSrc.getX()+tmpSrc.getWidth(), tmpSrc.getY());
		}
		
		for(int i=0;i<10;++i)
			btnSmallCarrots[i].setDisabled(true);

		// 힌트.
		lbHint=(Label)UILoad.live.getActor(frmRootActor, "lbHint");



		// Pad buttons are looked up as btnNumber0 to btnNumber9, so the array index is the digit
		// passed to putNumber.
		for(int i=0;i<10;++i)
		{
			btnNumbers[i]=(Button)UILoad.live.getActor(frmRootActor, "btnNumber"+i);
		}

		stageNo = 1;

	}

	public void show()
	{
		frmRootActor.setVisible(true);
	}

	private void hint()
	{
		StageDefineList.StageDefine stage=null;
		// No hint is spent when the stage is undefined or no cell is selected. hintCount drops
		// only after both checks pass.
		stage = StageDefineList.getStage(userLevel, stageNo);
		if(stage==null)
			return;

		// 선택된 버튼.
		FormMainBoard.ButtonData btnData = formMainBoard.getCheckedButtonData();
		if(btnData==null)
			return;

		// 힌트수 제한.
		if(hintCount==0) return;
		hintCount--;
		lbHint.setText(String.valueOf(hintCount));

		// 선택된 칸의 정답 값.
		int value = formMainBoard.tendokuBoard.answerTableModel.getValueAt(btnData.row, btnData.col);

		// 이미지 표시 시킬 준비하고.
		imgHint.setVisible(true);

		// The correct digit from the answer table indexes btnNumbers, so the hint image sits on
		// the key to press. For example, an answer of 7 moves it onto btnNumber7.
		imgHint.setPosition(btnNumbers[value].getX(), btnNumbers[value].getY());


		// The previous pulse is dropped, then alpha is forced to 1 and applied at once with act(0)
		// before the endless fade pulse starts.
		imgHint.clearActions();
		imgHint.addAction(Actions.alpha(1));
		imgHint.act(0);
		imgHint.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.5f),Actions.delay(0.5f),Actions.fadeOut(0.5f))));
	}
	
	void doCommand(ScenarioData psa)
	{
		// 보드 화면 흔들기.
		if(psa.command.equals("ShakeBoard"))
		{
			// Each cell's shake starts after 0.8 * i / count seconds, so with 36 cells, cell 18
			// waits 0.4 s. The cell then rocks 5° each way over 0.3 s and dips to 95% and back
			// over 0.4 s.
			int buttonCount=formMainBoard.arrayBtn.size;
			for(int i=0;i<formMainBoard.arrayBtn.size;++i)
			{
				FormMainBoard.ButtonData bd = formMainBoard.arrayBtn.get(i);

				ScaleToAction ac1 = new ScaleToAction();
				ac1.setScale(0.95f);
				ac1.setDuration(0.2f);

				ScaleToAction ac2 = new ScaleToAction();
				ac2.setScale(1f);
				ac2.setDuration(0.2f);

				SequenceAction action=new SequenceAction(ac1,ac2);

				SequenceAction action2=new SequenceAction(
						Actions.delay(0.8f*i/buttonCount),
						Actions.rotateTo(5,0.1f),
						Actions.rotateTo(-5,0.1f),
						Actions.rotateTo(0,0.1f),
						action);

				// Align.center centres the origin. Transform must be on for rotation and scale to
				// draw.
				bd.button.setOrigin(Align.center);
				bd.button.setTransform(true);
				bd.button.addAction(action2);
			}
		}
		
		// 하트 삭제하기.
		if(psa.command.equals("DecreaseHeart"))
		{
			// Lowers the lives count and redraws, so the lost heart shows as checked.
			heartCount--;
			displayCarrotHeart();
		}
		
		// 문자열 표시.
		if(psa.command.equals("ShowText"))
		{
			showMessage(psa.text,psa.duration);
		}
		
		// 사운드 재생
		if(psa.command.equals("Sound"))
		{
			SoundManager.instance.playSound(psa.text, 1.0f);
		}
		
		// 게임 실패 창 출력.
		if(psa.command.equals("ShowFailWindow"))
		{
			ScreenTendoku.formFail.showMessage(this);
		}
		
		// 게임 성공 창 출력.
		if(psa.command.equals("ShowClearWindow"))
		{
			// A clear earns one carrot before the dialog opens, so FormClear.show saves the
			// increased count.
			carrot ++;
			ScreenTendoku.formClear.show();
			displayCarrotHeart();
		}
	}
	
	void addScenario(String pcommand,String ptext,float pduration)
	{
		ScenarioData psa=new ScenarioData(pcommand, ptext, pduration);
		mScenarioArray.add(psa);
		
	}
	
	void updateScenario(float delta)
	{

		if(mScenarioArray.size>0)
		{
			// Touch is disabled on every frame while commands are pending and re-enabled only when
			// the last one is removed, so input cannot change the board during the sequence.
			frmRootActor.setTouchable(Touchable.disabled);

			ScenarioData psa=mScenarioArray.get(0);

			if(psa.bstart==false)
			{
				doCommand(psa);
				psa.bstart=true;
			}

			// A zero duration still lasts one frame, because it goes negative after the first
			// positive delta and is removed that frame. ShakeBoard's 1.1 holds the queue for about
			// 1.1 s.
			psa.duration-=delta;		// 딜레이

			if(psa.duration<0)
			{
				mScenarioArray.removeIndex(0);

				if(mScenarioArray.size==0)
				{
					frmRootActor.setTouchable(Touchable.enabled);
				}

			}
		}
	}

	void showSelectStage()
	{

		ScreenTendoku.formSelectStage.show();
	}
	
	public void startGame(int pLevel,int pStage)
	{
		userLevel = pLevel;
		stageNo = pStage;


		// Each start restores 3 hints and 3 hearts and zeroes the timer, while carrots carry over
		// between stages.
		hintCount=3;
		heartCount = 3;
		time=0;
		lbHint.setText(String.valueOf(hintCount));
		
		lbStageNo.setText(userLevel + " - " + stageNo);
		
		displayCarrotHeart();

		formMainBoard.buildBoard();
	}
	
	/**
	 * 다음 게임 시작하기.
	 */
	public void startNextGame()
	{
		// When no stage follows, the current stage is kept and two one-second messages are queued
		// instead.
		StageDefineList.StageDefine nextStage = StageDefineList.getNextStage(userLevel, stageNo);

		if(nextStage!=null)
		{
			this.startGame(nextStage.level,nextStage.stageno);
		}else
		{
			addScenario("ShowText", "All Stage Clear!", 1);
			addScenario("ShowText", "Please Select Stage.", 1);
		}
	}
	
	void showMessage(String text,float duration)
	{
		// The label keeps the text until update counts messageTime below zero. A later call
		// replaces both the text and the timer.
		messageTime=duration;
		lbMessage.setText(text);
	}

	public void update(float delta)
	{
		// time keeps counting while scenarios run, including the delay before the clear window
		// reads it.
		time += delta;
		
		updateScenario(delta);		// 시나리오 처리.
		
		if(messageTime>0)			// 메시지 딜레이 표시.
		{
			messageTime-=delta;
			
			if(messageTime<0)
			{
				messageTime=0;
				lbMessage.setText("");
			}
		}
	}
	
	public void displayCarrotHeart()
	{
		// Carrots split into tens and units, so 23 shows "2" on the big label and three small
		// carrots.
		lbBigCarrot.setText(String.valueOf(carrot/10));
		
		int smallCarrotCount = carrot%10;
		
		for(int i=0;i<10;++i)
		{
			if(i<smallCarrotCount)
				btnSmallCarrots[i].setVisible(true);
			else
				btnSmallCarrots[i].setVisible(false);
		}
		
		// With heartCount 1, heart 0 stays unchecked and hearts 1 and 2 are checked. A count of 0
		// or less checks all three.
		for(int i=0;i<3;++i)
		{
			if(i<heartCount)
				btnHearts[i].setChecked(false);
			else
				btnHearts[i].setChecked(true);
		}
	}

	public void changed(ChangeEvent event, Actor actor)
	{
		if(actor instanceof Button)
		{
			Button btn = (Button) actor;

			// 스테이지 뷰.
			if(btnStage==btn)
			{
				if(btn.isChecked()==false) return;
				btn.setChecked(false);

				showSelectStage();

				SoundManager.instance.playSound("sounds/click002.wav", 1.0f);
			}

			// 힌트.
			if(btnHint==btn)
			{
				if(btn.isChecked()==false)	return;

				// 리셋.
				btn.setChecked(false);

				// Pressing hint with none left only shows a two-second notice. Otherwise, if a
				// cell is selected, hint() spends one and marks the answer key.
				if(hintCount==0)
				{
					this.showMessage("No more hint.", 2.0f);
					return;
				}

				// checked 상태가 되면.
				FormMainBoard.ButtonData bd1 = formMainBoard.getCheckedButtonData();
				if(bd1!=null)
				{
					hint();
				}

			}


			// Every pressed button, including the hint and stage buttons, is looked up among the
			// board cells. Only a non-null result counts as a cell tap, which also hides any hint
			// image.
			FormMainBoard.ButtonData bd0 = formMainBoard.getButtonData(btn);
			if(bd0!=null)
			{
				formMainBoard.onBoardButtonClick(bd0);

				imgHint.setVisible(false);
				SoundManager.instance.playSound("sounds/click001.wav", 1.0f);
			}

			// 숫자 입력 감지.
			for(int i=0;i<10;++i)
			{
				if(btn==btnNumbers[i])
				{
					// Digit keys need the checked-state guard as well, because setChecked(false)
					// below raises a second, unchecked change event.
					if(btn.isChecked())
					{
						imgHint.setVisible(false);

						btn.setChecked(false);

						formMainBoard.putNumber(i);

						SoundManager.instance.playSound("sounds/click001.wav", 1.0f);

						// 게임 풀였는지 검사한다.
						if(formMainBoard.isFull())
						{
							// 풀였다면 후처리한다.
							solvedProcess();
						}
					}
				}
			}

		}
	}

	/**
	 * 게임 풀린 상태 처리 한다.
	 */
	void solvedProcess()
	{
		// 답이 틀린 칸을 체크.
		int result = formMainBoard.tendokuSolve.checkFailBlock(formMainBoard.defaultModel);
		
		// checkFailBlock returns -1 when no cell is wrong, and any other value is treated as a
		// failure.
		if(result==-1)	// 이면,  성공.
		{
			// A clear queues: shake for 1.1 s, play the alarm, show "Cleared!" for 1 s, then open
			// the clear window. Each zero-duration step takes one frame.
			addScenario("ShakeBoard", "", 1.1f);
			addScenario("Sound", "sounds/alarm.wav", 0);
			addScenario("ShowText", "Cleared!", 1.0f);
			addScenario("ShowClearWindow", "", 0.0f);
			
		}else 
		{
			addScenario("ShakeBoard", "", 1.1f);
			addScenario("Sound", "sounds/damage001.wav", 0);
			
			// With 2 or 3 hearts, one is lost and play continues. With the last heart, the same
			// loss is followed by the fail window.
			if(heartCount>1)
			{
				addScenario("DecreaseHeart", "", 0);
				addScenario("ShowText", "Wrong Number!", 1.0f); 
			}else
			{
				addScenario("DecreaseHeart", "", 0);
				addScenario("ShowText", "Stage Fail!", 1.0f);
				addScenario("ShowFailWindow", "", 0.0f);        // 표시.
			}
		}



	}

	public void showMessageResult(String pbtn,String ptext,String pobj)
	{
		// 확인버튼 눌렀을때.
		if(pbtn.equals("Yes"))
		{
			// Only "Yes" has an effect: it exits the libGDX application, while "No" leaves
			// everything as it is.
			Gdx.app.exit();
		}

		// 취소버튼 눌러을때.
		if(pbtn.equals("No"))
		{

		}
	}




}
