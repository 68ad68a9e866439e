/*
 * Requests a count from GoodieApi.getUnicefCount under the dataCookie value from preferences and
 * reports it through an UnicefCountCallback. execute only enqueues; Retrofit later invokes
 * onFailure for transport errors or onResponse for any HTTP reply. In onResponse a 401 becomes
 * onError with an UnothorizedAdThrower, while other statuses, including other errors, go to
 * onUnicefCountSuccess.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.response.UnicefCountRespModel;
import com.mirotec.util.UnothorizedAdThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnicefCountTask extends BaseRequest {
    public interface UnicefCountCallback {
        void onUnicefCountSuccess(ResponseModel<UnicefCountRespModel> successResponse);
        void onError(BaseRequest request, Throwable error);
    }

    private SharedPreferences prefs;
    private GoodieApi api;
    /**
     * If null, the task still sends the request but reports nothing.
     */
    private UnicefCountCallback callback;

    public UnicefCountTask(SharedPreferences prefs, GoodieApi api, UnicefCountCallback callback) {
        this.prefs = prefs;
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // Uses dataCookie rather than userCookie, as do the other GoodieApi tasks here.
        api.getUnicefCount(dataCookie(prefs)).enqueue(new Callback<ResponseModel<UnicefCountRespModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<UnicefCountRespModel>> call, Throwable t) {
                if(callback != null)
                    callback.onError(UnicefCountTask.this, t);
            }

            @Override
            public void onResponse(Call<ResponseModel<UnicefCountRespModel>> call, Response<ResponseModel<UnicefCountRespModel>> response) {
                if(callback != null) {
                    try {
                        // Checked first, so a 401 error body is never parsed or passed on.
                        if (response.code() == 401)
                            callback.onError(UnicefCountTask.this, new UnothorizedAdThrower());
                        else if (response.body() == null) {
                            // For a null body, the parsed error body reaches onUnicefCountSuccess, so
                            // success does not imply a 2xx status.
                            ResponseModel<UnicefCountRespModel> errorResponse = parseResponse(response.errorBody().string());
                            callback.onUnicefCountSuccess(errorResponse);
                        } else callback.onUnicefCountSuccess(response.body());
                    } catch (Exception e) {
                        // Catches a null or unparseable error body and exceptions thrown by
                        // onUnicefCountSuccess; a 204 or 205 reply lands here because its
                        // errorBody is null.
                        if (callback != null)
                            callback.onError(UnicefCountTask.this, e);
                    }
                }
            }
        });
    }
}
