/*
 * Stand-in for the Android support library (appcompat-v7): android.support.v7.app.AppCompatActivity,
 * a FragmentActivity on the platform's own theme and action bar.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
