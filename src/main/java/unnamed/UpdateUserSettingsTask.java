/*
 * Sends a SendUserSettingsReqModel to UserApi.sendSettings under the userCookie value and reports
 * through an UpdateUserSettingsCallback whose success payload is an EmptyModel. execute only
 * enqueues the call; Retrofit later runs onFailure for transport errors or onResponse for any HTTP
 * reply. In onResponse a 401 becomes onError with an UnothorizedUserThrower, and other statuses go
 * to onSuccess.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.EmptyModel;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.SendUserSettingsReqModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateUserSettingsTask extends BaseRequest {
    public interface UpdateUserSettingsCallback {
        void onSuccess(ResponseModel<EmptyModel> successResponse);
        void onError(BaseRequest request, Throwable error);
    }

    private SharedPreferences prefs;
    private UserApi api;
    private SendUserSettingsReqModel settings;
    /**
     * May be null; the settings are then still sent but no result is reported.
     */
    private UpdateUserSettingsCallback callback;

    public UpdateUserSettingsTask(SharedPreferences prefs, UserApi api, SendUserSettingsReqModel settings, UpdateUserSettingsCallback callback) {
        this.prefs = prefs;
        this.api = api;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // Each execute enqueues a new call, so a repeated run sends the settings again.
        api.sendSettings(userCookie(prefs), settings).enqueue(new Callback<ResponseModel<EmptyModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<EmptyModel>> call, Throwable t) {
                if(callback != null)
                    callback.onError(UpdateUserSettingsTask.this, t);
            }

            @Override
            public void onResponse(Call<ResponseModel<EmptyModel>> call, Response<ResponseModel<EmptyModel>> response) {
                if(callback != null) {
                    try {
                        if (response.code() == 401)
                            callback.onError(UpdateUserSettingsTask.this, new UnothorizedUserThrower());
                        else if (response.body() == null) {
                            // A non-2xx reply other than 401 lands here, so onSuccess also
                            // receives server errors and must inspect the parsed model. A 204 or
                            // 205 reply has a null errorBody, so string() throws and onError
                            // follows.
                            ResponseModel<EmptyModel> errorResponse = parseResponse(response.errorBody().string());
                            callback.onSuccess(errorResponse);
                        } else callback.onSuccess(response.body());
                    } catch (Exception e) {
                        // Handling failed here, including an exception thrown from onSuccess; onError
                        // gets the exception.
                        if (callback != null)
                            callback.onError(UpdateUserSettingsTask.this, e);
                    }
                }
            }
        });
    }
}
