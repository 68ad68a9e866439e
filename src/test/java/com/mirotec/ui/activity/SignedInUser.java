/*
 * Builds a signed-in anonymous user straight through the app's request classes, with no screen
 * involved. The object injects itself like an activity to get the preferences and userApi. It then
 * gives the device a fresh ANDROID_ID, creates the user, logs in anonymously, and saves the id,
 * token and referrer as the intro would. ask turns each callback-style request into a blocking
 * call by passing a proxy callback that puts the answer into a queue. withEmail, load and address
 * build on ask for later steps of a test.
 */
package com.mirotec.ui.activity;

import android.provider.Settings;

import com.mirotec.MainApplication;
import com.mirotec.MainThread;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.model.AddressModel;
import com.mirotec.network.request.CreateUserReqModel;
import com.mirotec.network.request.LoginAnonymousReqModel;
import com.mirotec.network.request.UpdateUserProfileReqModel;
import com.mirotec.network.response.CreateUserRespModel;
import com.mirotec.network.response.LoginRespModel;
import com.mirotec.network.response.UserAddressesRespModel;
import com.mirotec.network.response.UserProfileRespModel;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Function;

import server.StubServer;
import unnamed.AppPreferences;
import unnamed.BaseRequest;
import unnamed.CreateUserRequest;
import unnamed.LoginAnonymousRequest;
import unnamed.UpdateUserProfileTask;
import unnamed.UserAddressesRequest;
import unnamed.UserProfileTask;

/**
 * A new user of the stand-in server on a device of its own, signed in anonymously through the
 * intro's requests and kept as the intro keeps it; holds the app graph's prefs and api.
 */
public class SignedInUser extends BaseActivity {
    public SignedInUser() throws InterruptedException {
        MainApplication.getInstance().getAppComponent().injectBaseActivity(this);
        // nanoTime gives each instance its own device id, so users created in different tests are
        // new users on the server.
        String device = "device-" + System.nanoTime();
        Settings.Secure.putString(MainApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        AppPreferences.setDeviceId(preferences, device);
        ResponseModel<CreateUserRespModel> created = ask(CreateUserRequest.CreateUserCallback.class, c -> new CreateUserRequest(preferences, userApi,
                new CreateUserReqModel(AppPreferences.getDeviceId(preferences)), c));
        AppPreferences.setUserId(preferences, created.data.id);
        // The anonymous login takes the id just returned by the create request, so the two
        // requests must run in this order.
        ResponseModel<LoginRespModel> login = ask(LoginAnonymousRequest.LoginAnonymousCallback.class, c -> new LoginAnonymousRequest(preferences, userApi,
                new LoginAnonymousReqModel(created.data.id), c));
        AppPreferences.setAnonymous(preferences, true);
        AppPreferences.setToken(preferences, login.data.token);
        AppPreferences.setReferer(preferences, login.data.referrer);
    }

    /** Runs one of the app's requests; its answer, or null when it ends in onError. */
    @SuppressWarnings("unchecked")
    public <C, R> R ask(Class<C> callback, Function<C, BaseRequest> request) throws InterruptedException {
        // The queue doubles as a marker: a callback call without exactly one argument adds the
        // queue itself, and ask turns that into null.
        LinkedBlockingQueue<Object> answers = new LinkedBlockingQueue<>();
        request.apply((C) Proxy.newProxyInstance(callback.getClassLoader(), new Class<?>[]{callback}, (proxy, method, args) -> {
            // Example: onSuccess(response) queues the response, while an error callback with no
            // arguments or with two arguments queues the marker. Every proxied method returns
            // null.
            answers.add(args != null && args.length == 1 ? args[0] : answers);
            return null;
        })).execute();
        // Only the first answer is taken, so a later callback call on the same request stays in
        // this local queue and is never read.
        Object answer = MainThread.next(answers);
        return answer == answers ? null : (R) answer;
    }

    /** Registers email and password as the sign-up screen does, and opens the verify link of the mail when asked. */
    public SignedInUser withEmail(String email, String password, boolean verified) throws Exception {
        // The profile update sends the email and password with the user id; its answer is not
        // checked.
        ask(UpdateUserProfileTask.UpdateUserProfileCallback.class, c -> new UpdateUserProfileTask(preferences, userApi,
                new UpdateUserProfileReqModel(AppPreferences.getUserId(preferences), null, null, null, email, null, null, password, false), c));
        AppPreferences.setAnonymous(preferences, false);
        AppPreferences.setEmail(preferences, email);
        AppPreferences.setPassword(preferences, password);
        if (verified) {
            // reduce((a, b) -> b) keeps the last matching log line, so a resent mail wins. get()
            // throws when no mail for this email was logged, and the URL is everything from the
            // first "http".
            String line = StubServer.log().stream().filter(l -> l.startsWith("verify link for " + email)).reduce((a, b) -> b).get();
            new URL(line.substring(line.indexOf("http"))).openStream().close();
            AppPreferences.setVerified(preferences, true);
        }
        return this;
    }

    /** The profile as the server gives it on the next load (UserProfileTask). */
    public UserProfileRespModel load() throws InterruptedException {
        ResponseModel<UserProfileRespModel> r = ask(UserProfileTask.UserProfileCallback.class, c -> new UserProfileTask(preferences, userApi, c));
        // When the request ends in onError, ask returns null and this line throws a
        // NullPointerException.
        return r.data;
    }

    /** The first address as the server gives it on the next load (UserAddressesRequest), or null. */
    public AddressModel address() throws InterruptedException {
        ResponseModel<UserAddressesRespModel> r = ask(UserAddressesRequest.UserAddressesListener.class, c -> new UserAddressesRequest(preferences, userApi, c));
        // Only the first address is returned; an empty list gives null.
        return r.data.addresses.isEmpty() ? null : r.data.addresses.get(0);
    }
}
