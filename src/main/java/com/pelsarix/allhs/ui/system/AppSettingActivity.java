/*
 * Empty Activity subclass, adding nothing to the platform class.
 */
package com.pelsarix.allhs.ui.system;

public class AppSettingActivity extends android.app.Activity {
}
