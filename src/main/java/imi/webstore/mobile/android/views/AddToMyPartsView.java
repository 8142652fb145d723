/*
 * Routes this activity's restart, resume, pause and create callbacks to managed handlers in the
 * Mono runtime, and keeps objects the runtime hands it reachable. Registration in the static block
 * happens at class load, before any instance exists. The constructor activates the matching
 * managed peer, after which each override simply calls its native counterpart.
 */
package imi.webstore.mobile.android.views;

import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class AddToMyPartsView extends ThreeWireBaseView implements IGCUserPeer {
    /**
     * Each newline-ended entry names a native method, its JNI signature and the managed handler
     * getter, separated by colons.
     */
    static final String __md_methods;
    ArrayList refList;

    // Binds the native method handlers to the managed type
    static {
        __md_methods = "n_onRestart:()V:GetOnRestartHandler\nn_onResume:()V:GetOnResumeHandler\nn_onPause:()V:GetOnPauseHandler\nn_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n";
        mono.android.Runtime.register("IMI.Webstore.Mobile.Android.Views.AddToMyPartsView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                AddToMyPartsView.class, __md_methods);
    }

    public AddToMyPartsView() throws Throwable {
        // The exact-class test keeps a subclass instance from activating this managed type.
        if (getClass() == AddToMyPartsView.class) {
            TypeManager.Activate("IMI.Webstore.Mobile.Android.Views.AddToMyPartsView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    /**
     * Android calls this when a stopped activity comes back to the foreground, before onStart.
     * Only the managed handler runs, and no super call is made from the Java side.
     */
    @Override
    public void onRestart() {
        n_onRestart();
    }

    @Override
    public void onResume() {
        n_onResume();
    }

    @Override
    public void onPause() {
        n_onPause();
    }

    @Override
    public void onCreate(Bundle bundle) {
        n_onCreate(bundle);
    }

    /**
     * Creates the list lazily on the first reference, so refList stays null until the runtime adds
     * something.
     */
    @Override
    public void monodroidAddReference(Object reference) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(reference);
    }

    /**
     * The null check covers the case where nothing was ever added. Clearing empties the list but
     * keeps it allocated.
     */
    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onCreate(Bundle bundle);

    private native void n_onPause();

    private native void n_onRestart();

    private native void n_onResume();
}
