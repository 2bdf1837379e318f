/*
 * Starts the game inside an Android activity and shows rewarded ads through the Unity Ads SDK.
 * onCreate reads the display size in pixels, builds a SogonApp of that size, and places its view
 * in a black vertical LinearLayout inside a blue FrameLayout. It then starts ads initialization
 * with this activity as the listener. The ad path runs in a fixed order: onInitializationComplete
 * sets unityAdsReady, each back press then calls showUnityAds, that call loads the placement, and
 * only a successful load leads to show. Back presses made before initialization finishes produce
 * no ad.
 */
package com.prinolor.tendoku;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prinolor.tendoku.main.SogonApp;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class MainActivity extends AndroidApplication implements IUnityAdsInitializationListener{
	/**
	 * These defaults hold only until onCreate overwrites them with the real display size, which
	 * then sets the pixel size of both SogonApp and its view.
	 */
	private int widthPixels=720;
	private int heightPixels=1280;

	private View mGameView = null;
	private Context m_context = null;

	int ordinal=0;
	String placementId="rewarded";
	/**
	 * Only onInitializationComplete sets this flag. While it is false, showUnityAds does nothing,
	 * so no load is attempted before the SDK is ready.
	 */
	boolean unityAdsReady = false;

	public void showUnityAds()
	{
		if(unityAdsReady==true)
		{
			// Loading is asynchronous, so the ad appears from loadListener's callback, not here.
			UnityAds.load(placementId, loadListener);
		}
	}
	private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
		@Override
		public void onUnityAdsAdLoaded(String placementId) {
			// The show call uses the activity's placementId field, not the callback's argument.
			// The two are equal as long as showUnityAds is the only caller that starts loads.
			UnityAds.show(MainActivity.this, MainActivity.this.placementId, new UnityAdsShowOptions(), showListener);
		}

		@Override
		public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
			Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
		}
	};

	/**
	 * Every callback here only logs and none of them changes game state.
	 */
	private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
		@Override
		public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
			Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
		}

		@Override
		public void onUnityAdsShowStart(String placementId) {
			Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
		}

		@Override
		public void onUnityAdsShowClick(String placementId) {
			Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
		}

		@Override
		public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
			Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId + " " + state);
		}
	};

	@Override
	public void onInitializationComplete() {
		unityAdsReady=true;
	}

	@Override
	public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
		Log.e("UnityAdsExample", "Unity Ads initialization failed with error: [" + error + "] " + message);
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_context = this.getApplicationContext();

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// All motion sensors are switched off, and the wakelock keeps the screen on while the game
		// runs.
		config.useAccelerometer = false;
		config.useCompass = false;
		config.useGyroscope = false;
		config.useRotationVectorSensor = false;
		config.useWakelock = true;

		DisplayMetrics dm=new DisplayMetrics();
		// getMetrics fills dm with the current display size in pixels, for example 1080 x 2340 on
		// a tall phone, which replaces the 720 x 1280 defaults.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		widthPixels = dm.widthPixels;
		heightPixels = dm.heightPixels;

		FrameLayout mMainLayout = new FrameLayout(m_context);
		mMainLayout.setBackgroundColor(0xff0000ff);

		// initializeForView starts the libGDX backend for SogonApp and returns its view. The view
		// is given an explicit size when it is added below.
		mGameView = initializeForView(new SogonApp(widthPixels,heightPixels), config);
		mGameView.setBackgroundColor(0);
		LinearLayout gamelayout = new LinearLayout(m_context);
		gamelayout.setBackgroundColor(0xff000000);
		gamelayout.setOrientation(LinearLayout.VERTICAL);
		gamelayout.setVisibility(View.VISIBLE);
		gamelayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		// The game view gets the exact screen width and height in pixels rather than wrap or match
		// sizing, so the LinearLayout does not resize it.
		gamelayout.addView(mGameView,widthPixels,heightPixels);

		mMainLayout.addView(gamelayout);
		setContentView(mMainLayout);

		// The third argument, false, turns test mode off. This activity then receives either
		// onInitializationComplete or onInitializationFailed.
		UnityAds.initialize(this.getApplicationContext(), "YOUR_UNITY_GAME_ID", false, this);

	}

	@Override
	public void onBackPressed() {
		// If backPressed returns true, the game has consumed the key and the activity stays. If it
		// returns false, the default behaviour runs.
		if(SogonApp.live.backPressed()==false)	// 뒤로가면 백이벤트 트랩
			super.onBackPressed();
		// This runs after either branch, so even a consumed back press requests an ad once ads are
		// ready.
		showUnityAds();
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
		super.onPointerCaptureChanged(hasCapture);
	}
}
