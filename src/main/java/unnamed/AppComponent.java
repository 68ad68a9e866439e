/*
 * Declares the injection entry points, one per class whose objects are created elsewhere and
 * passed in to have their dependencies filled. DaggerAppComponent implements each method by
 * handing the object to a matching members injector built when the component is constructed.
 */
package unnamed;

import com.mirotec.di.module.OkHttp3GlideModule;
import com.mirotec.service.AdCachService;
import com.mirotec.service.AdTrackService;
import com.mirotec.service.ConfigUpdateService;
import com.mirotec.service.OverlayService;
import com.mirotec.service.SendPushTokenService;
import com.mirotec.ui.activity.BaseActivity;
import com.mirotec.ui.fragment.BaseDialogFragment;
import com.mirotec.ui.fragment.BaseFragment;

public interface AppComponent {
    void injectGlideModule(OkHttp3GlideModule okHttp3GlideModule);

    void injectAdCachService(AdCachService adCachService);

    void injectAdTrackService(AdTrackService adTrackService);

    void injectConfigUpdateService(ConfigUpdateService configUpdateService);

    void injectOverlayService(OverlayService overlayService);

    void injectSendPushTokenService(SendPushTokenService sendPushTokenService);

    void injectBaseActivity(BaseActivity baseActivity);

    void injectBaseDialogFragment(BaseDialogFragment baseDialogFragment);

    void injectBaseFragment(BaseFragment baseFragment);
}
