package com.zenberix.scanditsdk;

import android.util.Log;

import java.util.Arrays;

/**
 * Records what is found about the device and its camera in the Android log, under the tag
 * ScanditSDKDiagnostics, where it can be read back.
 */
public class ScanditSDKDiagnostics {
	/**
	 * Package-visible so tests in this package can pick this class's entries out of the log by
	 * tag.
	 */
	static final String TAG = "ScanditSDKDiagnostics";
	private static final ScanditSDKDiagnostics instance = new ScanditSDKDiagnostics();

	/**
	 * @return The one instance shared by all callers.
	 */
	public static ScanditSDKDiagnostics getInstance() {
		return instance;
	}

	public void addValue(String name, int[] values) {
		Log.i(TAG, name + ": " + Arrays.toString(values));
	}

	public void addValue(String name, String[] values) {
		Log.i(TAG, name + ": " + Arrays.toString(values));
	}

	/**
	 * Nested arrays need deepToString; toString would print each inner array's identity instead of
	 * its numbers, such as [[640, 480]].
	 */
	public void addValue(String name, int[][] values) {
		Log.i(TAG, name + ": " + Arrays.deepToString(values));
	}

	public void addException(String description, Exception exception) {
		Log.w(TAG, description, exception);
	}
}
