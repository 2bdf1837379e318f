// Stand-in for the Unity Ads SDK: an ad service that is not rebuilt here. It serves no ads;
// it only answers the calls MainActivity makes, each at once and successfully.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public class UnityAds {
	public enum UnityAdsInitializationError {}
	public enum UnityAdsLoadError {}
	public enum UnityAdsShowError {}
	public enum UnityAdsShowCompletionState { COMPLETED }

	public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
		listener.onInitializationComplete();
	}

	public static void load(String placementId, IUnityAdsLoadListener listener) {
		listener.onUnityAdsAdLoaded(placementId);
	}

	public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
		listener.onUnityAdsShowStart(placementId);
		listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
	}
}
