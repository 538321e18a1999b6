/*
 * Empty Activity subclass, adding nothing to the platform class.
 */
package com.pelsarix.allhs.ui.home;

public class AppNoticeActivity extends android.app.Activity {
}
