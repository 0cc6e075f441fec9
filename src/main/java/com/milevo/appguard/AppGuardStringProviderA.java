/*
 * Builds a String from a char array after XORing D.j1I() with VV.Il1 into a local key.
 */
package com.milevo.appguard;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class AppGuardStringProviderA {
    public String buildEmptyString() {
        int key = D.j1I() ^ VV.Il1;
        char[] temp = {};
        return new String(temp);
    }
}
