package com.dravorio.videogameguardians;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.batch.android.unity.BatchUnity;
import com.unity3d.player.UnityPlayer;

/**
 * The game's activity, as Unity's player activity would be: it shows the player and hands its
 * lifecycle to Batch.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        BatchUnity.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BatchUnity.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BatchUnity.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BatchUnity.onNewIntent(intent);
    }
}
