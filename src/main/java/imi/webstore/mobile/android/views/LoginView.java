/*
 * Routes the back key, creation, resume, pause and keyboard editor actions of this activity to
 * managed handlers in the Mono runtime. As a TextView.OnEditorActionListener, it receives editor
 * actions from any text field that registers it. The static block registers all five handlers at
 * class load. The constructor then activates the managed peer, and each override forwards its
 * arguments and, where there is one, its result unchanged.
 */
package imi.webstore.mobile.android.views;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class LoginView extends ThreeWireBaseView implements IGCUserPeer, TextView.OnEditorActionListener {
    static final String __md_methods;
    ArrayList refList;

    // Binds the native method handlers to the managed type
    static {
        // The four activity callbacks use three-field entries, and the editor-action entry adds a
        // fourth naming the invoker for the listener interface.
        __md_methods = "n_onBackPressed:()V:GetOnBackPressedHandler\nn_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onResume:()V:GetOnResumeHandler\nn_onPause:()V:GetOnPauseHandler\nn_onEditorAction:(Landroid/widget/TextView;ILandroid/view/KeyEvent;)Z:GetOnEditorAction_Landroid_widget_TextView_ILandroid_view_KeyEvent_Handler:Android.Widget.TextView/IOnEditorActionListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n";
        mono.android.Runtime.register("IMI.Webstore.Mobile.Android.Views.LoginView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                LoginView.class, __md_methods);
    }

    public LoginView() throws Throwable {
        // The exact-class test keeps subclass instances from activating this managed type.
        if (getClass() == LoginView.class) {
            TypeManager.Activate("IMI.Webstore.Mobile.Android.Views.LoginView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    /**
     * The default back behaviour of the superclass runs only if the managed handler invokes it,
     * because there is no super call here.
     */
    @Override
    public void onBackPressed() {
        n_onBackPressed();
    }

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
     * Returns the managed result directly. True tells Android the action was consumed, and false
     * lets the text field's default handling run.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return n_onEditorAction(view, actionId, event);
    }

    /**
     * The list is allocated on the first call, and duplicates are stored.
     */
    @Override
    public void monodroidAddReference(Object reference) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(reference);
    }

    /**
     * Does nothing when no reference was ever added. Otherwise it drops every held reference but
     * keeps the list.
     */
    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onBackPressed();

    private native void n_onCreate(Bundle bundle);

    private native boolean n_onEditorAction(TextView view, int actionId, KeyEvent event);

    private native void n_onPause();

    private native void n_onResume();
}
