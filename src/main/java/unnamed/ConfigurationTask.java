/*
 * Fetches configuration from GoodieApi.getConfigs under the cookie that dataCookie derives from
 * the stored preferences, and reports the outcome through a ConfigurationCallback. execute only
 * enqueues the call, and the result arrives later in one of two Retrofit callbacks. A 401 goes to
 * onError with an UnothorizedAdThrower, other HTTP replies go to onSuccess, and transport or
 * handling failures go to onError.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.response.ConfigurationRespModel;
import com.mirotec.util.UnothorizedAdThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigurationTask extends BaseRequest {
    public interface ConfigurationCallback {
        void onSuccess(ResponseModel<ConfigurationRespModel> successResponse);
        void onError(BaseRequest request, Throwable error);
    }

    private SharedPreferences prefs;
    private GoodieApi api;
    /**
     * May be null; every callback path then does nothing.
     */
    private ConfigurationCallback callback;

    public ConfigurationTask(SharedPreferences prefs, GoodieApi api, ConfigurationCallback callback) {
        this.prefs = prefs;
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // dataCookie is evaluated when execute runs, not at construction.
        api.getConfigs(dataCookie(prefs)).enqueue(new Callback<ResponseModel<ConfigurationRespModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<ConfigurationRespModel>> call, Throwable t) {
                if(callback != null)
                    callback.onError(ConfigurationTask.this, t);
            }

            @Override
            public void onResponse(Call<ResponseModel<ConfigurationRespModel>> call, Response<ResponseModel<ConfigurationRespModel>> response) {
                if(callback != null) {
                    try {
                        if (response.code() == 401)
                            callback.onError(ConfigurationTask.this, new UnothorizedAdThrower());
                        else if (response.body() == null) {
                            // Reached for a non-2xx status other than 401. For a 204 or 205 reply
                            // Retrofit gives a null body and a null errorBody, so string() throws
                            // and the catch sends onError instead.
                            ResponseModel<ConfigurationRespModel> errorResponse = parseResponse(response.errorBody().string());
                            callback.onSuccess(errorResponse);
                        } else callback.onSuccess(response.body());
                    } catch (Exception e) {
                        if (callback != null)
                            callback.onError(ConfigurationTask.this, e);
                    }
                }
            }
        });
    }
}
