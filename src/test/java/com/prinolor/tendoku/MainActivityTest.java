/*
 * Launches the Android activity under Robolectric from its launcher intent, then checks the view
 * tree it builds and what the back key does. The JVM has no EGL, so the AndroidGraphics shadow
 * answers the GL20 check with true. The android backend package is instrumented so that the shadow
 * applies to it. launch first asserts that the package has a launcher intent, then builds the
 * activity with setup, which runs its lifecycle up to resumed.
 */
package com.prinolor.tendoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.prinolor.tendoku.main.SogonApp;
import com.prinolor.tendoku.manager.ScreenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MainActivityTest {

	/** The host's part: the JVM has no EGL, so the OpenGL ES 2.0 check of the device answers yes. */
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	private MainActivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.prinolor.tendoku");
		assertNotNull(intent);
		return (MainActivity) Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	@Test
	public void launcherStartsGameViewAtDisplaySizeAndAds() {
		MainActivity activity = launch();

		ViewGroup content = activity.findViewById(android.R.id.content);
		// The game view sits two levels down: the content's first child is a FrameLayout, and its
		// first child is the LinearLayout that holds the game view.
		FrameLayout main = (FrameLayout) content.getChildAt(0);
		LinearLayout game = (LinearLayout) main.getChildAt(0);
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		ViewGroup.LayoutParams size = game.getChildAt(0).getLayoutParams();
		// The game view's layout size must equal the display size in pixels.
		assertEquals(dm.widthPixels, size.width);
		assertEquals(dm.heightPixels, size.height);

		assertNotNull(SogonApp.live);
		// The ads flag must already be set by the time setup returns.
		assertTrue(activity.unityAdsReady);
	}

	@Test
	public void backWithNoScreenFinishesAndShowsRewardedAd() {
		MainActivity activity = launch();
		// A new ScreenManager is built before back is pressed; the test then expects the activity
		// to finish.
		new ScreenManager();

		activity.onBackPressed();

		assertTrue(activity.isFinishing());
		// The ad flow is checked through the log lines under the UnityAdsExample tag. The whole
		// log is passed as the assertion message, so a failure shows what was logged.
		String log = ShadowLog.getLogsForTag("UnityAdsExample").toString();
		assertTrue(log, log.contains("onUnityAdsShowStart: rewarded"));
		assertTrue(log, log.contains("onUnityAdsShowComplete: rewarded COMPLETED"));
	}
}
