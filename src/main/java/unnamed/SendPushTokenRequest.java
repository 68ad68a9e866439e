/*
 * Registers a push token with the server through GoodieApi's saveRegistrationKey call,
 * authenticated by the dataCookie header, and reports to a SendPushTokenListener. The callback
 * maps 401 to an UnothorizedAdThrower error and passes a parsed body to onSuccess. For replies
 * without a parsed body, it passes the model parseResponse builds from the error body text, also
 * to onSuccess. Transport failures and exceptions during handling go to onError.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.EmptyModel;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.SendPushTokenReqModel;
import com.mirotec.util.UnothorizedAdThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendPushTokenRequest extends BaseRequest {

    private SendPushTokenListener listener;
    private SendPushTokenReqModel request;
    private GoodieApi api;
    private SharedPreferences preferences;

    public SendPushTokenRequest(SharedPreferences preferences, GoodieApi api, SendPushTokenReqModel request, SendPushTokenListener listener) {
        this.preferences = preferences;
        this.api =  api;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void execute() {
        // Uses dataCookie rather than userCookie, as NewsFeedRequest does for its GoodieApi call.
        Call<ResponseModel<EmptyModel>> call = api.saveRegistrationKey(dataCookie(preferences), request);
        call.enqueue(new Callback<ResponseModel<EmptyModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<EmptyModel>> call, Response<ResponseModel<EmptyModel>> empty) {
                if (listener != null) {

                    try {
                        if(empty.code() == 401) {
                            listener.onError(SendPushTokenRequest.this, new UnothorizedAdThrower());
                        } else if(empty.body() == null) {
                            // Non-2xx replies other than 401 reach onSuccess here with the parsed
                            // error payload. If errorBody is absent, the resulting exception goes
                            // to onError.
                            listener.onSuccess(parseResponse(empty.errorBody().string()));
                        } else {
                            listener.onSuccess(empty.body());
                        }
                    } catch (Exception e) {
                        if(listener != null) {
                            // Also receives exceptions thrown by onSuccess itself.
                            listener.onError(SendPushTokenRequest.this, e);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseModel<EmptyModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(SendPushTokenRequest.this, t);
                }
            }

        });
    }

    public interface SendPushTokenListener {
        void onSuccess(ResponseModel<EmptyModel> push);
        void onError(BaseRequest request, Throwable err);
    }
}
