/*
 * Stand-in for the Android support library (appcompat-v7): android.support.v7.app.AlertDialog,
 * the platform's AlertDialog.
 */
package android.support.v7.app;

import android.content.Context;

/**
 * Platform dialog; appcompat's extends AppCompatDialog.
 */
public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
