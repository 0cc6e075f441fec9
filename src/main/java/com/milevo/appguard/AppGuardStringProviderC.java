/*
 * Builds a String from a char array after XORing D.lij() with VV.jl1 into a local key.
 */
package com.milevo.appguard;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class AppGuardStringProviderC {
    public String buildEmptyString() {
        int key = D.lij() ^ VV.jl1;
        char[] temp = {};
        return new String(temp);
    }
}
