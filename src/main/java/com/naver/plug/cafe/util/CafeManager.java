/*
 * Keeps the game popups loaded from the server in one process-wide instance, and writes debug logs
 * under the Glink tag.
 */
package com.naver.plug.cafe.util;

import android.util.Log;

import com.naver.plug.cafe.api.Responses;

/**
 * Holds what the SDK loaded for the game: its popups.
 */
public final class CafeManager {

    private static final CafeManager INSTANCE = new CafeManager();

    /**
     * Null until setGamePopups is called; each set replaces the previous value.
     */
    private Responses.GamePopups gamePopups;

    private CafeManager() {
    }

    public static CafeManager getInstance() {
        return INSTANCE;
    }

    public Responses.GamePopups getGamePopups() {
        return gamePopups;
    }

    public void setGamePopups(Responses.GamePopups gamePopups) {
        this.gamePopups = gamePopups;
    }

    public void log(String message) {
        Log.d("Glink", message);
    }
}
