/*
 * Sends an UpdateUserProfileReqModel to UserApi.updateUserProfile under the userCookie value from
 * preferences and reports the returned UserProfileRespModel through an UpdateUserProfileCallback.
 * execute returns as soon as the call is enqueued. Retrofit later calls onFailure for transport
 * problems or onResponse for any HTTP reply. A 401 becomes onError carrying an
 * UnothorizedUserThrower, and other statuses go to onProfileUpdated.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.UpdateUserProfileReqModel;
import com.mirotec.network.response.UserProfileRespModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateUserProfileTask extends BaseRequest {
    public interface UpdateUserProfileCallback {
        void onProfileUpdated(ResponseModel<UserProfileRespModel> successResponse);
        void onError(BaseRequest request, Throwable error);
    }

    private SharedPreferences prefs;
    private UserApi api;
    /**
     * Forwarded to updateUserProfile as is on each execute; it is not checked for null here.
     */
    private UpdateUserProfileReqModel profile;
    /**
     * Null is allowed; the request still runs but no outcome is reported.
     */
    private UpdateUserProfileCallback callback;

    public UpdateUserProfileTask(SharedPreferences prefs, UserApi api, UpdateUserProfileReqModel profile, UpdateUserProfileCallback callback) {
        this.prefs = prefs;
        this.api = api;
        this.profile = profile;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // Each execute enqueues a separate call, so repeating it repeats the update.
        api.updateUserProfile(userCookie(prefs), profile).enqueue(new Callback<ResponseModel<UserProfileRespModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<UserProfileRespModel>> call, Throwable t) {
                // No HTTP status exists on this path, so the raw Throwable is passed on.
                if(callback != null)
                    callback.onError(UpdateUserProfileTask.this, t);
            }

            @Override
            public void onResponse(Call<ResponseModel<UserProfileRespModel>> call, Response<ResponseModel<UserProfileRespModel>> response) {
                if(callback != null) {
                    try {
                        // Handled before the body check, so a 401 never reaches onProfileUpdated.
                        if (response.code() == 401)
                            callback.onError(UpdateUserProfileTask.this, new UnothorizedUserThrower());
                        else if (response.body() == null) {
                            // A null body comes from a non-success status. The parsed error body
                            // is handed to onProfileUpdated, so onProfileUpdated sees failures too.
                            ResponseModel<UserProfileRespModel> errorResponse = parseResponse(response.errorBody().string());
                            callback.onProfileUpdated(errorResponse);
                        } else callback.onProfileUpdated(response.body());
                    } catch (Exception e) {
                        // An exception from onProfileUpdated is caught here as well, so a callback can
                        // get onProfileUpdated followed by onError with that exception.
                        if (callback != null)
                            callback.onError(UpdateUserProfileTask.this, e);
                    }
                }
            }
        });
    }
}
