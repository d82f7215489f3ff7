/*
 * Stand-in for the Unity Ads SDK. The ad service is not rebuilt here: no ad is ever ready, so
 * nothing is shown. Only the members that the game calls are here.
 */
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {

    public enum FinishState { }

    public enum UnityAdsError { }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
    }

    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity) {
    }
}
