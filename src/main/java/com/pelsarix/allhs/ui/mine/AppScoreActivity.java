/*
 * Empty Activity subclass, adding nothing to the platform class.
 */
package com.pelsarix.allhs.ui.mine;

public class AppScoreActivity extends android.app.Activity {
}
