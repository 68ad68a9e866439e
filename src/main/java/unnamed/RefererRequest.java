/*
 * Submits referrer data through UserApi's submitReferrer call with the userCookie header and
 * reports to a RefererListener. The callback maps status 401 to an UnothorizedUserThrower error
 * and passes a parsed body to onRefererSubmitted. When Retrofit leaves the body null, it does not
 * use parseResponse. Instead it reads the error body text, runs it through JSONObject, and
 * deserializes the result into a raw ResponseModel with the Gson built by GsonFactory2, which is
 * then passed on. Transport failures and exceptions go to onError.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.EmptyModel;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.RefererReqModel;
import com.mirotec.util.UnothorizedUserThrower;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefererRequest extends BaseRequest {
    private RefererListener listener;
    private RefererReqModel request;
    private UserApi api;
    private SharedPreferences preferences;

    public RefererRequest(SharedPreferences preferences, UserApi api, RefererReqModel refPrefData, RefererListener listener) {
        this.preferences = preferences;
        this.api = api;
        request = refPrefData;
        this.listener = listener;
    }

    @Override
    public void execute() {
        Call<ResponseModel<EmptyModel>> call = api.submitReferrer(userCookie(preferences), request);
        call.enqueue(new Callback<ResponseModel<EmptyModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<EmptyModel>> call, Response<ResponseModel<EmptyModel>> emptyResp) {
                // With no listener set, the reply is discarded.
                if (listener != null) {

                    try {
                        if(emptyResp.code() == 401) {
                            listener.onError(RefererRequest.this, new UnothorizedUserThrower());
                        } else if(emptyResp.body() == null) {
                            // Parsing into JSONObject first makes text that is not a JSON object
                            // throw JSONException, which the catch turns into onError. The raw
                            // ResponseModel type names no payload type, and the unchecked cast
                            // lets the result pass as ResponseModel<EmptyModel>.
                            listener.onRefererSubmitted((ResponseModel) new GsonFactory2().createGson().fromJson(new JSONObject(emptyResp.errorBody().string()).toString(), new TypeToken<ResponseModel>(){}.getType()));
                        } else {
                            listener.onRefererSubmitted(emptyResp.body());
                        }
                    } catch (Exception e) {
                        if(listener != null) {
                            // Also receives exceptions from Gson, from reading the error body, and
                            // from onRefererSubmitted itself.
                            listener.onError(RefererRequest.this, e);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseModel<EmptyModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(RefererRequest.this, t);
                }
            }

        });
    }

    public interface RefererListener {
        void onRefererSubmitted(ResponseModel<EmptyModel> empty);
        void onError(BaseRequest request, Throwable err);
    }
}
