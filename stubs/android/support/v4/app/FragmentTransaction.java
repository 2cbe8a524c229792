// Stand-in for the support-v4 FragmentTransaction that Glide 3 links against.
package android.support.v4.app;

public abstract class FragmentTransaction {
    public abstract FragmentTransaction add(Fragment fragment, String tag);
    public abstract int commitAllowingStateLoss();
}
