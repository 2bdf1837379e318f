// Stand-in for the Unity Ads SDK: show options, which the stand-in ignores.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
