/*
 * Passes this activity's create, resume and pause callbacks to handlers in the managed Mono
 * runtime, and holds objects the runtime asks it to keep alive. The static block registers the
 * handler table when the class loads, which is before any constructor can run. The constructor
 * then activates the managed peer, and each lifecycle override calls its matching native method.
 */
package imi.webstore.mobile.android.views;

import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class AddNewMyPartsView extends ThreeWireBaseView implements IGCUserPeer {
    /**
     * One newline-ended entry per native method, with the fields separated by colons: native name,
     * JNI signature and handler getter.
     */
    static final String __md_methods;
    ArrayList refList;

    // Binds the native method handlers to the managed type
    static {
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onResume:()V:GetOnResumeHandler\nn_onPause:()V:GetOnPauseHandler\n";
        mono.android.Runtime.register("IMI.Webstore.Mobile.Android.Views.AddNewMyPartsView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                AddNewMyPartsView.class, __md_methods);
    }

    public AddNewMyPartsView() throws Throwable {
        // Activation is skipped when a subclass is being constructed, so only an exact instance of
        // this class activates this managed type.
        if (getClass() == AddNewMyPartsView.class) {
            TypeManager.Activate("IMI.Webstore.Mobile.Android.Views.AddNewMyPartsView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    /**
     * No super call is made here, so the superclass version runs only if the managed handler
     * invokes it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        n_onCreate(bundle);
    }

    @Override
    public void onResume() {
        n_onResume();
    }

    @Override
    public void onPause() {
        n_onPause();
    }

    /**
     * Objects added here stay strongly reachable from Java for as long as this activity lives. The
     * list is created on the first add, and adding the same object twice stores it twice.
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

    private native void n_onPause();

    private native void n_onResume();
}
