/*
 * Fetches a UserProfileRespModel from UserApi.getUser under the userCookie value and reports
 * through a UserProfileCallback. execute only enqueues; Retrofit later calls onFailure for
 * transport errors or onResponse for any HTTP reply. In onResponse a 401 becomes onError with an
 * UnothorizedUserThrower, and other statuses go to onSuccess with either the body or the parsed
 * error body.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.response.UserProfileRespModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileTask extends BaseRequest {
    public interface UserProfileCallback {
        void onSuccess(ResponseModel<UserProfileRespModel> successResponse);
        void onError(BaseRequest request, Throwable error);
    }

    private SharedPreferences prefs;
    private UserApi api;
    /**
     * Null is allowed; the request still goes out but nothing is reported.
     */
    private UserProfileCallback callback;

    public UserProfileTask(SharedPreferences prefs, UserApi api, UserProfileCallback callback) {
        this.prefs = prefs;
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // userCookie is evaluated when execute runs, and each run enqueues a new request.
        api.getUser(userCookie(prefs)).enqueue(new Callback<ResponseModel<UserProfileRespModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<UserProfileRespModel>> call, Throwable t) {
                if(callback != null)
                    callback.onError(UserProfileTask.this, t);
            }

            @Override
            public void onResponse(Call<ResponseModel<UserProfileRespModel>> call, Response<ResponseModel<UserProfileRespModel>> response) {
                if(callback != null) {
                    try {
                        if (response.code() == 401)
                            callback.onError(UserProfileTask.this, new UnothorizedUserThrower());
                        else if (response.body() == null) {
                            // Non-2xx replies other than 401 arrive here, so onSuccess must check
                            // the parsed model for an error. A 204 or 205 reply has no errorBody,
                            // so this line throws and onError follows.
                            ResponseModel<UserProfileRespModel> errorResponse = parseResponse(response.errorBody().string());
                            callback.onSuccess(errorResponse);
                        } else callback.onSuccess(response.body());
                    } catch (Exception e) {
                        // onError receives the exception when the error body is missing or
                        // unparseable, or when onSuccess throws.
                        if (callback != null)
                            callback.onError(UserProfileTask.this, e);
                    }
                }
            }
        });
    }
}
