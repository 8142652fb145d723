/*
 * Runs one Robolectric test with no assertions. It opens the shadow camera, builds a started
 * activity and calls each static ScanditSDKDeviceInfo query in turn, then releases the camera.
 * Last it replays ShadowLog's entries under the diagnostics tag, so each printed fact sits beside
 * the log lines written while it was worked out.
 */
package com.zenberix.scanditsdk;

import android.app.Activity;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Prints each fact the helper gives for Robolectric's camera and a 1280x720 screen, then what the
 * diagnostics recorded. Run with: mvn test -Dtest=ScanditSDKDeviceInfoExample
 */
@RunWith(RobolectricTestRunner.class)
public class ScanditSDKDeviceInfoExample {
    @Test
    public void printFacts() {
        Camera camera = Camera.open();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        System.out.println("OS version: " + ScanditSDKDeviceInfo.getOSVersion(0));
        System.out.println("tablet: " + ScanditSDKDeviceInfo.isTabletDevice(activity));
        System.out.println("preview frame rate: " + ScanditSDKDeviceInfo.determinePreviewFrameRate(camera));
        System.out.println("preview format: " + ScanditSDKDeviceInfo.determinePreviewFormat(camera));
        // The result is read as a pair, index 0 as width and index 1 as height.
        int[] resolution = ScanditSDKDeviceInfo.determinePreviewResolutionToUse(camera, 1280, 720);
        System.out.println("preview resolution for 1280x720: " + resolution[0] + "x" + resolution[1]);
        System.out.println("restart camera on torch switch: " + ScanditSDKDeviceInfo.shouldRestartCameraOnTorchSwitch());
        System.out.println("alternate focus strategy: " + ScanditSDKDeviceInfo.shouldUseAlternateFocusStrategy());
        camera.release();
        System.out.println("diagnostics recorded:");
        // ShadowLog keeps every Log call of the test, so this covers each addValue and
        // addException line in the order they were written.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ScanditSDKDiagnostics.TAG)) {
            // Only addException passes a throwable, so a non-null one marks a recorded failure,
            // and its message is appended in brackets.
            System.out.println("  " + item.msg + (item.throwable == null ? "" : " (" + item.throwable.getMessage() + ")"));
        }
    }
}
