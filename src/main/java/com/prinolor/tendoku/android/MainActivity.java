/*
 * Hosts the game in an Android activity with no ads. onCreate turns off the accelerometer,
 * compass, gyroscope and rotation sensor, keeps the screen awake, reads the display size in pixels
 * and builds SogonApp with it. The returned libGDX view is added at exactly that size to a black
 * vertical LinearLayout inside a blue FrameLayout, which becomes the content view.
 */
package com.prinolor.tendoku.android;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prinolor.tendoku.main.SogonApp;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class MainActivity extends AndroidApplication  {
    private int widthPixels=720;
    private int heightPixels=1280;

    private View mGameView = null;
    private FrameLayout mMainLayout = null;
    private Context m_context = null;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_context = this.getApplicationContext();

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useGyroscope = false;
        config.useRotationVectorSensor = false;
        config.useWakelock = true;

        DisplayMetrics dm=new DisplayMetrics();
        // The real display size replaces the 720 x 1280 defaults, and both SogonApp and the view
        // size below use it.
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;

        FrameLayout mMainLayout = new FrameLayout(m_context);
        mMainLayout.setBackgroundColor(0xff0000ff);

        mGameView = initializeForView(new SogonApp(widthPixels,heightPixels), config);
        mGameView.setBackgroundColor(0);
        LinearLayout gamelayout = new LinearLayout(m_context);
        gamelayout.setBackgroundColor(0xff000000);
        gamelayout.setOrientation(LinearLayout.VERTICAL);
        gamelayout.setVisibility(View.VISIBLE);
        gamelayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The explicit width and height fix the game view to the screen's pixel size instead of
        // letting the layout measure it.
        gamelayout.addView(mGameView,widthPixels,heightPixels);

        mMainLayout.addView(gamelayout);
        setContentView(mMainLayout);
    }




}
