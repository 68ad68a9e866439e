package unnamed;

import android.content.SharedPreferences;

import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link LogoutRequest} Enables to log out from the api, secured with the user api key.
 * The raw response is handed to the callback.
 */
public class LogoutRequest extends BaseRequest {
    private SharedPreferences preferences;
    private UserApi api;
    /**
     * {@link LogoutRequest.LogoutCallback} callback interface
     */
    private LogoutRequest.LogoutCallback listener;

    public LogoutRequest(SharedPreferences preferences, UserApi api, LogoutRequest.LogoutCallback listener) {
        this.preferences = preferences;
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // Logout calls deleteUser with only the user-key cookie. There is no request body and no
        // payload type.
        api.deleteUser(userCookie(preferences)).enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (listener != null) {
                    listener.onError(LogoutRequest.this, t);
                }
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (listener != null) {
                    try {
                        // Only 401 is turned into an error. Every other status, 2xx or not, goes
                        // to onDeleteUserResponse unparsed, so the caller must check the code itself.
                        if (response.code() == 401) {
                            // unauthorized user is reported as an error
                            listener.onError(LogoutRequest.this, new UnothorizedUserThrower());
                        } else {
                            listener.onDeleteUserResponse(response);
                        }
                    } catch (Exception e) {
                        // With no parsing in this path, only an exception thrown inside the
                        // listener's callbacks lands here. It reaches onError with that
                        // exception.
                        if (listener != null) {
                            listener.onError(LogoutRequest.this, e);
                        }
                    }
                }
            }
        });
    }

    public interface LogoutCallback {
        void onDeleteUserResponse(Response< Void > response);

        void onError(BaseRequest request, Throwable t);
    }
}
