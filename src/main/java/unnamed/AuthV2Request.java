/*
 * Sends an authentication call through UserApi with a credential and request model given by the
 * caller, and reports the result to an optional AuthV2Callback. The constructor stores the
 * arguments. execute enqueues the call and returns at once, and the network layer later runs
 * onFailure for transport errors or onResponse for every HTTP reply. Outcomes are delivered only
 * as onAuthV2Success with a body or a parsed error body, or as onError carrying this request.
 */
package unnamed;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.AuthReqModel;
import com.mirotec.network.response.AuthRespModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthV2Request extends BaseRequest {
    private String credential;
    private UserApi api;
    private AuthReqModel request;
    private AuthV2Callback listener;

    public AuthV2Request(UserApi api, AuthReqModel request, String credential, AuthV2Callback listener) {
        this.api = api;
        this.credential = credential;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // The credential goes out as given rather than as a cookie built from preferences.
        api.authenticate(credential, request).enqueue(new Callback<ResponseModel<AuthRespModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<AuthRespModel>> call, Throwable t) {

                if (listener != null) {
                    listener.onError(AuthV2Request.this, t);
                }
            }

            @Override
            public void onResponse(Call<ResponseModel<AuthRespModel>> call, Response<ResponseModel<AuthRespModel>> response) {
                // A null listener drops the reply without reading it.
                if (listener != null)
                    try {
                        // Without a 401 check, every failed status is parsed from its error body
                        // and delivered through onAuthV2Success, so callers must inspect the model.
                        if (response.body() == null) {
                            listener.onAuthV2Success(parseResponse(response.errorBody().string()));
                        } else {
                            listener.onAuthV2Success(response.body());
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            // Parse errors, a missing error body and exceptions from onAuthV2Success
                            // all arrive as onError with the caught exception.
                            listener.onError(AuthV2Request.this, e);
                        }
                    }
            }
        });
    }

    /**
     * onError receives the failing request itself, so one callback object can serve several
     * requests.
     */
    public interface AuthV2Callback {
        void onAuthV2Success(ResponseModel<AuthRespModel> result);

        void onError(BaseRequest request, Throwable t);
    }
}
