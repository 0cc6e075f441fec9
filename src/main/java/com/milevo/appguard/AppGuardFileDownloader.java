/*
 * Downloads one file over HTTP into a local directory and reports the outcome as a number.
 * callDownload puts the instance and its three strings into an array and returns the int that
 * D.iI1l gives for them and a name decoded by decodeWithKeyA. downloadFile does the transfer
 * itself, building its URL with a separator from decodeWithKeyB. The two decoders share one
 * scheme, which uses a key from D.llj and the table VV.iIi, and differ only in their final mask.
 */
package com.milevo.appguard;

import android.support.v4.soft.D;
import android.support.v4.soft.VV;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class AppGuardFileDownloader {
    protected int callDownload(String downloadUrl, String fileName, String saveDir) {
        // The order is fixed: this instance, then the URL, the file name and the directory.
        Object[] arguments = {this, downloadUrl, fileName, saveDir};
        return D.iI1l(decodeWithKeyA(new char[]{}), arguments);
    }

    // Returns 0 on success, 1 on a non-200 response and 2 on error
    private int downloadFile(String downloadUrl, String fileName, String saveDir) {
        int downloadResult;
        FileOutputStream fileOutputStream = null;
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            // The URL is the base, a decoded separator and the file name joined as they are, with
            // no escaping.
            connection = (HttpURLConnection) new URL(downloadUrl + decodeWithKeyB(new char[]{}) + fileName).openConnection();
            connection.connect();
            // Any status other than 200 returns 1 without creating a local file.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                downloadResult = 1;
            } else {
                connection.getContentLength();
                input = connection.getInputStream();
                // FileOutputStream opened this way truncates an existing file at that path rather
                // than appending to it.
                fileOutputStream = new FileOutputStream(saveDir + D.Iji(59) + fileName);
                long receiveTotal = 0L;
                // Each read returns at most 4096 bytes; for example, if each read fills the
                // buffer, a 10000-byte body takes reads of 4096, 4096 and 1808 bytes, then -1.
                byte[] buffer = new byte[4096];
                while (true) {
                    int len = input.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    receiveTotal += len;
                    fileOutputStream.write(buffer, 0, len);
                }
                downloadResult = 0;
            }
            // Errors while closing are swallowed, and the status already decided is still
            // returned.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            return downloadResult;
        } catch (Exception e) {
            // Any Exception while connecting, reading or writing gives 2; bytes already written
            // stay on disk.
            downloadResult = 2;
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException closeException) {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            return downloadResult;
        } catch (Throwable throwable) {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException closeException) {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw throwable;
        }
    }

    /**
     * Reads the input in pairs, so the output is half as long and an odd-length array fails on its
     * last pair. Pair p XORs its first char with byte p%4 of the key, so pair 5 uses bits 8 to 15.
     * It XORs its second char with VV.iIi[p%4] and shifts the result into the high byte, then
     * masks the combined value with VV.lil.
     */
    public static String decodeWithKeyA(char[] encodedChars) {
        char[] decodedChars = new char[encodedChars.length / 2];
        int key = D.llj();
        int i = 0;
        while (i < encodedChars.length) {
            char byte1 = (char) (key >> (((i / 2) % 4) * 8));
            char k = (char) (byte1 & 255);
            char byte2 = (char) ((encodedChars[i] ^ k) & 65535);
            char k2 = (char) (((VV.iIi[(i / 2) % 4] ^ encodedChars[i + 1]) << '\b') & 65535);
            char orValue = (char) ((byte2 | k2) & 65535);
            decodedChars[i / 2] = (char) ((orValue ^ VV.lil) & 65535);
            i += 2;
        }
        return new String(decodedChars);
    }

    /**
     * Works exactly like decodeWithKeyA, except that the final mask is VV.ljI.
     */
    public static String decodeWithKeyB(char[] encodedChars) {
        char[] decodedChars = new char[encodedChars.length / 2];
        int key = D.llj();
        int i = 0;
        while (i < encodedChars.length) {
            char byte1 = (char) (key >> (((i / 2) % 4) * 8));
            char k = (char) (byte1 & 255);
            char byte2 = (char) ((encodedChars[i] ^ k) & 65535);
            char k2 = (char) (((VV.iIi[(i / 2) % 4] ^ encodedChars[i + 1]) << '\b') & 65535);
            char orValue = (char) ((byte2 | k2) & 65535);
            decodedChars[i / 2] = (char) ((orValue ^ VV.ljI) & 65535);
            i += 2;
        }
        return new String(decodedChars);
    }
}
