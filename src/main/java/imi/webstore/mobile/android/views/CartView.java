/*
 * Forwards this activity's creation and the touch events it receives as a View.OnTouchListener to
 * managed handlers in the Mono runtime. The static block registers the handler table at class
 * load, before any constructor runs. The constructor then activates the managed peer. Each
 * override just calls its native method, and the references list keeps runtime-supplied objects
 * reachable.
 */
package imi.webstore.mobile.android.views;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class CartView extends ThreeWireBaseView implements IGCUserPeer, View.OnTouchListener {
    static final String __md_methods;
    ArrayList refList;

    // Binds the native method handlers to the managed type
    static {
        // The touch entry carries an extra field naming the managed invoker for the listener
        // interface, which the lifecycle entry does not need.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onTouch:(Landroid/view/View;Landroid/view/MotionEvent;)Z:GetOnTouch_Landroid_view_View_Landroid_view_MotionEvent_Handler:Android.Views.View/IOnTouchListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n";
        mono.android.Runtime.register("IMI.Webstore.Mobile.Android.Views.CartView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                CartView.class, __md_methods);
    }

    public CartView() throws Throwable {
        // Skipped for subclass instances, so only an exact CartView activates this managed type.
        if (getClass() == CartView.class) {
            TypeManager.Activate("IMI.Webstore.Mobile.Android.Views.CartView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        n_onCreate(bundle);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return n_onTouch(view, event);
    }

    /**
     * The list is allocated on the first add, and repeated objects are stored again.
     */
    @Override
    public void monodroidAddReference(Object reference) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(reference);
    }

    /**
     * Leaves an empty list in place when one exists, and does nothing if none was ever created.
     */
    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onCreate(Bundle bundle);

    private native boolean n_onTouch(View view, MotionEvent event);
}
