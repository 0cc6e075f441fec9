/*
 * Builds a String from a char array after XORing D.lij() with VV.lI1 into a local key.
 */
package com.nhn.android.nativecode.logger.storage;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

public class LoggerStorageStringProvider {
    public String buildEmptyString() {
        int key = D.lij() ^ VV.lI1;
        char[] temp = {};
        return new String(temp);
    }
}
