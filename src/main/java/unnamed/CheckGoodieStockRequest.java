package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.CheckGoodieStockReqModel;
import com.mirotec.network.response.CheckGoodieStockRespModel;
import com.mirotec.util.UnothorizedAdThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link CheckGoodieStockRequest} checks the goodie stock, secured with the data api key.
 */
public class CheckGoodieStockRequest extends BaseRequest {
    private SharedPreferences preferences;
    private GoodieApi api;
    /**
     * {@link CheckGoodieStockCallback} callback interface
     */
    private CheckGoodieStockCallback listener;
    private CheckGoodieStockReqModel request;

    public CheckGoodieStockRequest(SharedPreferences preferences, GoodieApi api, CheckGoodieStockReqModel request, CheckGoodieStockCallback listener) {
        this.preferences = preferences;
        this.api = api;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void execute() {
        // Secured with the data-key cookie. A 401 is reported with UnothorizedAdThrower, as in the
        // other data-key request here, not the user variant.
        api.checkGoodieStock(dataCookie(preferences), request).enqueue(new Callback<ResponseModel<CheckGoodieStockRespModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<CheckGoodieStockRespModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(CheckGoodieStockRequest.this, t);
                }
            }

            @Override
            public void onResponse(Call<ResponseModel<CheckGoodieStockRespModel>> call, Response<ResponseModel<CheckGoodieStockRespModel>> response) {
                if (listener != null) {
                    try {
                        // Checked before the body, so a 401 never reaches onCheckGoodieStockSuccess.
                        if (response.code() == 401) {
                            // unauthorized access is reported as an error
                            listener.onError(CheckGoodieStockRequest.this, new UnothorizedAdThrower());
                        } else {
                            // Other non-2xx statuses have a null body. Their error body is parsed
                            // and still delivered as onCheckGoodieStockSuccess, so callers read success or
                            // failure from the model.
                            if (response.body() == null) {
                                listener.onCheckGoodieStockSuccess(parseResponse(response.errorBody().string()));
                            } else {
                                listener.onCheckGoodieStockSuccess(response.body());
                            }
                        }
                    } catch (Exception e) {
                        // JSONException from parsing, a missing error body or an exception thrown
                        // by onCheckGoodieStockSuccess itself reach onError with that exception.
                        if (listener != null) {
                            listener.onError(CheckGoodieStockRequest.this, e);
                        }
                    }
                }
            }
        });
    }

    public interface CheckGoodieStockCallback {
        void onCheckGoodieStockSuccess(ResponseModel<CheckGoodieStockRespModel> result);

        void onError(BaseRequest request, Throwable t);
    }
}
