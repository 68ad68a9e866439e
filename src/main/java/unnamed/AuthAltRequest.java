/*
 * Sends an authentication call through TrackingApi using a credential and request model supplied
 * by the caller, and reports the outcome to an optional AuthAltCallback. The constructor only
 * stores its arguments. execute enqueues the call, and the network layer later runs onFailure for
 * transport errors or onResponse for any HTTP reply. A decoded body or a parsed error body goes to
 * onAuthAltSuccess, while failures go to onError together with this request.
 */
package unnamed;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.AuthReqModel;
import com.mirotec.network.response.AuthRespModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthAltRequest extends BaseRequest {
    private String credential;
    private TrackingApi api;
    private AuthReqModel request;
    private AuthAltCallback listener;

    public AuthAltRequest(TrackingApi api, AuthReqModel request, String credential, AuthAltCallback listener) {
        this.api = api;
        this.credential = credential;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // The credential is sent as given, not built from stored preferences, and execute returns
        // before any result is known.
        api.authenticate(credential, request).enqueue(new Callback<ResponseModel<AuthRespModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<AuthRespModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(AuthAltRequest.this, t);
                }
            }

            @Override
            public void onResponse(Call<ResponseModel<AuthRespModel>> call, Response<ResponseModel<AuthRespModel>> response) {
                // With no listener the response is dropped unread.
                if (listener != null)
                    try {
                        // No status is singled out. A 401 or any other failed status is parsed
                        // from its error body and handed to onAuthAltSuccess like a success.
                        if (response.body() == null) {
                            // A non-JSON error body makes parseResponse throw, which the catch
                            // below reports.
                            listener.onAuthAltSuccess(parseResponse(response.errorBody().string()));
                        } else {
                            listener.onAuthAltSuccess(response.body());
                        }
                    } catch (Exception e) {
                        // Reaching here gives onError the caught exception, as onFailure passes its
                        // cause.
                        if (listener != null) {
                            listener.onError(AuthAltRequest.this, e);
                        }
                    }
            }
        });

    }

    public interface AuthAltCallback {
        void onAuthAltSuccess(ResponseModel<AuthRespModel> result);

        void onError(BaseRequest request, Throwable t);
    }
}
