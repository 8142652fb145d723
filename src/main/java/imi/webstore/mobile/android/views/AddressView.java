/*
 * Sends this activity's creation and its text-editor actions to managed handlers in the Mono
 * runtime. It also acts as a TextView.OnEditorActionListener, so editor actions such as a keyboard
 * Done or Next press reach the managed side through onEditorAction. The static block registers
 * both handlers when the class loads, and the constructor then activates the managed peer. The
 * references list keeps objects the runtime passes in reachable from Java.
 */
package imi.webstore.mobile.android.views;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class AddressView extends ThreeWireBaseView implements IGCUserPeer, TextView.OnEditorActionListener {
    static final String __md_methods;
    ArrayList refList;

    // Binds the native method handlers to the managed type
    static {
        // The editor-action entry has a fourth colon field that names the managed invoker type for
        // the listener interface, because that method comes from an interface rather than from the
        // activity.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onEditorAction:(Landroid/widget/TextView;ILandroid/view/KeyEvent;)Z:GetOnEditorAction_Landroid_widget_TextView_ILandroid_view_KeyEvent_Handler:Android.Widget.TextView/IOnEditorActionListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n";
        mono.android.Runtime.register("IMI.Webstore.Mobile.Android.Views.AddressView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                AddressView.class, __md_methods);
    }

    public AddressView() throws Throwable {
        // Activation only happens for an exact AddressView, not for a subclass instance.
        if (getClass() == AddressView.class) {
            TypeManager.Activate("IMI.Webstore.Mobile.Android.Views.AddressView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        n_onCreate(bundle);
    }

    /**
     * The boolean goes back to Android unchanged. True marks the action as consumed, and false
     * lets the widget apply its default handling.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return n_onEditorAction(view, actionId, event);
    }

    /**
     * The list is created on the first call, and duplicates are kept.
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

    private native boolean n_onEditorAction(TextView view, int actionId, KeyEvent event);
}
