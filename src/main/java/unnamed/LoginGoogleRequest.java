/*
 * Sends a Google sign-in request through UserApi with the cookie header from userCookie and passes
 * the result to a LoginGoogleListener. execute enqueues the call. In the callback, status 401 is
 * reported as an UnothorizedUserThrower error. A reply whose body Retrofit did not parse is
 * rebuilt from its error body text by parseResponse and handed to onLoginGoogleSuccess, and a
 * parsed body is handed over directly. Network failures and exceptions raised while handling the
 * reply both go to onError, with this request as the first argument.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.LoginGoogleReqModel;
import com.mirotec.network.response.LoginRespModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginGoogleRequest extends BaseRequest {

    private LoginGoogleListener listener;
    private LoginGoogleReqModel request;
    private UserApi api;
    private SharedPreferences preferences;

    public LoginGoogleRequest(SharedPreferences preferences, UserApi api, LoginGoogleReqModel request, LoginGoogleListener listener) {
        this.preferences = preferences;
        this.api = api;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // The cookie header is built at execute time from the preferences held since construction.
        Call<ResponseModel<LoginRespModel>> call = api.loginGoogle(userCookie(preferences), request);
        call.enqueue(new Callback<ResponseModel<LoginRespModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<LoginRespModel>> call, Response<ResponseModel<LoginRespModel>> loginGoogleResp) {
                // A null listener means the reply is ignored, including errors.
                if (listener != null) {

                    try {
                        if(loginGoogleResp.code() == 401) {
                            listener.onError(LoginGoogleRequest.this, new UnothorizedUserThrower());
                        } else if(loginGoogleResp.body() == null) {
                            // Server error replies other than 401 still arrive as success, so
                            // onLoginGoogleSuccess does not imply a 2xx status. A missing error
                            // body or a parse failure throws and is caught below.
                            listener.onLoginGoogleSuccess(parseResponse(loginGoogleResp.errorBody().string()));
                        } else {
                            listener.onLoginGoogleSuccess(loginGoogleResp.body());
                        }
                    } catch (Exception e) {
                        if(listener != null) {
                            // Also receives exceptions thrown by the listener's own success
                            // callback.
                            listener.onError(LoginGoogleRequest.this, e);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseModel<LoginRespModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(LoginGoogleRequest.this, t);
                }
            }

        });
    }

    public interface LoginGoogleListener {
        void onLoginGoogleSuccess(ResponseModel<LoginRespModel> loginGoogle);
        void onError(BaseRequest request, Throwable err);
    }
}
