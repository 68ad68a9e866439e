/*
 * Sets the build properties through ShadowBuild, first to an emulator image's and then to a
 * phone's, and checks UnrealDeviceDetector's verdict for each. check enables the shared detector,
 * runs it and then idles the main looper so that the listener's answer arrives before it is read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The emulator signs in the build properties. */
@RunWith(RobolectricTestRunner.class)
public class UnrealDeviceDetectorTest {

    private boolean check() {
        final List<Boolean> results = new ArrayList<>();
        UnrealDeviceDetector.getInstance(RuntimeEnvironment.getApplication()).setEnabled(true)
                .check(new UnrealDeviceDetector.UnrealDeviceListener() {
                    @Override
                    public void onResult(boolean isUnreal) {
                        results.add(isUnreal);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one answer must come back for each check; none, or a repeated one, fails here.
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void emulatorBuildIsReportedAndDeviceBuildIsNot() {
        ShadowBuild.setFingerprint("google/sdk_gphone64_x86_64/emu64xa:14/UE1A/1:user/release-keys");
        ShadowBuild.setProduct("sdk_gphone64_x86_64");
        ShadowBuild.setHardware("ranchu");
        assertEquals(true, check());

        // Model, brand, device and manufacturer are set only for the phone, so the emulator case
        // keeps Robolectric's default values for them.
        ShadowBuild.setFingerprint("samsung/a54xeea/a54x:14/UP1A/A546BXXU:user/release-keys");
        ShadowBuild.setProduct("a54xeea");
        ShadowBuild.setHardware("s5e8835");
        ShadowBuild.setModel("SM-A546B");
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setDevice("a54x");
        ShadowBuild.setManufacturer("samsung");
        assertEquals(false, check());
    }
}
