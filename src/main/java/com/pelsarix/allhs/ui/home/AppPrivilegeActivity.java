/*
 * Empty Activity subclass, adding nothing to the platform class.
 */
package com.pelsarix.allhs.ui.home;

public class AppPrivilegeActivity extends android.app.Activity {
}
