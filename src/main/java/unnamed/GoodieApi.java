/*
 * Declares the Retrofit endpoints for advertisements, stock checks, order history, push
 * registration, FAQs, news, configuration, interests and a count. Each method returns an
 * unexecuted Call that the caller must execute or enqueue. Relative paths start with V1.3/ and
 * resolve against the base URL of the Retrofit that creates the interface. Every method except
 * fetchUrl and authenticate sends the session cookie in a Cookie header, and authenticate sends an
 * x-time header instead.
 */
package unnamed;

import com.mirotec.network.EmptyModel;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.AuthReqModel;
import com.mirotec.network.request.CacheAdReqModel;
import com.mirotec.network.request.CheckGoodieStockReqModel;
import com.mirotec.network.request.GetOrderedGoodiesReqModel;
import com.mirotec.network.request.SendPushTokenReqModel;
import com.mirotec.network.response.AdvertisementsRespModel;
import com.mirotec.network.response.AuthRespModel;
import com.mirotec.network.response.CheckGoodieStockRespModel;
import com.mirotec.network.response.ConfigurationRespModel;
import com.mirotec.network.response.FAQsRespModel;
import com.mirotec.network.response.InterestResponseModel;
import com.mirotec.network.response.NewsFeedRespModel;
import com.mirotec.network.response.OrderedGoodieRespModel;
import com.mirotec.network.response.UnicefCountRespModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface GoodieApi {
    @GET
    Call<ResponseBody> fetchUrl(@Url String url);

    @POST("V1.3/do/auth")
    Call<ResponseModel<AuthRespModel>> authenticate(@Header("x-time") String time, @Body AuthReqModel authReqModel);

    /**
     * page and size are URL-encoded into the path, while the CacheAdReqModel is converted into the
     * request body. AdvertisementsRequest calls this method.
     */
    @POST("V1.3/ads/{page}/{size}")
    Call<ResponseModel<AdvertisementsRespModel>> getAdvertisements(@Header("Cookie") String cookie, @Body CacheAdReqModel cacheAdReqModel, @Path("page") String page, @Path("size") String size);

    @POST("V1.3/goodie/stockcheck")
    Call<ResponseModel<CheckGoodieStockRespModel>> checkGoodieStock(@Header("Cookie") String cookie, @Body CheckGoodieStockReqModel checkGoodieStockReqModel);

    /**
     * The path name is numberofdata, and the numberOfData parameter binds to it only through the
     * annotation.
     */
    @POST("V1.3/orderhistory/{page}/{numberofdata}")
    Call<ResponseModel<OrderedGoodieRespModel>> getOrderedGoodies(@Header("Cookie") String cookie, @Body GetOrderedGoodiesReqModel getOrderedGoodiesReqModel, @Path("page") String page, @Path("numberofdata") String numberOfData);

    @POST("V1.3/save/registrationkey")
    Call<ResponseModel<EmptyModel>> saveRegistrationKey(@Header("Cookie") String cookie, @Body SendPushTokenReqModel sendPushTokenReqModel);

    /**
     * GET requests here carry no body, so every input travels in the path or the Cookie header.
     */
    @GET("V1.3/faqs/{language_code}")
    Call<ResponseModel<FAQsRespModel>> getFaqs(@Header("Cookie") String cookie, @Path("language_code") String languageCode);

    /**
     * Segments fill in the order page, size, country. A slash inside a value is encoded, not split
     * into extra segments.
     */
    @GET("V1.3/news/{page}/{size}/{country}")
    Call<ResponseModel<NewsFeedRespModel>> getNews(@Header("Cookie") String cookie, @Path("page") String page, @Path("size") String size, @Path("country") String country);

    @GET("V1.3/get/configs")
    Call<ResponseModel<ConfigurationRespModel>> getConfigs(@Header("Cookie") String cookie);

    @GET("V1.3/interests/{language_code}")
    Call<ResponseModel<InterestResponseModel>> getInterests(@Header("Cookie") String cookie, @Path("language_code") String languageCode);

    @GET("V1.3/unicef/count")
    Call<ResponseModel<UnicefCountRespModel>> getUnicefCount(@Header("Cookie") String cookie);
}
