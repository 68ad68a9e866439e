/*
 * A lazily created singleton runs a synchronous build-property test, optionally followed by
 * telephony tests, and posts the combined answer to the main looper for the caller's listener. The
 * telephony switch lives on the shared instance, so a setEnabled call affects every later check in
 * the process.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

/**
 * Tells an emulator from a real device by the signs an emulator image carries: its build
 * properties and, when enabled, its telephony values. The answer is given on the main thread.
 */
public class UnrealDeviceDetector {

    public interface UnrealDeviceListener {
        void onResult(boolean isUnreal);
    }

    /**
     * Exact strings compared with equals against the device's line number; any match marks the
     * device as unreal.
     */
    private static final String[] EMULATOR_LINE_NUMBERS = {"15555215554", "15555215556", "15555215558",
            "15555215560", "15555215562", "15555215564", "15555215566", "15555215568", "15555215570",
            "15555215572", "15555215574", "15555215576", "15555215578", "15555215580", "15555215582",
            "15555215584"};

    private static UnrealDeviceDetector instance;

    private final Context context;
    private boolean telephonyCheck;

    private UnrealDeviceDetector(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, so two threads cannot create two instances. The first caller's application
     * context is kept, and contexts passed later are ignored.
     */
    public static synchronized UnrealDeviceDetector getInstance(Context context) {
        if (instance == null) {
            instance = new UnrealDeviceDetector(context.getApplicationContext());
        }
        return instance;
    }

    /** Enables the telephony checks as well. */
    public UnrealDeviceDetector setEnabled(boolean enabled) {
        // Returns this, so the call can be chained before check; false turns the telephony tests
        // back off.
        this.telephonyCheck = enabled;
        return this;
    }

    public void check(final UnrealDeviceListener listener) {
        // Both tests run on the calling thread before posting; only the delivery happens on the
        // main looper, so even a call from the main thread gets its answer later, never inside
        // check.
        final boolean unreal = hasEmulatorBuild() || (telephonyCheck && hasEmulatorTelephony());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(unreal);
            }
        });
    }

    private boolean hasEmulatorBuild() {
        // Any single match is enough; the build fields are compared as they are, so each match is
        // case-sensitive.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.HARDWARE.contains("vbox86")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("emulator")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    private boolean hasEmulatorTelephony() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return false;
        }
        // Checked first; a match returns at once, without reading the line number.
        if ("Android".equals(telephonyManager.getNetworkOperatorName())) {
            return true;
        }
        try {
            String lineNumber = telephonyManager.getLine1Number();
            for (String emulatorNumber : EMULATOR_LINE_NUMBERS) {
                // A null line number never equals a listed string, so it does not count as a
                // match.
                if (emulatorNumber.equals(lineNumber)) {
                    return true;
                }
            }
        } catch (SecurityException ignore) {
            // no permission to read the number: that sign is not checked
        }
        return false;
    }
}
