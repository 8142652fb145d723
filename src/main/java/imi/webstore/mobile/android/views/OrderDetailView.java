/*
 * Delegates this activity's create, resume and pause callbacks to managed handlers in the Mono
 * runtime, and holds references the runtime asks it to keep. The static block registers the
 * handler table once, at class load. The constructor activates the managed peer, and each
 * lifecycle override only calls its native method.
 */
package imi.webstore.mobile.android.views;

import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class OrderDetailView extends ThreeWireBaseView implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Binds the native method handlers to the managed type
    static {
        // Colon-separated fields per entry, namely native name, JNI signature and handler getter,
        // with each entry ending in a newline.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onResume:()V:GetOnResumeHandler\nn_onPause:()V:GetOnPauseHandler\n";
        mono.android.Runtime.register("IMI.Webstore.Mobile.Android.Views.OrderDetailView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                OrderDetailView.class, __md_methods);
    }

    public OrderDetailView() throws Throwable {
        // The exact-class check means a subclass instance does not activate this managed type.
        if (getClass() == OrderDetailView.class) {
            TypeManager.Activate("IMI.Webstore.Mobile.Android.Views.OrderDetailView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        n_onCreate(bundle);
    }

    @Override
    public void onResume() {
        n_onResume();
    }

    /**
     * The superclass onPause runs only if the managed handler calls it.
     */
    @Override
    public void onPause() {
        n_onPause();
    }

    /**
     * Objects added here stay strongly reachable from Java while this activity lives. The list is
     * created lazily and keeps duplicates.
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
