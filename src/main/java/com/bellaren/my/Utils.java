/*
 * Keeps the Unity player given to Init so that QuitApp can stop it; Init must run first.
 */
package com.bellaren.my;

import com.unity3d.player.UnityPlayer;

public class Utils {
    static UnityPlayer mUnityPlayer;

    public static void Init(UnityPlayer player) {
        mUnityPlayer = player;
    }

    public static void QuitApp() {
        mUnityPlayer.quit();
    }
}
