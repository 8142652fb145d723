/*
 * Sends this activity's create and resume callbacks, and the results of activities it started, to
 * managed handlers in the Mono runtime. The static block registers the three handlers when the
 * class loads. The constructor activates the managed peer, and each override calls its native
 * method with the same arguments. The references list keeps runtime-supplied objects reachable
 * from Java.
 */
package imi.webstore.mobile.android.views;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class MyPartsListView extends ThreeWireBaseView implements IGCUserPeer {
    static final String __md_methods;
    ArrayList refList;

    // Binds the native method handlers to the managed type
    static {
        // Each entry gives the native name, JNI signature and handler getter, and the entries are
        // separated by newlines.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onResume:()V:GetOnResumeHandler\nn_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\n";
        mono.android.Runtime.register("IMI.Webstore.Mobile.Android.Views.MyPartsListView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                MyPartsListView.class, __md_methods);
    }

    public MyPartsListView() throws Throwable {
        // Activation is done only for an exact MyPartsListView.
        if (getClass() == MyPartsListView.class) {
            TypeManager.Activate("IMI.Webstore.Mobile.Android.Views.MyPartsListView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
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
     * The request code, result code and Intent pass through unchanged. The data Intent can be null
     * when the finished activity returned no data, so the managed handler has to allow for that.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        n_onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The list is created on the first add, and the same object may appear more than once.
     */
    @Override
    public void monodroidAddReference(Object reference) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(reference);
    }

    /**
     * An empty list is kept after clearing, while a null list is left alone.
     */
    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onActivityResult(int requestCode, int resultCode, Intent data);

    private native void n_onCreate(Bundle bundle);

    private native void n_onResume();
}
