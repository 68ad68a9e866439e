package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.response.GoodiesRespModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link GoodiesRequest} Enables to get the goodies of the current user, secured with the user api key.
 */

public class GoodiesRequest extends BaseRequest {
    private SharedPreferences preferences;
    private UserApi api;
    /**
     * {@link GoodiesCallback} callback interface
     */
    private GoodiesCallback listener;

    public GoodiesRequest(SharedPreferences preferences, UserApi api, GoodiesCallback listener) {
        this.preferences = preferences;
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // No request body. The user-key cookie alone identifies whose goodies are returned.
        api.getGoodies(userCookie(preferences)).enqueue(new Callback<ResponseModel<GoodiesRespModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<GoodiesRespModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(GoodiesRequest.this, t);
                }
            }

            @Override
            public void onResponse(Call<ResponseModel<GoodiesRespModel>> call, Response<ResponseModel<GoodiesRespModel>> response) {
                if (listener != null) {
                    try {
                        // Checked before the body, so a 401 is never parsed or passed to
                        // onGoodiesSuccess.
                        if (response.code() == 401) {
                            // unauthorized user is reported as an error
                            listener.onError(GoodiesRequest.this, new UnothorizedUserThrower());
                        } else {
                            // Non-2xx statuses other than 401 have a null body. Their error body
                            // is parsed and still passed to onGoodiesSuccess, so callers distinguish
                            // failure through the model.
                            if (response.body() == null) {
                                listener.onGoodiesSuccess(parseResponse(response.errorBody().string()));
                            } else {
                                listener.onGoodiesSuccess(response.body());
                            }
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            // Reached on a parse failure, a missing error body or an exception
                            // thrown by onGoodiesSuccess. onError then receives that exception.
                            listener.onError(GoodiesRequest.this, e);
                        }
                    }
                }
            }
        });
    }

    public interface GoodiesCallback {
        void onGoodiesSuccess(ResponseModel<GoodiesRespModel> result);

        void onError(BaseRequest request, Throwable t);
    }
}
