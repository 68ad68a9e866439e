package unnamed;

import com.google.gson.Gson;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.model.EncryptModel;
import com.mirotec.network.request.AuthReqModel;
import com.mirotec.network.response.AuthRespModel;

import java.security.GeneralSecurityException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Authenticates through GoodieApi. The credential comes from the caller instead of a cookie built
 * from preferences.
 */
public class AuthRequest extends BaseRequest {
    private String credential;
    private GoodieApi api;
    private AuthReqModel request;
    private AuthCallback listener;

    public AuthRequest(GoodieApi api, AuthReqModel request, String credential, AuthCallback listener) {
        this.api = api;
        this.credential = credential;
        this.request = request;
        this.listener = listener;
    }

    /**
     * The credential of the data service's do/auth call: the device id and the time, encrypted
     * (null when the platform can't encrypt).
     */
    public static String createToken(String deviceId, long epoch) {
        try {
            return CryptoUtils.encrypt("AD_AUTH_KEY_PLACEHOLDER", new Gson().toJson(new EncryptModel(deviceId, epoch, "3.0")), "AD_AUTH_IV_PLACEHOLDER");
        } catch (GeneralSecurityException ignore) {
            return null;
        }
    }

    @Override
    public void execute() {
        api.authenticate(credential, request).enqueue(new Callback<ResponseModel<AuthRespModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<AuthRespModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(AuthRequest.this, t);
                }
            }

            @Override
            public void onResponse(Call<ResponseModel<AuthRespModel>> call, Response<ResponseModel<AuthRespModel>> response) {
                if (listener != null)
                    try {
                        // There is no 401 branch. Every non-2xx status, 401 included, has its
                        // error body parsed and passed to onAuthSuccess.
                        if (response.body() == null) {
                            listener.onAuthSuccess(parseResponse(response.errorBody().string()));
                        } else {
                            listener.onAuthSuccess(response.body());
                        }
                    } catch (Exception e) {
                        // Exceptions from parsing, a missing error body or onAuthSuccess itself reach
                        // onError with the caught exception.
                        if (listener != null) {
                            listener.onError(AuthRequest.this, e);
                        }
                    }
            }
        });
    }

    public interface AuthCallback {
        void onAuthSuccess(ResponseModel<AuthRespModel> result);

        void onError(BaseRequest request, Throwable t);
    }
}
