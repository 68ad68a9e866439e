/*
 * execute only enqueues the call; Retrofit later calls onFailure or onResponse. onResponse splits
 * replies three ways: a 401 goes to onError as an UnothorizedUserThrower, a null body has its
 * error body parsed, and otherwise the body itself is passed on. Only onError and
 * onAddFavoriteGoodieSuccess are ever called, and neither is called when callback is null.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.EmptyModel;
import com.mirotec.network.ResponseModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends goodieId through addFavoriteGoodie under the user cookie. Replies carry an EmptyModel
 * payload.
 */
public class StringRequestTask extends BaseRequest {
    public interface StringRequestCallback {
        void onAddFavoriteGoodieSuccess(ResponseModel<EmptyModel> successResponse);
        void onError(BaseRequest request, Throwable error);
    }

    private SharedPreferences prefs;
    private UserApi api;
    /**
     * Passed through as given; a null id is not checked here.
     */
    private String goodieId;
    private StringRequestCallback callback;

    public StringRequestTask(SharedPreferences prefs, UserApi api, String goodieId, StringRequestCallback callback) {
        this.prefs = prefs;
        this.api = api;
        this.goodieId = goodieId;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // Each execute enqueues a fresh call, so calling it twice sends two requests.
        api.addFavoriteGoodie(userCookie(prefs), goodieId).enqueue(new Callback<ResponseModel<EmptyModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<EmptyModel>> call, Throwable t) {
                // Reached when no HTTP reply is produced, such as on a connection error.
                if(callback != null)
                    callback.onError(StringRequestTask.this, t);
            }

            @Override
            public void onResponse(Call<ResponseModel<EmptyModel>> call, Response<ResponseModel<EmptyModel>> response) {
                if(callback != null) {
                    try {
                        // The 401 check comes before the body check, so a 401 never reaches
                        // onAddFavoriteGoodieSuccess even when the server sent an error body.
                        if (response.code() == 401)
                            callback.onError(StringRequestTask.this, new UnothorizedUserThrower());
                        else if (response.body() == null) {
                            // A null body signals a non-success status. Its parsed error body
                            // still goes to onAddFavoriteGoodieSuccess.
                            ResponseModel<EmptyModel> errorResponse = parseResponse(response.errorBody().string());
                            callback.onAddFavoriteGoodieSuccess(errorResponse);
                        } else callback.onAddFavoriteGoodieSuccess(response.body());
                    } catch (Exception e) {
                        // Reached when the error body is missing or unparseable, or when
                        // onAddFavoriteGoodieSuccess throws. onError gets the caught exception.
                        if (callback != null)
                            callback.onError(StringRequestTask.this, e);
                    }
                }
            }
        });
    }
}
