package com.mirotec.di.module;

import android.content.Context;

import com.mirotec.MainApplication;

import java.io.InputStream;

import unnamed.HttpClient;
import unnamed.HttpUrlLoader;
import unnamed.ImageLoader;
import unnamed.ImageLoaderBuilder;
import unnamed.ImageLoaderModule;
import unnamed.ImageUrl;

public class OkHttp3GlideModule implements ImageLoaderModule {
    public HttpClient registry;
    @Override
    public void applyOptions(Context context, ImageLoaderBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, ImageLoader imageLoader) {
        // Injection has to fill registry first, because the loader factory on the next line reads
        // it.
        MainApplication.fromContext(context).getAppComponent().injectGlideModule(this);
        imageLoader.register(ImageUrl.class, InputStream.class, new HttpUrlLoader.Factory(registry));
    }
}
