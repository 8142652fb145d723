package com.dordarel.mobile.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android's launcher does, with Robolectric standing for Android: asks the
 * package manager for the app's MAIN/LAUNCHER activity, starts it and prints what came up. Run
 * with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when no activity in the manifest declares MAIN with
        // LAUNCHER.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest of " + application.getPackageName() + " has no launcher activity");
        }
        // asSubclass throws ClassCastException if the launcher class is not an Activity. Passing
        // launch gives the activity the launcher's intent, and setup() takes it through create,
        // start, postCreate and resume to visible.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println("Started " + activity.getClass().getName() + " from the launcher entry of "
                + application.getPackageName());
    }
}
