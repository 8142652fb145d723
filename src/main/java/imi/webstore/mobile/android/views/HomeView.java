/*
 * Backs an MvvmCross activity whose onCreate is implemented by a managed handler in the Mono
 * runtime. At class load the static block registers that handler. The constructor then activates
 * the managed peer, and the references list holds objects the runtime asks it to keep alive.
 */
package imi.webstore.mobile.android.views;

import android.os.Bundle;

import cirrious.mvvmcross.droid.views.MvxActivity;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class HomeView extends MvxActivity implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Binds the native method handlers to the managed type
    static {
        // There is only one entry, so onCreate is the only callback routed to managed code.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n";
        mono.android.Runtime.register("IMI.Webstore.Mobile.Android.Views.HomeView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                HomeView.class, __md_methods);
    }

    public HomeView() throws Throwable {
        // Skipped when a subclass is being built, so only an exact HomeView activates this type.
        if (getClass() == HomeView.class) {
            TypeManager.Activate("IMI.Webstore.Mobile.Android.Views.HomeView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    /**
     * Nothing here calls super, so MvxActivity's setup happens only if the managed handler calls
     * it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        n_onCreate(bundle);
    }

    /**
     * Lazily creates the list, then appends the reference even if it is already present.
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
