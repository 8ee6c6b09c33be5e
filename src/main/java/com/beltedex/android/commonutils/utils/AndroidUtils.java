/*
 * Static helpers that ask the system about the network state and about the signing certificates of
 * a package.
 */
package com.beltedex.android.commonutils.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AndroidUtils {

    private static final String TAG = "AndroidUtils";

    /**
     * True when the device has an active, connected network.
     */
    public static boolean isInternetConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network, so the method returns false instead
        // of throwing.
        NetworkInfo networkInfo = manager != null ? manager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Logs the Base64 SHA-1 key hash of each certificate the package is signed with, the value that
     * social log-in consoles ask for.
     */
    public static void generateKeyStore(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // With no signatures there is nothing to log.
            if (info.signatures == null) {
                return;
            }
            for (Signature signature : info.signatures) {
                // A new digest for each certificate keeps one hash from mixing into the next; a
                // package with two signatures logs two lines.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d(TAG, "KeyHash: " + Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // Failures are only logged, and the caller gets no result either way, since the hashes
            // appear only in the log.
            Log.e(TAG, "Error generating the key hash.", e);
        }
    }
}
