/*
 * Loads ordered goodies through GoodieApi and reports to an OrderedGoodiesListener. Unlike the
 * cookie helpers used by the other requests, execute builds its cookie header inline from the
 * device id and data api key stored in preferences. It sends that header with the request body,
 * api key and locale. The callback has no 401 case. A reply with a parsed body goes to onSuccess,
 * any other reply is rebuilt from its error body by parseResponse and also goes to onSuccess, and
 * only transport failures or exceptions reach onError.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.GetOrderedGoodiesReqModel;
import com.mirotec.network.response.OrderedGoodieRespModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderedGoodiesRequest extends BaseRequest {

    private OrderedGoodiesListener listener;
    private GetOrderedGoodiesReqModel request;
    private GoodieApi api;
    private String locale;
    private String apiKey;
    private SharedPreferences preferences;

    public OrderedGoodiesRequest(SharedPreferences preferences, GoodieApi api, GetOrderedGoodiesReqModel request, String apiKey, String locale, OrderedGoodiesListener listener) {
        this.preferences = preferences;
        this.api = api;
        this.request = request;
        this.apiKey = apiKey;
        this.locale = locale;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // The header has the form gc_deviceid=<id>; gc_data_apikey=<key>, read from preferences
        // when execute runs. A null value would be written as the text "null" by string
        // concatenation.
        Call<ResponseModel<OrderedGoodieRespModel>> call = api.getOrderedGoodies("gc_deviceid=" + AppPreferences.getDeviceId(preferences) + "; gc_data_apikey=" + AppPreferences.getDataApiKey(preferences), request, apiKey, locale);
        call.enqueue(new Callback<ResponseModel<OrderedGoodieRespModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<OrderedGoodieRespModel>> call, Response<ResponseModel<OrderedGoodieRespModel>> goodiesResp) {
                if (listener != null) {

                    try {
                        if(goodiesResp.body() == null) {
                            // Because 401 is not singled out here, an unauthorized reply is parsed
                            // like any other error body and delivered through onSuccess.
                            listener.onSuccess(parseResponse(goodiesResp.errorBody().string()));
                        } else {
                            listener.onSuccess(goodiesResp.body());
                        }
                    } catch (Exception e) {
                        if(listener != null) {
                            // Catches the IOException from string() as well as runtime errors from
                            // parseResponse or from onSuccess itself.
                            listener.onError(OrderedGoodiesRequest.this, e);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseModel<OrderedGoodieRespModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(OrderedGoodiesRequest.this, t);
                }
            }

        });
    }

    public interface OrderedGoodiesListener {
        void onSuccess(ResponseModel<OrderedGoodieRespModel> ordered);
        void onError(BaseRequest request, Throwable err);
    }
}
