/*
 * Sends UserApi's logout call with the userCookie header and hands the raw Retrofit Response to a
 * VoidResponseListener. The call declares Void, so there is no body to parse. Status 401 becomes
 * an UnothorizedUserThrower through onError, and every other status, error statuses included, goes
 * to onSuccess with the Response so the caller can check code() itself. Transport failures and
 * exceptions go to onError.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoidResponseRequest extends BaseRequest {

    private VoidResponseListener listener;
    private UserApi api;
    private SharedPreferences preferences;


    public VoidResponseRequest(SharedPreferences preferences, UserApi api, VoidResponseListener listener) {
        this.preferences = preferences;
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void execute() {
        Call<Void> call = api.logout(userCookie(preferences));
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> r) {
                if (listener != null) {

                    try {
                        if(r.code() == 401) {
                            listener.onError(VoidResponseRequest.this, new UnothorizedUserThrower());
                        } else {
                            // Passing the whole Response rather than a body keeps the status and
                            // headers available to the listener.
                            listener.onSuccess(r);
                        }
                    } catch (Exception e) {
                        if(listener != null) {
                            listener.onError(VoidResponseRequest.this, e);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (listener != null) {
                    listener.onError(VoidResponseRequest.this, t);
                }
            }

        });
    }

    public interface VoidResponseListener {
        void onSuccess(Response<Void> resp);
        void onError(BaseRequest request, Throwable err);
    }
}
