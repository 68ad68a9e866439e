/*
 * Sends a VerifySmsReqModel to UserApi.verifySms under the userCookie value and reports the
 * VerifySmsRespModel reply through a VerifySmsCallback. execute enqueues the call and returns;
 * Retrofit later invokes onFailure for transport errors or onResponse for any HTTP reply. In
 * onResponse a 401 becomes onError with an UnothorizedUserThrower, and other statuses go to
 * onSuccess.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.VerifySmsReqModel;
import com.mirotec.network.response.VerifySmsRespModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifySmsTask extends BaseRequest {
    public interface VerifySmsCallback {
        void onSuccess(ResponseModel<VerifySmsRespModel> successResponse);
        void onError(BaseRequest request, Throwable error);
    }

    private SharedPreferences prefs;
    private UserApi api;
    /**
     * Passed to verifySms unchanged on every execute.
     */
    private VerifySmsReqModel request;
    /**
     * May be null; the verification request then still runs, but silently.
     */
    private VerifySmsCallback callback;

    public VerifySmsTask(SharedPreferences prefs, UserApi api, VerifySmsReqModel request, VerifySmsCallback callback) {
        this.prefs = prefs;
        this.api = api;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void execute() {
        api.verifySms(userCookie(prefs), request).enqueue(new Callback<ResponseModel<VerifySmsRespModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<VerifySmsRespModel>> call, Throwable t) {
                // No HTTP reply was obtained or it could not be converted, so the raw Throwable is
                // passed on.
                if(callback != null)
                    callback.onError(VerifySmsTask.this, t);
            }

            @Override
            public void onResponse(Call<ResponseModel<VerifySmsRespModel>> call, Response<ResponseModel<VerifySmsRespModel>> response) {
                if(callback != null) {
                    try {
                        if (response.code() == 401)
                            callback.onError(VerifySmsTask.this, new UnothorizedUserThrower());
                        else if (response.body() == null) {
                            // Reached for non-2xx statuses other than 401, so onSuccess also sees
                            // server errors in the parsed model. For 204 or 205 the errorBody is
                            // null, and the resulting exception ends in onError.
                            ResponseModel<VerifySmsRespModel> errorResponse = parseResponse(response.errorBody().string());
                            callback.onSuccess(errorResponse);
                        } else callback.onSuccess(response.body());
                    } catch (Exception e) {
                        // If onSuccess throws, it is caught here too, so onError with that
                        // exception can follow onSuccess.
                        if (callback != null)
                            callback.onError(VerifySmsTask.this, e);
                    }
                }
            }
        });
    }
}
