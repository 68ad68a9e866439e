/*
 * Asks UserApi.sendSms to send the given SendSmsReqModel under the userCookie value from
 * preferences, and reports back through a SendSmsCallback. execute enqueues the call and returns
 * at once. Retrofit later calls onFailure for transport errors or onResponse for any HTTP reply. A
 * 401 turns into onError with an UnothorizedUserThrower, and other replies go to onSmsSent.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.SendSmsReqModel;
import com.mirotec.network.response.SendSmsRespModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendSmsTask extends BaseRequest {
    public interface SendSmsCallback {
        void onSmsSent(ResponseModel<SendSmsRespModel> successResponse);
        void onError(BaseRequest request, Throwable error);
    }

    private SharedPreferences prefs;
    private UserApi api;
    /**
     * Passed to sendSms unchanged each time execute runs.
     */
    private SendSmsReqModel request;
    private SendSmsCallback callback;

    /**
     * callback may be null, in which case replies and failures are dropped.
     */
    public SendSmsTask(SharedPreferences prefs, UserApi api, SendSmsReqModel request, SendSmsCallback callback) {
        this.prefs = prefs;
        this.api = api;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // Each execute builds and enqueues a new call, so running the task twice sends the SMS
        // request twice.
        api.sendSms(userCookie(prefs), request).enqueue(new Callback<ResponseModel<SendSmsRespModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<SendSmsRespModel>> call, Throwable t) {
                // Covers failures that produce no usable HTTP reply, such as a lost connection or
                // a body that cannot be converted.
                if(callback != null)
                    callback.onError(SendSmsTask.this, t);
            }

            @Override
            public void onResponse(Call<ResponseModel<SendSmsRespModel>> call, Response<ResponseModel<SendSmsRespModel>> response) {
                if(callback != null) {
                    try {
                        if (response.code() == 401)
                            callback.onError(SendSmsTask.this, new UnothorizedUserThrower());
                        else if (response.body() == null) {
                            // A null body means a non-success reply. Its error body is parsed and
                            // still sent to onSmsSent, so callers must check the model for
                            // errors.
                            ResponseModel<SendSmsRespModel> errorResponse = parseResponse(response.errorBody().string());
                            callback.onSmsSent(errorResponse);
                        } else callback.onSmsSent(response.body());
                    } catch (Exception e) {
                        // Covers a missing or unparseable error body and exceptions thrown by
                        // onSmsSent itself. onError then gets that exception.
                        if (callback != null)
                            callback.onError(SendSmsTask.this, e);
                    }
                }
            }
        });
    }
}
