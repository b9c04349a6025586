/*
 * An empty activity, named as the main activity in the example's SDK settings.
 */
package com.talnero.example;

import android.app.Activity;

public class MainActivity extends Activity {
}
