/*
 * Forwards this activity's create and resume callbacks to managed handlers in the Mono runtime,
 * and keeps objects the runtime hands it reachable. The static block registers both handlers at
 * class load. The constructor then activates the managed peer.
 */
package imi.webstore.mobile.android.views;

import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class MyPartsView extends ThreeWireBaseView implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Binds the native method handlers to the managed type
    static {
        // Two entries, one for onCreate and one for onResume, each holding a native name, JNI
        // signature and handler getter.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onResume:()V:GetOnResumeHandler\n";
        mono.android.Runtime.register("IMI.Webstore.Mobile.Android.Views.MyPartsView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                MyPartsView.class, __md_methods);
    }

    public MyPartsView() throws Throwable {
        // Subclass instances skip this activation, so only an exact MyPartsView activates this
        // managed type.
        if (getClass() == MyPartsView.class) {
            TypeManager.Activate("IMI.Webstore.Mobile.Android.Views.MyPartsView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        n_onCreate(bundle);
    }

    /**
     * No super call is made, so the superclass onResume runs only through the managed handler.
     */
    @Override
    public void onResume() {
        n_onResume();
    }

    /**
     * Lazily creates the list, then appends the reference without checking for duplicates.
     */
    @Override
    public void monodroidAddReference(Object reference) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(reference);
    }

    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onCreate(Bundle bundle);

    private native void n_onResume();
}
