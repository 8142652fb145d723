/*
 * Calls the views' back press, listener and result methods directly on activities that Robolectric
 * has built and set up. It checks the booleans the handlers return and, for back press, that the
 * activity finishes. The scroll and result tests assert nothing, so they pass as long as the calls
 * reach their handlers without throwing.
 */
package imi.webstore.mobile.android.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The views' back press, listener and activity result methods, through their handlers. */
@RunWith(RobolectricTestRunner.class)
public class ViewListenerTest {
    @Test
    public void backPressFinishesLoginView() {
        LoginView login = Robolectric.buildActivity(LoginView.class).setup().get();
        login.onBackPressed();
        // isFinishing turns true once finish has been called, which Activity's own back press
        // does.
        assertTrue(login.isFinishing());
    }

    @Test
    public void editorActionsAndTouchesReturnWhatTheirHandlersReturn() {
        // The handlers have no base method to defer to, so they leave each one unhandled.
        LoginView login = Robolectric.buildActivity(LoginView.class).setup().get();
        // An IME action arrives with a null KeyEvent.
        assertFalse(login.onEditorAction(new TextView(login), EditorInfo.IME_ACTION_DONE, null));
        AddressView address = Robolectric.buildActivity(AddressView.class).setup().get();
        // IME_NULL together with an Enter key-down event is the form that a hardware Enter key
        // takes.
        assertFalse(address.onEditorAction(new TextView(address), EditorInfo.IME_NULL,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        CartView cart = Robolectric.buildActivity(CartView.class).setup().get();
        // The arguments are down time 0, event time 0, ACTION_DOWN at x 1, y 1, and meta state 0.
        assertFalse(cart.onTouch(new View(cart), MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }

    @Test
    public void scrollsReachTheirHandlers() {
        OrderHistoryView history = Robolectric.buildActivity(OrderHistoryView.class).setup().get();
        ListView orders = new ListView(history);
        // The first visible item is 15 and 5 items are visible out of 20, so 15 + 5 = 20 puts the
        // list at its end.
        history.onScroll(orders, 15, 5, 20);
        history.onScrollStateChanged(orders, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
    }

    @Test
    public void activityResultsReachTheirHandler() {
        MyPartsListView parts = Robolectric.buildActivity(MyPartsListView.class).setup().get();
        Intent addPart = new Intent(parts, AddNewMyPartsView.class);
        parts.startActivityForResult(addPart, 1);
        // The result goes to onActivityResult with request code 1, from the startActivityForResult
        // call that used the same intent.
        shadowOf(parts).receiveResult(addPart, Activity.RESULT_OK, new Intent());
        // A new request is started, so the cancelled result has its own pending request to answer.
        parts.startActivityForResult(addPart, 1);
        // The data is null, as a cancelled activity may return no intent.
        shadowOf(parts).receiveResult(addPart, Activity.RESULT_CANCELED, null);
    }
}
