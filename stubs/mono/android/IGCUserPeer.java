/*
 * Stand-in for the Xamarin.Android runtime's interface of Java peers of managed objects, through
 * which the runtime's garbage collector bridge keeps references alive.
 */
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object reference);

    void monodroidClearReferences();
}
