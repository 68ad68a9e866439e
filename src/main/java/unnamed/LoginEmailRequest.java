package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.LoginEmailReqModel;
import com.mirotec.network.response.LoginRespModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link LoginEmailRequest} Enables to log in email account.
 */
public class LoginEmailRequest extends BaseRequest {
    private SharedPreferences preferences;
    private UserApi api;
    /**
     * {@link LoginEmailCallback} callback interface
     */
    private LoginEmailCallback listener;
    private LoginEmailReqModel request;

    public LoginEmailRequest(SharedPreferences preferences, UserApi api, LoginEmailReqModel request, LoginEmailCallback listener) {
        this.preferences = preferences;
        this.api = api;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // Uses the user-key cookie, built from preferences when execute runs rather than at
        // construction.
        api.loginEmail(userCookie(preferences), request).enqueue(new Callback<ResponseModel<LoginRespModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<LoginRespModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(LoginEmailRequest.this, t);
                }
            }

            @Override
            public void onResponse(Call<ResponseModel<LoginRespModel>> call, Response<ResponseModel<LoginRespModel>> response) {
                if (listener != null) {
                    try {
                        // A 401 is caught first and reported with UnothorizedUserThrower, so
                        // onLoginEmailSuccess never sees it.
                        if (response.code() == 401) {
                            // unauthorized user is reported as an error
                            listener.onError(LoginEmailRequest.this, new UnothorizedUserThrower());
                        } else {
                            // Other failed statuses have a null body. Their error body is parsed
                            // and delivered through onLoginEmailSuccess, so a rejected login still arrives
                            // as a success callback.
                            if (response.body() == null) {
                                listener.onLoginEmailSuccess(parseResponse(response.errorBody().string()));
                            } else {
                                listener.onLoginEmailSuccess(response.body());
                            }
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            // Reached on a parse failure, a missing error body or an exception
                            // from onLoginEmailSuccess. onError then receives that exception.
                            listener.onError(LoginEmailRequest.this, e);
                        }
                    }
                }
            }
        });
    }

    public interface LoginEmailCallback {
        void onLoginEmailSuccess(ResponseModel<LoginRespModel> result);

        void onError(BaseRequest request, Throwable t);
    }
}
