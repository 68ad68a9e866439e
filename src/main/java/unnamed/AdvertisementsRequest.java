/*
 * Fetches one page of advertisements asynchronously and reports the outcome to an optional
 * listener. The constructor only stores its arguments. execute() builds the call from the stored
 * API, request model, page and size, adds the cookie from BaseRequest.dataCookie, and enqueues it.
 * Retrofit then invokes one of onResponse or onFailure, and each one maps the outcome onto the
 * listener's onSuccess or onError.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.CacheAdReqModel;
import com.mirotec.network.response.AdvertisementsRespModel;
import com.mirotec.util.UnothorizedAdThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvertisementsRequest extends BaseRequest
{
    private String page;
    private String size;
    private AdvertisementsListener listener;
    private SharedPreferences preferences;
    private CacheAdReqModel request;
    private GoodieApi api;
    
    public AdvertisementsRequest(final SharedPreferences preferences, final GoodieApi api, final CacheAdReqModel request, final String page, final String size, final AdvertisementsListener listener) {
        this.preferences = preferences;
        this.api = api;
        this.page = page;
        this.size = size;
        this.listener = listener;
        this.request = request;
    }
    
    @Override
    public void execute() {
        // Nothing is sent before this call. The cookie is read from the preferences on each
        // execute(), not in the constructor, and each execute() creates a new Call.
        this.api.getAdvertisements(this.dataCookie(this.preferences), this.request, this.page, this.size).enqueue(new Callback<ResponseModel<AdvertisementsRespModel>>() {
            @Override
            public void onResponse(final Call<ResponseModel<AdvertisementsRespModel>> call, final Response<ResponseModel<AdvertisementsRespModel>> response) {
                // With no listener the response is dropped and its body is never read.
                if (AdvertisementsRequest.this.listener != null) {
                    try {
                        // The 401 check runs before any body handling, so an unauthorized reply
                        // reaches onError and is never parsed.
                        if (response.code() == 401) {
                            AdvertisementsRequest.this.listener.onError(AdvertisementsRequest.this, new UnothorizedAdThrower());
                        }
                        else if (response.body() == null) {
                            // No parsed body: fall back to the error body
                            AdvertisementsRequest.this.listener.onSuccess(AdvertisementsRequest.this.parseResponse(response.errorBody().string()));
                        }
                        else {
                            // A reply with a converted body lands here. A non-401 error reply
                            // instead goes through parseResponse and also reaches onSuccess when
                            // that parse succeeds.
                            AdvertisementsRequest.this.listener.onSuccess(response.body());
                        }
                    }
                    catch (Exception e) {
                        // Any exception above ends here and is handed to onError. This includes
                        // errorBody() being null after a successful response with no body, or a
                        // failed parseResponse.
                        if (AdvertisementsRequest.this.listener != null) {
                            AdvertisementsRequest.this.listener.onError(AdvertisementsRequest.this, e);
                        }
                    }
                }
            }
            
            @Override
            public void onFailure(final Call<ResponseModel<AdvertisementsRespModel>> call, final Throwable t) {
                if (AdvertisementsRequest.this.listener != null) {
                    // Transport failures and failed conversion of the body arrive here, not in
                    // onResponse.
                    AdvertisementsRequest.this.listener.onError(AdvertisementsRequest.this, t);
                }
            }
        });
    }
    
    /**
     * onError gets this request object along with the Throwable.
     */
    public interface AdvertisementsListener
    {
        void onSuccess(final ResponseModel<AdvertisementsRespModel> response);
        
        void onError(final BaseRequest request, final Throwable error);
    }
}
