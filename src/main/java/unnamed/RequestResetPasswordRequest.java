/*
 * Asks the server to start a password reset through UserApi's requestPasswordReset call with the
 * userCookie header, and reports to a RequestResetPasswordListener. execute only enqueues; the
 * result arrives later through Retrofit's callback. A 401 becomes an UnothorizedUserThrower passed
 * to onError, and a parsed body goes to onRequestResetPasswordSuccess. A reply whose body Retrofit
 * did not produce is rebuilt from the error body text by parseResponse and sent to the same
 * success method. Call failures and exceptions during handling go to onError.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.RequestResetPasswordReqModel;
import com.mirotec.network.response.RequestResetPasswordRespModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestResetPasswordRequest extends BaseRequest {

    private RequestResetPasswordListener listener;
    private RequestResetPasswordReqModel request;
    private UserApi api;
    private SharedPreferences preferences;

    public RequestResetPasswordRequest(SharedPreferences preferences, UserApi api, RequestResetPasswordReqModel request, RequestResetPasswordListener listener) {
        this.preferences = preferences;
        this.api = api;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // The Call is held only in this local, so this class keeps no handle to cancel it once
        // enqueued.
        Call<ResponseModel<RequestResetPasswordRespModel>> call = api.requestPasswordReset(userCookie(preferences), request);
        call.enqueue(new Callback<ResponseModel<RequestResetPasswordRespModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<RequestResetPasswordRespModel>> call, Response<ResponseModel<RequestResetPasswordRespModel>> requestResetResp) {
                // Everything below is skipped when no listener was supplied.
                if (listener != null) {

                    try {
                        if(requestResetResp.code() == 401) {
                            listener.onError(RequestResetPasswordRequest.this, new UnothorizedUserThrower());
                        } else if(requestResetResp.body() == null) {
                            // A non-2xx status other than 401 therefore still reports success. A
                            // failing string() or parseResponse call is caught and reported
                            // through onError instead.
                            listener.onRequestResetPasswordSuccess(parseResponse(requestResetResp.errorBody().string()));
                        } else {
                            listener.onRequestResetPasswordSuccess(requestResetResp.body());
                        }
                    } catch (Exception e) {
                        // Also catches exceptions thrown by the listener's own success callback,
                        // which are then reported to the same listener's onError.
                        if(listener != null) {
                            listener.onError(RequestResetPasswordRequest.this, e);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseModel<RequestResetPasswordRespModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(RequestResetPasswordRequest.this, t);
                }
            }

        });
    }

    public interface RequestResetPasswordListener {
        void onRequestResetPasswordSuccess(ResponseModel<RequestResetPasswordRespModel> rrp);
        void onError(BaseRequest request, Throwable err);
    }
}
