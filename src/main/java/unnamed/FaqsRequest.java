package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.response.FAQsRespModel;
import com.mirotec.util.UnothorizedAdThrower;

import java.util.Locale;
import java.util.MissingResourceException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link FaqsRequest} Enables to get faqs in the device language.
 */
public class FaqsRequest extends BaseRequest {
    private SharedPreferences preferences;
    private GoodieApi api;
    /**
     * {@link FaqsCallback} callback interface
     */
    private FaqsCallback listener;

    public FaqsRequest(SharedPreferences preferences, GoodieApi api, FaqsCallback listener) {
        this.preferences = preferences;
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void execute() {
        // Fallback language code, used only if the lookup below throws.
        String iso = "de";

        try {
            // Two-letter code of the default locale, such as "en" on an English device. It is read
            // on every execute, so a locale change applies to the next request.
            iso = Locale.getDefault().getLanguage();
        } catch (MissingResourceException e) {//if there is a missing resource, use default language german
        }

        // Secured with the data-key cookie. The language code is sent as a separate argument.
        api.getFaqs(dataCookie(preferences), iso).enqueue(new Callback<ResponseModel<FAQsRespModel>>() {

            @Override
            public void onFailure(Call<ResponseModel<FAQsRespModel>> call, Throwable t) {
                if (listener != null) {
                    listener.onError(FaqsRequest.this, t);
                }
            }

            @Override
            public void onResponse(Call<ResponseModel<FAQsRespModel>> call, Response<ResponseModel<FAQsRespModel>> response) {
                if (listener != null) {
                    try {
                        // A 401 is reported with UnothorizedAdThrower before the body is read, so
                        // onFaqsSuccess never sees it.
                        if (response.code() == 401) {
                            // unauthorized access is reported as an error
                            listener.onError(FaqsRequest.this, new UnothorizedAdThrower());
                        } else {
                            // Other failed statuses have a null body. Their error body is parsed
                            // and delivered through onFaqsSuccess, so callers must check the model.
                            if (response.body() == null) {
                                listener.onFaqsSuccess(parseResponse(response.errorBody().string()));
                            } else {
                                listener.onFaqsSuccess(response.body());
                            }
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            // Parse errors, a missing error body or an exception from onFaqsSuccess
                            // reach onError with that exception.
                            listener.onError(FaqsRequest.this, e);
                        }
                    }
                }
            }
        });
    }

    public interface FaqsCallback {
        void onFaqsSuccess(ResponseModel<FAQsRespModel> result);

        void onError(BaseRequest request, Throwable t);
    }
}
