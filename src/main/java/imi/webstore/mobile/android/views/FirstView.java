/*
 * Gives an MvvmCross activity a managed onCreate by forwarding the call into the Mono runtime. The
 * static block registers the single handler at class load. The constructor activates the managed
 * peer, and the references list keeps objects the runtime passes in reachable.
 */
package imi.webstore.mobile.android.views;

import android.os.Bundle;

import cirrious.mvvmcross.droid.views.MvxActivity;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class FirstView extends MvxActivity implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Binds the native method handlers to the managed type
    static {
        // A single entry, holding the native name, JNI signature and handler getter for onCreate.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n";
        mono.android.Runtime.register("IMI.Webstore.Mobile.Android.Views.FirstView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                FirstView.class, __md_methods);
    }

    public FirstView() throws Throwable {
        // Activation runs only for an exact FirstView, not for subclasses.
        if (getClass() == FirstView.class) {
            TypeManager.Activate("IMI.Webstore.Mobile.Android.Views.FirstView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    /**
     * No super call is made here, so MvxActivity's own onCreate runs only through the managed
     * handler.
     */
    @Override
    public void onCreate(Bundle bundle) {
        n_onCreate(bundle);
    }

    /**
     * The list is created on the first add, and duplicates are allowed.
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
}
