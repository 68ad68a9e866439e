package com.mirotec.ui.activity;

import com.mirotec.MainApplication;
import com.mirotec.MainThread;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.request.CreateUserReqModel;
import com.mirotec.network.request.LoginAnonymousReqModel;
import com.mirotec.network.request.UpdateUserProfileReqModel;
import com.mirotec.network.model.AddressModel;
import com.mirotec.network.response.UserAddressesRespModel;
import com.mirotec.network.response.UserProfileRespModel;

import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;

import server.StubServer;
import unnamed.AppPreferences;
import unnamed.BaseRequest;
import unnamed.CreateUserRequest;
import unnamed.LoginAnonymousRequest;
import unnamed.UpdateUserProfileTask;
import unnamed.UserAddressesRequest;
import unnamed.UserProfileTask;

/** A user of the stand-in server, signed in through the app's own requests; holds the app graph's prefs and api. */
public class SignedInUser extends BaseActivity {
    public SignedInUser() throws InterruptedException {
        MainApplication.getInstance().getAppComponent().injectBaseActivity(this);
        AppPreferences.setDeviceId(preferences, "device-" + System.nanoTime());
        LinkedBlockingQueue<Object> answers = new LinkedBlockingQueue<>();
        new CreateUserRequest(preferences, userApi, new CreateUserReqModel(AppPreferences.getDeviceId(preferences)), new CreateUserRequest.CreateUserCallback() {
            public void onSuccess9(ResponseModel<com.mirotec.network.response.CreateUserRespModel> r) {
                AppPreferences.setUserId(preferences, r.data.id);
                answers.add(r);
            }

            public void onError(BaseRequest request, Throwable t) {
                answers.add(t);
            }
        }).execute();
        MainThread.next(answers);
        new LoginAnonymousRequest(preferences, userApi, new LoginAnonymousReqModel(AppPreferences.getUserId(preferences)), new LoginAnonymousRequest.LoginAnonymousCallback() {
            public void onSuccess7(ResponseModel<com.mirotec.network.response.LoginRespModel> r) {
                AppPreferences.setToken(preferences, r.data.token);
                answers.add(r);
            }

            public void onError(BaseRequest request, Throwable t) {
                answers.add(t);
            }
        }).execute();
        MainThread.next(answers);
    }

    /** Registers email and password as the sign-up screen does, and opens the verify link of the mail when asked. */
    public SignedInUser withEmail(String email, String password, boolean verified) throws Exception {
        update(new UpdateUserProfileReqModel(AppPreferences.getUserId(preferences), null, null, null, email, null, null, password, false));
        AppPreferences.setEmail(preferences, email);
        AppPreferences.setPassword(preferences, password);
        if (verified) {
            String line = StubServer.log().stream().filter(l -> l.startsWith("verify link for " + email)).reduce((a, b) -> b).get();
            new URL(line.substring(line.indexOf("http"))).openStream().close();
            AppPreferences.setVerified(preferences, true);
        }
        return this;
    }

    public ResponseModel<UserProfileRespModel> update(UpdateUserProfileReqModel model) throws InterruptedException {
        LinkedBlockingQueue<ResponseModel<UserProfileRespModel>> answers = new LinkedBlockingQueue<>();
        new UpdateUserProfileTask(preferences, userApi, model, new UpdateUserProfileTask.UpdateUserProfileCallback() {
            public void onProfileUpdated(ResponseModel<UserProfileRespModel> r) {
                answers.add(r);
            }

            public void onError(BaseRequest request, Throwable t) {
            }
        }).execute();
        return MainThread.next(answers);
    }

    /** The profile as the server gives it on the next load (UserProfileTask). */
    public UserProfileRespModel load() throws InterruptedException {
        LinkedBlockingQueue<ResponseModel<UserProfileRespModel>> answers = new LinkedBlockingQueue<>();
        new UserProfileTask(preferences, userApi, new UserProfileTask.UserProfileCallback() {
            public void onSuccess(ResponseModel<UserProfileRespModel> r) {
                answers.add(r);
            }

            public void onError(BaseRequest request, Throwable t) {
            }
        }).execute();
        ResponseModel<UserProfileRespModel> r = MainThread.next(answers);
        return r == null ? null : r.data;
    }

    /** The first address as the server gives it on the next load (UserAddressesRequest). */
    public AddressModel address() throws InterruptedException {
        LinkedBlockingQueue<ResponseModel<UserAddressesRespModel>> answers = new LinkedBlockingQueue<>();
        new UserAddressesRequest(preferences, userApi, new UserAddressesRequest.UserAddressesListener() {
            public void onUserAddressesLoaded(ResponseModel<UserAddressesRespModel> r) {
                answers.add(r);
            }

            public void onError(BaseRequest request, Throwable t) {
            }
        }).execute();
        ResponseModel<UserAddressesRespModel> r = MainThread.next(answers);
        return r.data.addresses.isEmpty() ? null : r.data.addresses.get(0);
    }
}
