/*
 * Stand-in for WeChat pay's PayActivity (net.sourceforge.simcpux, from WeChat's pay demo): the
 * screen that the app starts to pay an order by WeChat. WeChat pay can't be reached here, so it
 * answers unpaid: it finishes at once with RESULT_CANCELED, which the callers treat as not paid.
 * Only a test may make it answer paid (RESULT_OK), through answerPaidForTest().
 */
package net.sourceforge.simcpux;

import android.app.Activity;
import android.os.Bundle;

public class PayActivity extends Activity {

    private static boolean paid;

    /** For tests only: whether the next payments answer paid. */
    public static void answerPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(paid ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
