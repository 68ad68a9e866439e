/*
 * Completes a password reset through UserApi's resetPassword call, sending the request model with
 * the userCookie header, and reports to a ResetPasswordListener. In the callback, 401 raises an
 * UnothorizedUserThrower through onError, and a reply with a parsed body goes to onPasswordReset.
 * A reply without a parsed body is turned into a ResponseModel by parseResponse from the error
 * body text and also goes to onPasswordReset. Network failures and exceptions during handling go
 * to onError.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.EmptyModel;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.ResetPasswordReqModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordRequest extends BaseRequest {

    private ResetPasswordListener listener;
    private ResetPasswordReqModel request;
    private UserApi api;
    private SharedPreferences preferences;

    public ResetPasswordRequest(SharedPreferences preferences, UserApi api, ResetPasswordReqModel request, ResetPasswordListener listener) {
        this.preferences = preferences;
        this.api = api;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // userCookie is evaluated on each execute from the preferences object passed at
        // construction.
        Call<ResponseModel<EmptyModel>> call = api.resetPassword(userCookie(preferences), request);
        call.enqueue(new Callback<ResponseModel<EmptyModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<EmptyModel>> call, Response<ResponseModel<EmptyModel>> resetResp) {
                if (listener != null) {

                    try {
                        if(resetResp.code() == 401) {
                            listener.onError(ResetPasswordRequest.this, new UnothorizedUserThrower());
                        } else if(resetResp.body() == null) {
                            // Error statuses other than 401 are reported as a reset result, not
                            // through onError, and the listener receives whatever parseResponse
                            // made of the error text.
                            listener.onPasswordReset(parseResponse(resetResp.errorBody().string()));
                        } else {
                            listener.onPasswordReset(resetResp.body());
                        }
                    } catch (Exception e) {
                        // Any exception from reading or parsing the error body, or from
                        // onPasswordReset itself, ends here.
                        if(listener != null) {
                            listener.onError(ResetPasswordRequest.this, e);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseModel<EmptyModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(ResetPasswordRequest.this, t);
                }
            }

        });
    }

    public interface ResetPasswordListener {
        void onPasswordReset(ResponseModel<EmptyModel> em);
        void onError(BaseRequest request, Throwable err);
    }
}
