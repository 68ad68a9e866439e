/*
 * Declares the Retrofit endpoints for user accounts: authentication and login, profile, addresses,
 * goodies and orders, password reset, SMS verification, settings and image upload. Each method
 * returns an unexecuted Call that the caller must execute or enqueue. Every relative path starts
 * with V1.2/. Every method except authenticate sends the session cookie in a Cookie header, and
 * authenticate sends an x-time header instead.
 */
package unnamed;

import com.mirotec.network.EmptyModel;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.model.AddressModel;
import com.mirotec.network.request.AuthReqModel;
import com.mirotec.network.request.CreateUserAddressReqModel;
import com.mirotec.network.request.CreateUserReqModel;
import com.mirotec.network.request.ForceUpdateReqModel;
import com.mirotec.network.request.LoginAnonymousReqModel;
import com.mirotec.network.request.LoginEmailReqModel;
import com.mirotec.network.request.LoginFacebookReqModel;
import com.mirotec.network.request.LoginGoogleReqModel;
import com.mirotec.network.request.PostGoodieOrderReqModel;
import com.mirotec.network.request.RefererReqModel;
import com.mirotec.network.request.RequestResetPasswordReqModel;
import com.mirotec.network.request.ResetPasswordReqModel;
import com.mirotec.network.request.SendSmsReqModel;
import com.mirotec.network.request.SendUserSettingsReqModel;
import com.mirotec.network.request.UpdateUserProfileReqModel;
import com.mirotec.network.request.VerifySmsReqModel;
import com.mirotec.network.response.AuthRespModel;
import com.mirotec.network.response.CreateUserRespModel;
import com.mirotec.network.response.ForceUpdateRespModel;
import com.mirotec.network.response.GoodiesRespModel;
import com.mirotec.network.response.LoginRespModel;
import com.mirotec.network.response.OrderNewGoodieRespModel;
import com.mirotec.network.response.RequestResetPasswordRespModel;
import com.mirotec.network.response.SendSmsRespModel;
import com.mirotec.network.response.UserAddressesRespModel;
import com.mirotec.network.response.UserPointBalanceRespModel;
import com.mirotec.network.response.UserProfileImageUploadRespModel;
import com.mirotec.network.response.UserProfileRespModel;
import com.mirotec.network.response.VerifySmsRespModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

import okhttp3.MultipartBody;

public interface UserApi {
    /**
     * Same request shape as authenticate in GoodieApi and TrackingApi, but on the V1.2 path.
     */
    @POST("V1.2/do/auth")
    Call<ResponseModel<AuthRespModel>> authenticate(@Header("x-time") String time, @Body AuthReqModel authReqModel);

    /**
     * Answers with the single created AddressModel, whereas updateUserAddress answers with the
     * address list model.
     */
    @POST("V1.2/user/address")
    Call<ResponseModel<AddressModel>> createUserAddress(@Header("Cookie") String cookie, @Body CreateUserAddressReqModel createUserAddressReqModel);

    /**
     * Four verbs share V1.2/user: POST here creates a user, GET reads it, PUT updates the profile
     * and DELETE removes it.
     */
    @POST("V1.2/user")
    Call<ResponseModel<CreateUserRespModel>> createUser(@Header("Cookie") String cookie, @Body CreateUserReqModel createUserReqModel);

    /**
     * With Call<Void> any response body is discarded, so callers learn the outcome only from the
     * status code or a failure.
     */
    @DELETE("V1.2/user")
    Call<Void> deleteUser(@Header("Cookie") String cookie);

    /**
     * Same path as createUserAddress. The GET verb returns the list, and no body is sent.
     */
    @GET("V1.2/user/address")
    Call<ResponseModel<UserAddressesRespModel>> getUserAddresses(@Header("Cookie") String cookie);

    @POST("V1.2/forceupdate/check")
    Call<ResponseModel<ForceUpdateRespModel>> checkForceUpdate(@Header("Cookie") String cookie, @Body ForceUpdateReqModel forceUpdateReqModel);

    @GET("V1.2/goodies")
    Call<ResponseModel<GoodiesRespModel>> getGoodies(@Header("Cookie") String cookie);

    @GET("V1.2/user")
    Call<ResponseModel<UserProfileRespModel>> getUser(@Header("Cookie") String cookie);

    @GET("V1.2/user/points/balance")
    Call<ResponseModel<UserPointBalanceRespModel>> getPointBalance(@Header("Cookie") String cookie);

    /**
     * The four login methods differ only in path and request model, and all four answer with
     * LoginRespModel.
     */
    @POST("V1.2/authenticate/anonymous")
    Call<ResponseModel<LoginRespModel>> loginAnonymous(@Header("Cookie") String cookie, @Body LoginAnonymousReqModel loginAnonymousReqModel);

    @POST("V1.2/authenticate/email")
    Call<ResponseModel<LoginRespModel>> loginEmail(@Header("Cookie") String cookie, @Body LoginEmailReqModel loginEmailReqModel);

    @POST("V1.2/authenticate/facebook")
    Call<ResponseModel<LoginRespModel>> loginFacebook(@Header("Cookie") String cookie, @Body LoginFacebookReqModel loginFacebookReqModel);

    @POST("V1.2/authenticate/google")
    Call<ResponseModel<LoginRespModel>> loginGoogle(@Header("Cookie") String cookie, @Body LoginGoogleReqModel loginGoogleReqModel);

    /**
     * Like deleteUser, logout reports only its status, because its body type is Void.
     */
    @GET("V1.2/user/logout")
    Call<Void> logout(@Header("Cookie") String cookie);

    @POST("V1.2/user/order")
    Call<ResponseModel<OrderNewGoodieRespModel>> orderGoodie(@Header("Cookie") String cookie, @Body PostGoodieOrderReqModel postGoodieOrderReqModel);

    @POST("V1.2/user/referrer")
    Call<ResponseModel<EmptyModel>> submitReferrer(@Header("Cookie") String cookie, @Body RefererReqModel refererReqModel);

    /**
     * Only this step answers with its own response model. resetPassword below answers with
     * EmptyModel.
     */
    @POST("V1.2/user/requestPasswordReset")
    Call<ResponseModel<RequestResetPasswordRespModel>> requestPasswordReset(@Header("Cookie") String cookie, @Body RequestResetPasswordReqModel requestResetPasswordReqModel);

    @POST("V1.2/user/passwordReset")
    Call<ResponseModel<EmptyModel>> resetPassword(@Header("Cookie") String cookie, @Body ResetPasswordReqModel resetPasswordReqModel);

    @POST("V1.2/sms/send")
    Call<ResponseModel<SendSmsRespModel>> sendSms(@Header("Cookie") String cookie, @Body SendSmsReqModel sendSmsReqModel);

    @POST("V1.2/settings")
    Call<ResponseModel<EmptyModel>> sendSettings(@Header("Cookie") String cookie, @Body SendUserSettingsReqModel sendUserSettingsReqModel);

    @PUT("V1.2/user/favoritegoodie/{goodie_id}")
    Call<ResponseModel<EmptyModel>> addFavoriteGoodie(@Header("Cookie") String cookie, @Path("goodie_id") String goodieId);

    /**
     * addressId fills the path and the whole AddressModel is sent as the body.
     */
    @PUT("V1.2/user/address/{address_id}")
    Call<ResponseModel<UserAddressesRespModel>> updateUserAddress(@Header("Cookie") String cookie, @Path("address_id") String addressId, @Body AddressModel addressModel);

    @PUT("V1.2/user")
    Call<ResponseModel<UserProfileRespModel>> updateUserProfile(@Header("Cookie") String cookie, @Body UpdateUserProfileReqModel updateUserProfileReqModel);

    @Multipart
    @POST("V1.2/upload/userimage")
    Call<ResponseModel<UserProfileImageUploadRespModel>> uploadUserImage(@Header("Cookie") String cookie, @Part MultipartBody.Part imagePart);

    /**
     * Each of verifySms and sendSms uses its own request and response models.
     */
    @POST("V1.2/sms/verify")
    Call<ResponseModel<VerifySmsRespModel>> verifySms(@Header("Cookie") String cookie, @Body VerifySmsReqModel verifySmsReqModel);
}
