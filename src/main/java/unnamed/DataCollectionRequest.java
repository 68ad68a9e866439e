/*
 * Sends a tracking data-collection request through TrackingApi and reports the outcome to a
 * DataCollectionListener. execute builds the call with the cookie header from trackCookie and
 * enqueues it. The Retrofit callback sorts each reply into three cases. Status 401 becomes an
 * UnothorizedTrackThrower error. A reply without a parsed body is rebuilt from its error body text
 * by parseResponse and still delivered as success. A parsed body is delivered as is. Transport
 * failures and exceptions thrown while handling the reply reach onError.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.EmptyModel;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.DataCollectionReqModel;
import com.mirotec.util.UnothorizedTrackThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataCollectionRequest extends BaseRequest {

    private DataCollectionListener listener;
    private DataCollectionReqModel request;
    private TrackingApi api;
    private SharedPreferences preferences;

    public DataCollectionRequest(SharedPreferences preferences, TrackingApi api, DataCollectionReqModel request, DataCollectionListener listener) {
        this.preferences = preferences;
        this.api = api;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // The cookie header is computed when execute runs, not in the constructor, so it reflects
        // the preferences at send time.
        Call<ResponseModel<EmptyModel>> call = api.trackStore(trackCookie(preferences), request);
        call.enqueue(new Callback<ResponseModel<EmptyModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<EmptyModel>> call, Response<ResponseModel<EmptyModel>> trackResp) {
                // With no listener the reply is dropped entirely, errors included.
                if (listener != null) {

                    try {
                        if(trackResp.code() == 401) {
                            listener.onError(DataCollectionRequest.this, new UnothorizedTrackThrower());
                        } else if(trackResp.body() == null) {
                            // Retrofit leaves body null for non-success statuses, so statuses
                            // other than 401 land here. If errorBody is null or parseResponse
                            // throws, the catch below routes the exception to onError.
                            listener.onDataCollectionSuccess(parseResponse(trackResp.errorBody().string()));
                        } else {
                            listener.onDataCollectionSuccess(trackResp.body());
                        }
                    } catch (Exception e) {
                        if(listener != null) {
                            // This also catches an exception thrown by onDataCollectionSuccess
                            // itself, which is then reported to the same listener's onError.
                            listener.onError(DataCollectionRequest.this, e);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseModel<EmptyModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(DataCollectionRequest.this, t);
                }
            }

        });
    }

    public interface DataCollectionListener {
        void onDataCollectionSuccess(ResponseModel<EmptyModel> empty);
        void onError(BaseRequest request, Throwable err);
    }
}
