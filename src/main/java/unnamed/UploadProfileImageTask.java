/*
 * Uploads one multipart image part through UserApi.uploadUserImage under the userCookie value and
 * reports the UserProfileImageUploadRespModel reply through an UploadProfileImageCallback. execute
 * only enqueues; Retrofit later invokes onFailure for transport errors or onResponse for any HTTP
 * reply. A 401 goes to onError as an UnothorizedUserThrower, and other replies go to
 * onProfileImageUploaded.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mirotec.network.ResponseModel;
import com.mirotec.network.response.UserProfileImageUploadRespModel;
import com.mirotec.util.UnothorizedUserThrower;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.MultipartBody;

public class UploadProfileImageTask extends BaseRequest {
    public interface UploadProfileImageCallback {
        void onProfileImageUploaded(ResponseModel<UserProfileImageUploadRespModel> successResponse);
        void onError(BaseRequest request, Throwable error);
    }

    private SharedPreferences prefs;
    private UserApi api;
    /**
     * Null is allowed; the upload still runs but its outcome is dropped.
     */
    private UploadProfileImageCallback callback;
    /**
     * Sent as given each time execute runs; the task does not read or check it.
     */
    private MultipartBody.Part image;

    /**
     * Takes callback before image, unlike the other tasks here, which put the callback last.
     */
    public UploadProfileImageTask(SharedPreferences prefs, UserApi api, UploadProfileImageCallback callback, MultipartBody.Part image) {
        this.prefs = prefs;
        this.api = api;
        this.callback = callback;
        this.image = image;
    }

    @Override
    public void execute() {
        // A second execute enqueues a second upload of the same part.
        api.uploadUserImage(userCookie(prefs), image).enqueue(new Callback<ResponseModel<UserProfileImageUploadRespModel>>() {
            @Override
            public void onFailure(Call<ResponseModel<UserProfileImageUploadRespModel>> call, Throwable t) {
                // Reached for connection errors or a reply that cannot be converted; no status
                // code is available here.
                if(callback != null)
                    callback.onError(UploadProfileImageTask.this, t);
            }

            @Override
            public void onResponse(Call<ResponseModel<UserProfileImageUploadRespModel>> call, Response<ResponseModel<UserProfileImageUploadRespModel>> response) {
                if(callback != null) {
                    try {
                        // Checked before the body, so an unauthorized upload never reaches
                        // onProfileImageUploaded.
                        if (response.code() == 401)
                            callback.onError(UploadProfileImageTask.this, new UnothorizedUserThrower());
                        else if (response.body() == null) {
                            // Non-success replies have a null body, so the error body is parsed
                            // and passed to onProfileImageUploaded like a normal reply.
                            ResponseModel<UserProfileImageUploadRespModel> errorResponse = parseResponse(response.errorBody().string());
                            callback.onProfileImageUploaded(errorResponse);
                        } else callback.onProfileImageUploaded(response.body());
                    } catch (Exception e) {
                        // Parse failures, a missing error body, or an exception inside onProfileImageUploaded
                        // all arrive as onError with that exception.
                        if (callback != null)
                            callback.onError(UploadProfileImageTask.this, e);
                    }
                }
            }
        });
    }
}
