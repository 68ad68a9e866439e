package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.LoginAnonymousReqModel;
import com.mirotec.network.response.LoginRespModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs in anonymously through UserApi with the user-key cookie. The result arrives through
 * Retrofit's enqueue callbacks after execute returns.
 */
public class LoginAnonymousRequest extends BaseRequest {
    private SharedPreferences preferences;
    private UserApi api;
    private LoginAnonymousReqModel request;
    private LoginAnonymousCallback listener;

    public LoginAnonymousRequest(SharedPreferences preferences, UserApi api, LoginAnonymousReqModel request, LoginAnonymousCallback listener) {
        this.preferences = preferences;
        this.api = api;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // The cookie is built from preferences when execute runs, so a key stored after
        // construction is still sent.
        api.loginAnonymous(userCookie(preferences), request).enqueue(new Callback<ResponseModel<LoginRespModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<LoginRespModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(LoginAnonymousRequest.this, t);
                }
            }

            @Override
            public void onResponse(Call<ResponseModel<LoginRespModel>> call, Response<ResponseModel<LoginRespModel>> response) {
                if (listener != null)
                    try {
                        // A 401 is checked first, so it never reaches onLoginAnonymousSuccess.
                        if (response.code() == 401) {
                            // unauthorized user is reported as an error
                            listener.onError(LoginAnonymousRequest.this, new UnothorizedUserThrower());
                        } else {
                            // Any other non-2xx status leaves body null. Its error body is parsed
                            // and still delivered through onLoginAnonymousSuccess, so callers must read the
                            // outcome from the model.
                            if (response.body() == null) {
                                listener.onLoginAnonymousSuccess(parseResponse(response.errorBody().string()));
                            } else {
                                listener.onLoginAnonymousSuccess(response.body());
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure, a missing error body or an exception thrown by
                        // onLoginAnonymousSuccess itself ends here and is handed to onError.
                        if (listener != null) {
                            listener.onError(LoginAnonymousRequest.this, e);
                        }
                    }
            }
        });
    }

    public interface LoginAnonymousCallback {
        void onLoginAnonymousSuccess(ResponseModel<LoginRespModel> result);

        void onError(BaseRequest request, Throwable t);
    }
}
