/*
 * execute enqueues UserApi.updateUserAddress with the userCookie value, the address's own id and
 * the whole AddressModel, and Retrofit calls back later. onFailure passes transport errors to
 * onError. onResponse sends a 401 to onError as an UnothorizedUserThrower and hands other replies
 * to onAddressUpdated. Nothing is reported when callback is null, but the request is still sent.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.model.AddressModel;
import com.mirotec.network.response.UserAddressesRespModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Updates one saved address and reports the resulting UserAddressesRespModel through onAddressUpdated.
 */
public class UpdateAddressTask extends BaseRequest {
    public interface UserAddressesCallback {
        void onAddressUpdated(ResponseModel<UserAddressesRespModel> successResponse);
        void onError(BaseRequest request, Throwable error);
    }

    private SharedPreferences prefs;
    private UserApi api;
    /**
     * Must be non-null when execute runs, since its id is read there; a null address throws
     * NullPointerException from execute itself, outside any callback.
     */
    private AddressModel address;
    private UserAddressesCallback callback;

    public UpdateAddressTask(SharedPreferences prefs, UserApi api, AddressModel address, UserAddressesCallback callback) {
        this.prefs = prefs;
        this.api = api;
        this.address = address;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // Each run enqueues a new call; the id is sent separately from the model that carries it.
        api.updateUserAddress(userCookie(prefs), address.id, address).enqueue(new Callback<ResponseModel<UserAddressesRespModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<UserAddressesRespModel>> call, Throwable t) {
                // Invoked when no HTTP reply is obtained or the reply body cannot be converted.
                if(callback != null)
                    callback.onError(UpdateAddressTask.this, t);
            }

            @Override
            public void onResponse(Call<ResponseModel<UserAddressesRespModel>> call, Response<ResponseModel<UserAddressesRespModel>> response) {
                if(callback != null) {
                    try {
                        if (response.code() == 401) {
                            // The 401 body is ignored; only the marker exception reaches the
                            // caller.
                            callback.onError(UpdateAddressTask.this, new UnothorizedUserThrower());
                        } else if (response.body() == null) {
                            // Non-success replies arrive with a null body. The parsed error body
                            // goes to onAddressUpdated, so callers must check it for errors.
                            ResponseModel<UserAddressesRespModel> errorResponse = parseResponse(response.errorBody().string());
                            callback.onAddressUpdated(errorResponse);
                        } else {
                            callback.onAddressUpdated(response.body());
                        }
                    } catch (Exception e) {
                        // onError receives the caught exception here.
                        if (callback != null)
                            callback.onError(UpdateAddressTask.this, e);
                    }
                }
            }
        });
    }
}
