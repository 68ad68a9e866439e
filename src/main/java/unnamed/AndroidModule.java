/*
 * Hands out the Application it was built with and Android system objects looked up from that
 * Application, for the factories in this package to call. Each provider method takes the
 * Application as an argument instead of reading the field, so the caller's provider decides which
 * instance is asked. The component passes in the Application from provideApplication, so in
 * practice all of them use the same one.
 */
package unnamed;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.google.android.gms.gcm.GcmNetworkManager;

public class AndroidModule {

    private final Application application;

    public AndroidModule(Application application) {
        this.application = application;
    }

    Application provideApplication() {
        return application;
    }

    LayoutInflater provideLayoutInflater(Application application) {
        return (LayoutInflater) application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    GcmNetworkManager provideGcmNetworkManager(Application application) {
        return GcmNetworkManager.getInstance(application);
    }

    SharedPreferences provideSharedPreferences(Application application) {
        // The fixed "main" name means every injected SharedPreferences opens the same private
        // store, including the one the HTTP client reads its token and country from.
        return application.getSharedPreferences("main", Context.MODE_PRIVATE);
    }

    WindowManager provideWindowManager(Application application) {
        return (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
    }

    public KeyguardManager provideKeyguardManager(Application application) {
        return (KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE);
    }

    public Point provideDisplaySize(WindowManager windowManager) {
        Point point = new Point();
        // getSize fills the Point in place with the default display's size in pixels; since the
        // component keeps the first Point it gets, its values reflect the display at that moment.
        windowManager.getDefaultDisplay().getSize(point);

        return point;
    }

    TelephonyManager provideTelephonyManager(Application application) {
        return (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public ConnectivityManager provideConnectivityManager(Application application) {
        return (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
