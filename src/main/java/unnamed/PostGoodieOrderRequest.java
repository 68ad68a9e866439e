/*
 * Places a goodie order through UserApi's orderGoodie call, authenticated by the userCookie
 * header, and reports to a PostGoodieOrderListener. The callback maps status 401 to an
 * UnothorizedUserThrower error and passes a parsed body to onPostGoodieOrderSuccess. For replies
 * without a parsed body, it passes a model rebuilt by parseResponse from the error body text. Call
 * failures and exceptions thrown while reading the reply go to onError together with this request,
 * so a listener shared by several requests can tell which one failed.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.PostGoodieOrderReqModel;
import com.mirotec.network.response.OrderNewGoodieRespModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostGoodieOrderRequest extends BaseRequest {

    private PostGoodieOrderListener listener;
    private PostGoodieOrderReqModel request;
    private UserApi api;
    private SharedPreferences preferences;

    public PostGoodieOrderRequest(SharedPreferences preferences, UserApi api, PostGoodieOrderReqModel request, PostGoodieOrderListener listener) {
        this.preferences = preferences;
        this.api = api;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // Each execute obtains a new Call from the API interface, so calling execute twice sends
        // the order request twice.
        Call<ResponseModel<OrderNewGoodieRespModel>> call = api.orderGoodie(userCookie(preferences), request);
        call.enqueue(new Callback<ResponseModel<OrderNewGoodieRespModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<OrderNewGoodieRespModel>> call, Response<ResponseModel<OrderNewGoodieRespModel>> r) {
                if (listener != null) {

                    try {
                        if(r.code() == 401) {
                            listener.onError(PostGoodieOrderRequest.this, new UnothorizedUserThrower());
                        } else  if(r.body() == null) {
                            // Non-success statuses other than 401 end up here as a success
                            // callback carrying the parsed error payload.
                            listener.onPostGoodieOrderSuccess(parseResponse(r.errorBody().string()));
                        } else {
                            listener.onPostGoodieOrderSuccess(r.body());
                        }
                    } catch (Exception e) {
                        // Catches the IOException from string() as well as runtime errors from
                        // parseResponse or from the listener's own success callback.
                        if(listener != null) {
                            listener.onError(PostGoodieOrderRequest.this, e);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseModel<OrderNewGoodieRespModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(PostGoodieOrderRequest.this, t);
                }
            }

        });
    }

    public interface PostGoodieOrderListener {
        void onPostGoodieOrderSuccess(ResponseModel<OrderNewGoodieRespModel> order);
        void onError(BaseRequest request, Throwable err);
    }
}
