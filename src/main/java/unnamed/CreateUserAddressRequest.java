package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.model.AddressModel;
import com.mirotec.network.request.CreateUserAddressReqModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link CreateUserAddressRequest} Enables to create a new user address.
 * Secured with the user api key.
 */
public class CreateUserAddressRequest extends BaseRequest {
    private SharedPreferences preferences;
    private UserApi api;
    /**
     * {@link CreateUserAddressCallback} callback interface
     */
    private CreateUserAddressCallback listener;
    private CreateUserAddressReqModel request;

    public CreateUserAddressRequest(SharedPreferences preferences, UserApi api, CreateUserAddressReqModel request, CreateUserAddressCallback listener) {
        this.preferences = preferences;
        this.api = api;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // Uses the user-key cookie. The success payload type is AddressModel itself rather than a
        // dedicated response model.
        api.createUserAddress(userCookie(preferences), request).enqueue(new Callback<ResponseModel<AddressModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<AddressModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(CreateUserAddressRequest.this, t);
                }
            }

            @Override
            public void onResponse(Call<ResponseModel<AddressModel>> call, Response<ResponseModel<AddressModel>> response) {
                if (listener != null) {
                    try {
                        // Handled before the body, so an unauthorized user never triggers
                        // onAddressCreated.
                        if (response.code() == 401) {
                            // unauthorized user is reported as an error
                            listener.onError(CreateUserAddressRequest.this, new UnothorizedUserThrower());
                        } else {
                            // Non-2xx statuses other than 401 have a null body. Their error body
                            // is parsed and handed to onAddressCreated, so the callback also receives
                            // failed creations.
                            if (response.body() == null) {
                                listener.onAddressCreated(parseResponse(response.errorBody().string()));
                            } else {
                                listener.onAddressCreated(response.body());
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors, a missing error body and exceptions thrown by onAddressCreated
                        // all end here. onError then gets the caught exception.
                        if (listener != null) {
                            listener.onError(CreateUserAddressRequest.this, e);
                        }
                    }
                }
            }
        });
    }

    public interface CreateUserAddressCallback {
        void onAddressCreated(ResponseModel<AddressModel> result);

        void onError(BaseRequest request, Throwable t);
    }
}
