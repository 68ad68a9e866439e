package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.CreateUserReqModel;
import com.mirotec.network.response.CreateUserRespModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link CreateUserRequest} Enables to create a user account.
 */
public class CreateUserRequest extends BaseRequest {
    private SharedPreferences preferences;
    private UserApi api;
    /**
     * {@link CreateUserCallback} callback interface
     */
    private CreateUserCallback listener;
    private CreateUserReqModel request;

    public CreateUserRequest(SharedPreferences preferences, UserApi api, CreateUserReqModel request, CreateUserCallback listener) {
        this.preferences = preferences;
        this.api = api;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // Sent with the user-key cookie, read from preferences each time execute runs.
        api.createUser(userCookie(preferences), request).enqueue(new Callback<ResponseModel<CreateUserRespModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<CreateUserRespModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(CreateUserRequest.this, t);
                }
            }

            @Override
            public void onResponse(Call<ResponseModel<CreateUserRespModel>> call, Response<ResponseModel<CreateUserRespModel>> response) {
                if (listener != null) {
                    try {
                        // A 401 short-circuits to onError before the body is read. No parsed model
                        // is delivered for it.
                        if (response.code() == 401) {
                            // unauthorized user is reported as an error
                            listener.onError(CreateUserRequest.this, new UnothorizedUserThrower());
                        } else {
                            // A null body means a non-2xx status. That error body is parsed and
                            // passed to onCreateUserSuccess anyway, so a failed creation still arrives as a
                            // success callback.
                            if (response.body() == null) {
                                listener.onCreateUserSuccess(parseResponse(response.errorBody().string()));
                            } else {
                                listener.onCreateUserSuccess(response.body());
                            }
                        }
                    } catch (Exception e) {
                        // Every exception here, including one thrown by onCreateUserSuccess, reaches
                        // onError with the caught exception. The listener may therefore see onError
                        // after onCreateUserSuccess.
                        if (listener != null) {
                            listener.onError(CreateUserRequest.this, e);
                        }
                    }
                }
            }
        });
    }

    public interface CreateUserCallback {
        void onCreateUserSuccess(ResponseModel<CreateUserRespModel> result);

        void onError(BaseRequest request, Throwable t);
    }
}
