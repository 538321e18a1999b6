/*
 * Holds a one-element permission array containing CALL_PHONE, for runtime permission requests.
 */
package com.centos.base;

import android.Manifest;

public class AppConstant {
    public static final String[] CALL_REQUEST_PERMISSIONS = {Manifest.permission.CALL_PHONE};
}
