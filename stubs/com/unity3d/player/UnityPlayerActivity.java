// Stand-in for the Unity engine (not rebuilt).
package com.unity3d.player;

import android.os.Bundle;

public class UnityPlayerActivity extends android.app.Activity {
    protected UnityPlayer mUnityPlayer;

    /**
     * Unlike Unity's activity, this passes no pause, resume or input to the player.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}
