/*
 * Builds a String from a char array after XORing D.IIj() with VV.ljj into a local key.
 */
package com.milevo.appguard;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class AppGuardStringProviderB {
    public String buildEmptyString() {
        int key = D.IIj() ^ VV.ljj;
        char[] temp = {};
        return new String(temp);
    }
}
