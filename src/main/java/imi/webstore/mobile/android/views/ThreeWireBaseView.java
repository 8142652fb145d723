package imi.webstore.mobile.android.views;

import cirrious.mvvmcross.droid.views.MvxActivity;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

/**
 * The common base of the views other than FirstView and HomeView; it overrides no Android method,
 * so its table binds nothing.
 */
public class ThreeWireBaseView extends MvxActivity implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Binds the native method handlers to the managed type
    static {
        // The static block runs once at class load, before any constructor, so the type is
        // registered before it is activated below.
        __md_methods = "";
        // This name must stay identical to the one given to Activate in the constructor.
        mono.android.Runtime.register("IMI.Webstore.Mobile.Android.Views.ThreeWireBaseView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                ThreeWireBaseView.class, __md_methods);
    }

    public ThreeWireBaseView() throws Throwable {
        // Only the exact type activates; each subclass activates its own managed peer.
        if (getClass() == ThreeWireBaseView.class) {
            TypeManager.Activate("IMI.Webstore.Mobile.Android.Views.ThreeWireBaseView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void monodroidAddReference(Object reference) {
        // The list is created on first use, so clearing a peer that never got a reference leaves
        // it null.
        if (refList == null) {
            refList = new ArrayList<>();
        }
        // Duplicates are kept; the list only grows until cleared.
        refList.add(reference);
    }

    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }
}
