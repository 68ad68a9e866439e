/*
 * Fetches the news feed through GoodieApi using the dataCookie header plus the api key, device id
 * and locale given to the constructor, and reports to a NewsFeedListener. The callback turns
 * status 401 into an UnothorizedAdThrower error and delivers a parsed body to onSuccess. When
 * Retrofit left the body null, it rebuilds a ResponseModel from the error body text with
 * parseResponse and delivers that to onSuccess too. Transport failures and exceptions during
 * handling go to onError.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.response.NewsFeedRespModel;
import com.mirotec.util.UnothorizedAdThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFeedRequest extends BaseRequest {

    private NewsFeedListener listener;
    private GoodieApi api;
    private String locale;
    private String deviceId;
    private String apiKey;
    private SharedPreferences preferences;

    public NewsFeedRequest(SharedPreferences preferences, GoodieApi api, String apiKey, String deviceId, String locale, NewsFeedListener listener) {
        this.preferences = preferences;
        this.api = api;
        this.apiKey = apiKey;
        this.deviceId = deviceId;
        this.locale = locale;
        this.listener = listener;

    }

    @Override
    public void execute() {
        // The header is derived from preferences on each execute. The other three values are the
        // strings captured at construction and do not follow later preference changes.
        Call<ResponseModel<NewsFeedRespModel>> call = api.getNews(dataCookie(preferences), apiKey, deviceId, locale);
        call.enqueue(new Callback<ResponseModel<NewsFeedRespModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<NewsFeedRespModel>> call, Response<ResponseModel<NewsFeedRespModel>> responseGamesResp) {
                // Without a listener nothing is reported.
                if (listener != null) {

                    try {
                        if(responseGamesResp.code() == 401) {
                            listener.onError(NewsFeedRequest.this, new UnothorizedAdThrower());
                        } else if(responseGamesResp.body() == null) {
                            // Reached for non-2xx statuses other than 401. An absent error body or
                            // unparsable text throws into the catch below and becomes onError.
                            listener.onSuccess(parseResponse(responseGamesResp.errorBody().string()));
                        } else {
                            listener.onSuccess(responseGamesResp.body());
                        }
                    } catch (Exception e) {
                        if(listener != null) {
                            listener.onError(NewsFeedRequest.this, e);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseModel<NewsFeedRespModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(NewsFeedRequest.this, t);
                }
            }

        });
    }

    public interface NewsFeedListener {
        void onSuccess(ResponseModel<NewsFeedRespModel> newsFeed);
        void onError(BaseRequest request, Throwable err);
    }
}
