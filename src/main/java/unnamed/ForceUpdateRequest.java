package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.ForceUpdateReqModel;
import com.mirotec.network.response.ForceUpdateRespModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link ForceUpdateRequest} Checks whether an app update is forced.
 */
public class ForceUpdateRequest extends BaseRequest {
    private SharedPreferences preferences;
    private UserApi api;
    /**
     * {@link ForceUpdateCallback} callback interface
     */
    private ForceUpdateCallback listener;
    private ForceUpdateReqModel request;

    public ForceUpdateRequest(SharedPreferences preferences, UserApi api, ForceUpdateReqModel request, ForceUpdateCallback listener) {
        this.preferences = preferences;
        this.api = api;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // Sent with the user-key cookie, read from preferences at execute time.
        api.checkForceUpdate(userCookie(preferences), request).enqueue(new Callback<ResponseModel<ForceUpdateRespModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<ForceUpdateRespModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(ForceUpdateRequest.this, t);
                }
            }

            @Override
            public void onResponse(Call<ResponseModel<ForceUpdateRespModel>> call, Response<ResponseModel<ForceUpdateRespModel>> response) {
                if (listener != null) {
                    try {
                        // A 401 is reported as an error before the body is touched, so onForceUpdateChecked
                        // never receives it.
                        if (response.code() == 401) {
                            // unauthorized user is reported as an error
                            listener.onError(ForceUpdateRequest.this, new UnothorizedUserThrower());
                        } else {
                            // For other non-2xx statuses the body is null. The parsed error body
                            // is delivered through onForceUpdateChecked, so the callback must inspect the
                            // model rather than assume an update result.
                            if (response.body() == null) {
                                listener.onForceUpdateChecked(parseResponse(response.errorBody().string()));
                            } else {
                                listener.onForceUpdateChecked(response.body());
                            }

                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            // Parse failures, a missing error body and exceptions thrown by
                            // onForceUpdateChecked end here. The listener gets the exception.
                            listener.onError(ForceUpdateRequest.this, e);
                        }
                    }
                }
            }
        });
    }

    public interface ForceUpdateCallback {
        void onForceUpdateChecked(ResponseModel<ForceUpdateRespModel> result);

        void onError(BaseRequest request, Throwable t);
    }
}
