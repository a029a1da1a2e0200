// Stand-in for the support library's android.support.v4.app.Fragment (not served): empty, only so javac resolves AndPermission 2.0.0-rc12's overloads.
package android.support.v4.app;

public class Fragment {
}
