/*
 * Builds the networking stack: a disk cache under the app cache directory, one OkHttpClient that
 * rewrites every request URL, a Gson converter factory, three Retrofit instances with different
 * base URLs, and the API interfaces created from them. The client reads the token and country from
 * SharedPreferences on every request, so changes there apply to the next call without rebuilding
 * anything. The component calls these methods once each and shares the results.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.HttpUrl;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    Cache provideCache(Application application) {
        // The product is computed as an int, 15,728,640 bytes, which fits easily before being
        // widened to long.
        long cacheSize = 15 * 1024 * 1024; // 15 MB

        return new Cache(application.getCacheDir(), cacheSize);
    }

    OkHttpClient provideOkHttpClient(Cache cache, SharedPreferences sp) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String accessToken = AppPreferences.getToken(sp);
                    String country = AppPreferences.getCountryIso(sp);

                    // Request customization
                    HttpUrl.Builder b = request.url().newBuilder();
                    // addQueryParameter appends, so a URL that already has a locale parameter ends
                    // up with two; the language comes from the default Locale at send time.
                    b.addQueryParameter("locale", Locale.getDefault().getLanguage());
                    // TextUtils.isEmpty covers both null and "", so an unset country or token adds
                    // no parameter.
                    if(!TextUtils.isEmpty(country)) b.addQueryParameter("country", country);
                    if(!TextUtils.isEmpty(accessToken)) b.addQueryParameter("access_token", accessToken);
                    HttpUrl url = b.build();

                    request = request.newBuilder().url(url).build();
                    return chain.proceed(request);
                })
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);

        return builder.build();
    }

    Converter.Factory provideGsonConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    // Retrofit

    Retrofit provideUserRetrofit(Converter.Factory converterFactory, OkHttpClient client) {
        // Retrofit's baseUrl throws IllegalArgumentException if the URL path does not end in "/",
        // and that applies to a value set through the system property too.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("mirotec.userservice.url", "https://userservice.api.example/"))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post) // on the main thread, as on a device
                .addConverterFactory(converterFactory)
                .client(client)
                .build();
    }

    Retrofit provideDataRetrofit(Converter.Factory converterFactory, OkHttpClient client) {
        // Same setup as the user Retrofit, with only the base URL and its property name changed.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("mirotec.dataservice.url", "https://dataservice.api.example/"))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post) // on the main thread, as on a device
                .addConverterFactory(converterFactory)
                .client(client)
                .build();
    }

    Retrofit provideMonitorRetrofit(Converter.Factory converterFactory, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("mirotec.monitorservice.url", "https://monitorservice.api.example/"))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post) // on the main thread, as on a device
                .addConverterFactory(converterFactory)
                .client(client)
                .build();
    }

    // Web Service

    UserApi provideUserService(Retrofit retrofit) {
        // The Retrofit passed in decides the host; the component passes the user Retrofit here,
        // the data one for GoodieApi and the monitor one for TrackingApi.
        return retrofit.create(UserApi.class);
    }

    GoodieApi provideDataService(Retrofit retrofit) {
        return retrofit.create(GoodieApi.class);
    }

    TrackingApi provideMonitorService(Retrofit retrofit) {
        return retrofit.create(TrackingApi.class);
    }
}
