// Stand-in for appcompat-v7's AppCompatActivity, which cannot be resolved here (its
// android.arch.lifecycle dependencies are not served). The activities call only members that
// android.app.Activity already has.
package android.support.v7.app;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike the real class, which brings getSupportActionBar.
 */
public class AppCompatActivity extends Activity {
}
