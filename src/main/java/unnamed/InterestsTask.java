/*
 * Fetches the interest list from GoodieApi.getInterests, passing the dataCookie value from
 * preferences and the device's default language code, and reports through an InterestsCallback.
 * The reply is handled asynchronously. A 401 becomes onError with an UnothorizedAdThrower, other
 * HTTP replies reach onSuccess with either the body or the parsed error body, and network failures
 * go to onError.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.response.InterestResponseModel;
import com.mirotec.util.UnothorizedAdThrower;

import java.util.Locale;
import java.util.MissingResourceException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InterestsTask extends BaseRequest {
    public interface InterestsCallback {
        void onSuccess(ResponseModel<InterestResponseModel> successResponse);
        void onError(BaseRequest request, Throwable error);
    }

    private SharedPreferences prefs;
    private GoodieApi api;
    /**
     * Null is allowed and makes every outcome silent.
     */
    private InterestsCallback callback;

    public InterestsTask(SharedPreferences prefs, GoodieApi api, InterestsCallback callback) {
        this.prefs = prefs;
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // Used only if the locale lookup below throws MissingResourceException; the exception is
        // logged and the request still goes out.
        String language = "en";
        try {
            // Read on each execute, so a locale change between runs is picked up.
            language = Locale.getDefault().getLanguage();
        } catch (MissingResourceException e) {
            Log.e("ERROR", e.toString());
        }
        api.getInterests(dataCookie(prefs), language).enqueue(new Callback<ResponseModel<InterestResponseModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<InterestResponseModel>> call, Throwable t) {
                if(callback != null)
                    callback.onError(InterestsTask.this, t);
            }

            @Override
            public void onResponse(Call<ResponseModel<InterestResponseModel>> call, Response<ResponseModel<InterestResponseModel>> response) {
                if(callback != null) {
                    try {
                        if (response.code() == 401)
                            callback.onError(InterestsTask.this, new UnothorizedAdThrower());
                        else if (response.body() == null) {
                            // For 204 or 205 replies Retrofit gives a null body and a null
                            // errorBody, so this line throws and the request ends in onError.
                            ResponseModel<InterestResponseModel> errorResponse = parseResponse(response.errorBody().string());
                            callback.onSuccess(errorResponse);
                        } else callback.onSuccess(response.body());
                    } catch (Exception e) {
                        // onError gets the exception here, covering error-body parsing failures
                        // and exceptions from onSuccess.
                        if (callback != null)
                            callback.onError(InterestsTask.this, e);
                    }
                }
            }
        });
    }
}
