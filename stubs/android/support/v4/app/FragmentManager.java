// Stand-in for the support-v4 FragmentManager that Glide 3 links against.
package android.support.v4.app;

public abstract class FragmentManager {
    public abstract FragmentTransaction beginTransaction();
    public abstract Fragment findFragmentByTag(String tag);
}
