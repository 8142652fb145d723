/*
 * Stand-in for MvvmCross's Java peer of its activity base, which no registry serves: an Activity
 * and nothing more, as no line here calls more.
 */
package cirrious.mvvmcross.droid.views;

import android.app.Activity;

public class MvxActivity extends Activity {
}
