/*
 * Runs a single picture quiz round on the shared stage. start() takes the first entry of panArray,
 * slides in its image from images/quiz/<id>.png and sets answer to the upper-cased first letter of
 * the id. buildCandi fills candi with random capital letters and puts the answer in one slot, and
 * each candidate then becomes a button in a row. buttons and buttonData grow together, so a
 * clicked button's index finds its letter, which the listener compares with answer.
 */
package com.prinolor.tendoku.main;

import com.prinolor.tendoku.texture.SPT;
import com.prinolor.tendoku.texture.SpriteInfo;
import com.prinolor.tendoku.ui.Font;
import com.prinolor.tendoku.ui.UiStatic;
import com.prinolor.tendoku.util.RandomUtil;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;

public class MainGame {
    public static MainGame live;
    int currentPan = 0;
    Array<Pan> panArray = new Array<Pan>();

    /**
     * Upper-cased answer letter, written by start() and read later by every button listener.
     */
    String answer = "";

    public MainGame() {
        Pan pan = new Pan("elephant", GameType.FIRSTCHAR);
        panArray.add(pan);
    }

    public enum GameType {
        FIRSTCHAR
    };

    class Pan {
        public String id;
        public GameType gameType = GameType.FIRSTCHAR;
        public Pan(String id, GameType gameType) {
            this.id = id;
            this.gameType = gameType;
        }
    };

    /**
     * Option letters for the round; its length of five sets both the number of random picks and
     * the number of buttons.
     */
    String[] candi = new String[5];

    // simple contains;
    boolean hasString(String[] st, String k) {
        // Null slots, as in a fresh candi, never match because k.equals(null) is false; k itself
        // must not be null.
        for (int i=0; i<st.length; i++)
            if (k.equals(st[i])) return true;
        return false;
    }

    void buildCandi(String answer, GameType gameType) {
        switch (gameType) {
            case FIRSTCHAR:
                for (int i=0; i<candi.length; i++) {
                    String st = "";
                    do {
                        int code = 'A' + RandomUtil.nextInt('Z' - 'A' + 1);
                        st = Character.toString((char)code);
                    } while (hasString(candi, st) || st.equals(answer.toUpperCase()));
                    candi[i] = st;
                }
                // put answer;
                int r = RandomUtil.nextInt(candi.length);
                candi[r] = answer.toUpperCase();

                break;
        }
    }

    public void start() {
        currentPan = 0;
        Pan pan = panArray.get(currentPan);

        // show picture;

        String fileName = "images/quiz/"+pan.id+".png";
        Image image = new Image(new Texture(fileName));

        image.setPosition(0, 100);
        // The image starts at x 0 and moves to (100, 100) over 0.2 seconds, a 100-unit slide to
        // the right.
        image.addAction(Actions.sequence(Actions.show(), Actions.parallel(Actions.moveTo(100, 100, 0.2f))));

        switch (pan.gameType) {
            case FIRSTCHAR:
                answer = Character.toString(pan.id.charAt(0)).toUpperCase();
                buildCandi(answer, pan.gameType);
                break;
        }

        SPT spt = new SPT();
        spt.loadFile("ui/sogon.spt", "ui/", Gdx.app.getType(), true);

        SpriteInfo sd_listWdImg = spt.getSpriteInfo("BGITEMWD");
        SpriteInfo sd_listTabImg = spt.getSpriteInfo("BTTABLIST");
        SpriteInfo sd_listImg = spt.getSpriteInfo("BGITEM");

        BitmapFont font = Font.loadFont("ui/fonts/seoulnamsan31.fnt", 1.f);

        Table table = new Table();
        table.setWidth(500);
        table.setHeight(200);
        table.setPosition(400, 100);

        for (int i=0; i<candi.length; i++) {
            Label label = UiStatic.createLabel(font);
            label.setText(candi[i]);
            label.setColor(Color.BLACK);
            GlyphLayout glyphLayout = label.getGlyphLayout();

            Button button = UiStatic.createButton();
            button.setWidth(glyphLayout.width);
            button.setHeight(glyphLayout.height);

            button.add(label);
            button.getStyle().up = sd_listWdImg.drawable;
            button.getStyle().over = sd_listTabImg.drawable;
            button.getStyle().down = sd_listImg.drawable;
            button.getStyle().checked = sd_listImg.drawable;

            button.addListener(new ChangeListener() {
                public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                    Button b = (Button)actor;
                    // Only the change into the checked state is handled; setChecked(false) below
                    // fires another change event with the button unchecked, and this return drops
                    // it.
                    if (b.isChecked() == false) return;

                    if (actor instanceof Button) {
                        int ival = buttons.indexOf(b, false);
                        if (ival >= 0) {
                            String st = buttonData.get(ival);
                            System.out.println("touched : "+st);
                            if (st.equals(answer))
                                System.out.println("CORRECT!");
                        }
                        b.setChecked(false);
                    }
                }
            });

            buttons.add(button);
            buttonData.add(candi[i]);

            table.add(button).padRight(10);
        }

        Stage stage = SogonResolution.live.getStage();
        // Clearing the stage removes whatever the previous screen added, such as the login label,
        // before the quiz actors go in.
        stage.clear();

        stage.getRoot().addActor(image);
        stage.getRoot().addActor(table);

    }
    Array<Button> buttons = new Array<Button>();
    Array<String> buttonData = new Array<String>();

    public void update(float dt) {

    }

}
