/*
 * Takes each of the twelve views through the Android lifecycle and checks its reference list. The
 * parameterized runner makes one test instance per class from views, so every test runs once per
 * view. The second test reads the refList field by reflection. It checks that
 * monodroidAddReference keeps references in order and that monodroidClearReferences empties them.
 */
package imi.webstore.mobile.android.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

import mono.android.IGCUserPeer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Every view through Android's whole lifecycle, each override reaching its handler. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ViewLifecycleTest {
    /**
     * The name {0} labels each run with the view class it was given.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> views() {
        return Arrays.asList(new Object[][] { { FirstView.class }, { HomeView.class }, { LoginView.class },
                { CartView.class }, { AddressView.class }, { MyPartsView.class }, { MyPartsListView.class },
                { AddNewMyPartsView.class }, { AddToMyPartsView.class }, { EditMyPartsView.class },
                { OrderHistoryView.class }, { OrderDetailView.class } });
    }

    private final Class<? extends Activity> view;

    public ViewLifecycleTest(Class<? extends Activity> view) {
        this.view = view;
    }

    @Test
    public void goesThroughTheWholeLifecycle() {
        // A handler that did not call the base would make Android throw SuperNotCalledException.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(view)
                .create().start().resume().pause().stop().restart().resume().pause().stop().destroy();
        // isDestroyed is true only once destroy has completed.
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void keepsEachReferenceUntilCleared() throws ReflectiveOperationException {
        // The activity is only constructed, with no lifecycle step, because the reference methods
        // need nothing more.
        Activity activity = Robolectric.buildActivity(view).get();
        IGCUserPeer peer = (IGCUserPeer) activity;
        // Clearing first makes the list hold only the two objects added here.
        peer.monodroidClearReferences();
        Object first = new Object();
        Object second = new Object();
        peer.monodroidAddReference(first);
        peer.monodroidAddReference(second);
        assertEquals(Arrays.asList(first, second), references(activity));
        peer.monodroidClearReferences();
        // The two adds created the list, so clearing leaves it empty rather than null.
        assertTrue(references(activity).isEmpty());
    }

    private static List<?> references(Activity activity) throws ReflectiveOperationException {
        // getDeclaredField finds only fields the concrete class declares itself, so every view
        // must declare its own refList or this throws NoSuchFieldException.
        return (List<?>) activity.getClass().getDeclaredField("refList").get(activity);
    }
}
