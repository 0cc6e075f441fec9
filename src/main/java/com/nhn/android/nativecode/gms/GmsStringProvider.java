/*
 * Builds a String from a char array after XORing D.llj() with VV.ii1 into a local key.
 */
package com.nhn.android.nativecode.gms;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class GmsStringProvider {
    public String buildEmptyString() {
        int key = D.llj() ^ VV.ii1;
        char[] temp = {};
        return new String(temp);
    }
}
