/*
 * Forwards this activity's resume and create callbacks, and the scroll events it receives as an
 * AbsListView.OnScrollListener, to managed handlers in the Mono runtime. The static block
 * registers all four handlers when the class loads, before any instance exists. The constructor
 * then activates the managed peer. Each override passes its arguments unchanged to its native
 * method, and the references list keeps runtime-supplied objects reachable.
 */
package imi.webstore.mobile.android.views;

import android.os.Bundle;
import android.widget.AbsListView;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class OrderHistoryView extends ThreeWireBaseView implements IGCUserPeer, AbsListView.OnScrollListener {
    static final String __md_methods;
    ArrayList refList;

    // Binds the native method handlers to the managed type
    static {
        // Both scroll entries carry a fourth field naming the managed invoker for the listener
        // interface, while the two lifecycle entries have only three fields.
        __md_methods = "n_onResume:()V:GetOnResumeHandler\nn_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onScroll:(Landroid/widget/AbsListView;III)V:GetOnScroll_Landroid_widget_AbsListView_IIIHandler:Android.Widget.AbsListView/IOnScrollListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\nn_onScrollStateChanged:(Landroid/widget/AbsListView;I)V:GetOnScrollStateChanged_Landroid_widget_AbsListView_IHandler:Android.Widget.AbsListView/IOnScrollListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n";
        mono.android.Runtime.register("IMI.Webstore.Mobile.Android.Views.OrderHistoryView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                OrderHistoryView.class, __md_methods);
    }

    public OrderHistoryView() throws Throwable {
        // Activation is skipped for subclasses, so only an exact OrderHistoryView activates this
        // type.
        if (getClass() == OrderHistoryView.class) {
            TypeManager.Activate("IMI.Webstore.Mobile.Android.Views.OrderHistoryView, IMI.Webstore.Mobile.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    /**
     * The superclass onResume runs only if the managed handler calls it, because nothing here
     * calls super.
     */
    @Override
    public void onResume() {
        n_onResume();
    }

    @Override
    public void onCreate(Bundle bundle) {
        n_onCreate(bundle);
    }

    /**
     * The list calls this often while scrolling, and the values pass straight through. For
     * example, firstVisibleItem 10 with visibleItemCount 8 and totalItemCount 50 means rows 10 to
     * 17 are on screen. Since 10 + 8 = 18 is less than 50, the last row is not yet visible.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        n_onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /**
     * scrollState is one of AbsListView's SCROLL_STATE constants for idle, touch scroll or fling,
     * and it is forwarded unchanged.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        n_onScrollStateChanged(view, scrollState);
    }

    /**
     * The list is created on the first add, and a repeated object is stored again.
     */
    @Override
    public void monodroidAddReference(Object reference) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(reference);
    }

    /**
     * The null check covers the case where no reference was ever added. Clearing keeps the list
     * but empties it.
     */
    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onCreate(Bundle bundle);

    private native void n_onResume();

    private native void n_onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    private native void n_onScrollStateChanged(AbsListView view, int scrollState);
}
