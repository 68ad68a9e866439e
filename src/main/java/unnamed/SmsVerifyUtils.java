/*
 * The flag is public and static, so any code can switch it, and the getter returns it as it is.
 */
package unnamed;

/**
 * Whether the user's phone number must be verified by SMS before a referral code or a goodie order
 * goes out. A process-wide switch like MainApplication's flags; on unless switched off.
 */
public final class SmsVerifyUtils {
    public static boolean smsVerificationEnabled = true;

    private SmsVerifyUtils() {
    }

    public static boolean isSmsVerificationRequired() {
        return smsVerificationEnabled;
    }
}
