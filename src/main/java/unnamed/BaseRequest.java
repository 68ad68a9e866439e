/*
 * Base for the request classes. Subclasses implement execute and share parseResponse, which turns
 * an error body into a ResponseModel, and three builders for the cookie value that carries the
 * device id, one api key and app version data.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {
    public abstract void execute();

    /**
     * Parses an error body into a {@link ResponseModel}.
     */
    protected ResponseModel parseResponse(String body) throws JSONException {
        // The body is first parsed by JSONObject, so malformed JSON throws JSONException. The raw
        // TypeToken yields a ResponseModel whose result is not typed.
        return new GsonFactory2().createGson().fromJson(new JSONObject(body).toString(), new TypeToken<ResponseModel>() {
        }.getType());
    }

    /**
     * Cookie carrying the data api key.
     */
    String dataCookie(SharedPreferences preferences) {
        // Each builder joins name=value pairs with "; ", and only the api key pair differs between
        // the three.
        return "gc_deviceid=" + AppPreferences.getDeviceId(preferences) + "; gc_data_apikey=" + AppPreferences.getDataApiKey(preferences)
                + "; app_version=" + DeviceInfo.getAppVersionName() + "; app_code=" + DeviceInfo.getAppVersionCodeText();
    }

    /**
     * Cookie carrying the track api key.
     */
    String trackCookie(SharedPreferences preferences) {
        return "gc_deviceid=" + AppPreferences.getDeviceId(preferences) + "; gc_track_apikey=" + AppPreferences.getTrackApiKey(preferences)
                + "; app_version=" + DeviceInfo.getAppVersionName() + "; app_code=" + DeviceInfo.getAppVersionCodeText();
    }

    /**
     * Cookie carrying the user api key.
     */
    String userCookie(SharedPreferences preferences) {
        return "gc_deviceid=" + AppPreferences.getDeviceId(preferences) + "; gc_user_apikey=" + AppPreferences.getUserApiKey(preferences)
                + "; app_version=" + DeviceInfo.getAppVersionName() + "; app_code=" + DeviceInfo.getAppVersionCodeText();
    }
}
