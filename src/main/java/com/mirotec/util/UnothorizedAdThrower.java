/*
 * Throwable subclass offering the usual Throwable constructors, passing message, cause and flags
 * straight to the superclass; it extends Throwable directly, so a catch block for Exception does
 * not catch it.
 */
package com.mirotec.util;

import android.os.Build;
import android.support.annotation.RequiresApi;

public class UnothorizedAdThrower extends Throwable {
    public UnothorizedAdThrower() {
    }

    public UnothorizedAdThrower(String detailMessage) {
        super(detailMessage);
    }

    public UnothorizedAdThrower(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * Marked as needing API 19 or above; the two flags control suppressed exceptions and whether a
     * stack trace is recorded.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public UnothorizedAdThrower(String detailMessage, Throwable throwable, boolean enableSuppression, boolean writableStackTrace) {
        super(detailMessage, throwable, enableSuppression, writableStackTrace);
    }

    public UnothorizedAdThrower(Throwable throwable) {
        super(throwable);
    }
}
