/*
 * Starts a direct phone call to the given number. ACTION_CALL requires the CALL_PHONE permission
 * to be granted first, or starting it throws SecurityException.
 */
package com.pelsarix.allhs.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Utility {

    public static void makePhone(Activity activity, String tel) {
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel)));
    }
}
