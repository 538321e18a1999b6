/*
 * Empty Activity subclass, adding nothing to the platform class.
 */
package com.pelsarix.allhs.ui.system;

public class AppLoginActivity extends android.app.Activity {
}
