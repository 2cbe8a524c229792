// Stand-in for the support-v4 FragmentActivity that Glide 3 links against; no app activity extends it.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    /**
     * Always null here; the support library returns this activity's fragment manager.
     */
    public FragmentManager getSupportFragmentManager() { return null; }
}
