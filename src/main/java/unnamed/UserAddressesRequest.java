/*
 * Loads user addresses through UserApi's getUserAddresses call, which takes only the userCookie
 * header, and reports to a UserAddressesListener. The callback turns 401 into an
 * UnothorizedUserThrower error and passes a parsed body to onUserAddressesLoaded. When Retrofit
 * left the body null, it passes the ResponseModel that parseResponse builds from the error body
 * text to the same method. Call failures and exceptions while handling the reply go to onError.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.response.UserAddressesRespModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserAddressesRequest extends BaseRequest {

    private UserAddressesListener listener;
    private UserApi api;
    private SharedPreferences preferences;

    public UserAddressesRequest(SharedPreferences preferences, UserApi api,UserAddressesListener listener) {
        this.preferences = preferences;
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // No request body; the cookie header is the only input sent.
        Call<ResponseModel<UserAddressesRespModel>> call = api.getUserAddresses(userCookie(preferences));
        call.enqueue(new Callback<ResponseModel<UserAddressesRespModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<UserAddressesRespModel>> call, Response<ResponseModel<UserAddressesRespModel>> addressResp) {
                if (listener != null) {

                    try {
                        if(addressResp.code() == 401) {
                            listener.onError(UserAddressesRequest.this, new UnothorizedUserThrower());
                        } else if(addressResp.body() == null) {
                            // Reached for error statuses other than 401, which are delivered as
                            // loaded addresses carrying the parsed error payload.
                            listener.onUserAddressesLoaded(parseResponse(addressResp.errorBody().string()));
                        } else {
                            listener.onUserAddressesLoaded(addressResp.body());
                        }
                    } catch (Exception e) {
                        if(listener != null) {
                            // Also receives exceptions from onUserAddressesLoaded itself.
                            listener.onError(UserAddressesRequest.this, e);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseModel<UserAddressesRespModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(UserAddressesRequest.this, t);
                }
            }

        });
    }

    public interface UserAddressesListener {
        void onUserAddressesLoaded(ResponseModel<UserAddressesRespModel> userAddressesResp);
        void onError(BaseRequest request, Throwable err);
    }
}
