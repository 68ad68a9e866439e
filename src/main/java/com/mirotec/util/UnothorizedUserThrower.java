/*
 * Throwable subclass whose constructors pass message, cause and flags unchanged to Throwable;
 * catching Exception does not intercept it, so callers need this type or Throwable.
 */
package com.mirotec.util;

import android.os.Build;
import android.support.annotation.RequiresApi;

public class UnothorizedUserThrower extends Throwable {
    public UnothorizedUserThrower() {
    }

    public UnothorizedUserThrower(String detailMessage) {
        super(detailMessage);
    }

    public UnothorizedUserThrower(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * Requires API 19 or above; the flags decide whether suppressed exceptions are kept and a
     * stack trace is filled in.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public UnothorizedUserThrower(String detailMessage, Throwable throwable, boolean enableSuppression, boolean writableStackTrace) {
        super(detailMessage, throwable, enableSuppression, writableStackTrace);
    }

    public UnothorizedUserThrower(Throwable throwable) {
        super(throwable);
    }
}
