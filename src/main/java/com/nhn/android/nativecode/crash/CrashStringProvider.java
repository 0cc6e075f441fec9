/*
 * Builds a String from a char array after XORing D.lij() with VV.jIl into a local key.
 */
package com.nhn.android.nativecode.crash;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class CrashStringProvider {
    public String buildEmptyString() {
        int key = D.lij() ^ VV.jIl;
        char[] temp = {};
        return new String(temp);
    }
}
