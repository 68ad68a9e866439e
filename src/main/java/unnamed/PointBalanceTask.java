package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.response.UserPointBalanceRespModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads the user's point balance under the user cookie and reports it through onPointBalanceSuccess.
 */
public class PointBalanceTask extends BaseRequest {
    public interface PointBalanceCallback {
        void onPointBalanceSuccess(ResponseModel<UserPointBalanceRespModel> successResponse);
        void onError(BaseRequest request, Throwable error);
    }

    private SharedPreferences prefs;
    private UserApi api;
    private PointBalanceCallback callback;

    public PointBalanceTask(SharedPreferences prefs, UserApi api, PointBalanceCallback callback) {
        this.prefs = prefs;
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // Each execute creates and enqueues a new Call, and results arrive later through the
        // callback.
        api.getPointBalance(userCookie(prefs)).enqueue(new Callback<ResponseModel<UserPointBalanceRespModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<UserPointBalanceRespModel>> call, Throwable t) {
                if(callback != null)
                    callback.onError(PointBalanceTask.this, t);
            }

            @Override
            public void onResponse(Call<ResponseModel<UserPointBalanceRespModel>> call, Response<ResponseModel<UserPointBalanceRespModel>> response) {
                if(callback != null) {
                    try {
                        // Unauthorized replies become UnothorizedUserThrower errors, and no body
                        // is read.
                        if (response.code() == 401)
                            callback.onError(PointBalanceTask.this, new UnothorizedUserThrower());
                        else if(response.body() == null)
                        {
                            // A null body marks a non-success status. The error body is parsed and
                            // sent to onPointBalanceSuccess, so callers must check it for an error.
                            ResponseModel<UserPointBalanceRespModel> errorResponse = parseResponse(response.errorBody().string());
                            callback.onPointBalanceSuccess(errorResponse);
                        } else callback.onPointBalanceSuccess(response.body());
                    } catch(Exception e) {
                        // Any exception above, including one from onPointBalanceSuccess, is reported to
                        // onError as it is.
                        if(callback != null)
                            callback.onError(PointBalanceTask.this, e);
                    }
                }
            }
        });
    }
}
