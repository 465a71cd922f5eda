// Stand-in for the Unity engine (not rebuilt): it logs what the game gets.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;

public class UnityPlayer extends android.view.View {
    public UnityPlayer(Context context) {
        super(context);
    }

    public void quit() {
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
