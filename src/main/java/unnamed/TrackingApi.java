/*
 * Declares the two Retrofit endpoints of the tracking service: authenticate, which sends an x-time
 * header with a request model, and trackStore, which posts collected data with the session Cookie.
 */
package unnamed;

import com.mirotec.network.EmptyModel;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.AuthReqModel;
import com.mirotec.network.request.DataCollectionReqModel;
import com.mirotec.network.response.AuthRespModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface TrackingApi {
    @POST("V1.3/do/auth")
    Call<ResponseModel<AuthRespModel>> authenticate(@Header("x-time") String time, @Body AuthReqModel authReqModel);

    @POST("V1.3/track/store")
    Call<ResponseModel<EmptyModel>> trackStore(@Header("Cookie") String cookie, @Body DataCollectionReqModel dataCollectionReqModel);
}
