package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.LoginFacebookReqModel;
import com.mirotec.network.response.LoginRespModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link LoginFacebookRequest} Enables to log in with facebook.
 */
public class LoginFacebookRequest extends BaseRequest {
    private SharedPreferences preferences;
    private UserApi api;
    /**
     * {@link LoginFacebookCallback} callback interface
     */
    private LoginFacebookCallback listener;
    private LoginFacebookReqModel request;

    public LoginFacebookRequest(SharedPreferences preferences, UserApi api, LoginFacebookReqModel request, LoginFacebookCallback listener) {
        this.preferences = preferences;
        this.api = api;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // Sent with the user-key cookie. The request model carries the login data, and the
        // response uses the same LoginRespModel as the other logins.
        api.loginFacebook(userCookie(preferences), request).enqueue(new Callback<ResponseModel<LoginRespModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<LoginRespModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(LoginFacebookRequest.this, t);
                }
            }

            @Override
            public void onResponse(Call<ResponseModel<LoginRespModel>> call, Response<ResponseModel<LoginRespModel>> response) {
                if (listener != null) {
                    try {
                        // The 401 check precedes any body access, so an unauthorized user is never
                        // parsed or passed to onLoginFacebookSuccess.
                        if (response.code() == 401) {
                            // unauthorized user is reported as an error
                            listener.onError(LoginFacebookRequest.this, new UnothorizedUserThrower());
                        } else {
                            // A null body marks a non-2xx status. Its error body is still parsed
                            // and delivered through onLoginFacebookSuccess, so callers must check the model
                            // for failure.
                            if (response.body() == null) {
                                listener.onLoginFacebookSuccess(parseResponse(response.errorBody().string()));
                            } else {
                                listener.onLoginFacebookSuccess(response.body());
                            }
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            // Any exception in this block, including one thrown by onLoginFacebookSuccess,
                            // reaches onError with that exception. onError may follow
                            // onLoginFacebookSuccess.
                            listener.onError(LoginFacebookRequest.this, e);
                        }
                    }
                }
            }
        });
    }

    public interface LoginFacebookCallback {
        void onLoginFacebookSuccess(ResponseModel<LoginRespModel> result);

        void onError(BaseRequest request, Throwable t);
    }
}
