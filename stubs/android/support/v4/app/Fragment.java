// Stand-in for the support-v4 Fragment that Glide 3 links against; the app's fragments are androidx, so Glide never takes this path.
package android.support.v4.app;

import android.app.Activity;

public class Fragment {
    public Fragment getParentFragment() { return null; }
    public void onAttach(Activity activity) { }
    public void onDestroy() { }
    public void onDetach() { }
    public void onLowMemory() { }
    public void onStart() { }
    public void onStop() { }
    /**
     * Always null in this stub; the support library returns the attached activity.
     */
    public final FragmentActivity getActivity() { return null; }
    public final FragmentManager getChildFragmentManager() { return null; }
}
