/*
 * Glide module that sends Glide's URL image loads through OkHttp. registerComponents first asks
 * the app's Dagger component to fill the public registry field, then builds the OkHttp loader
 * factory from it, so injection must happen before the factory is created.
 */
package com.mirotec.di.module;

import android.content.Context;

import com.mirotec.MainApplication;

import java.io.InputStream;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import okhttp3.OkHttpClient;

public class OkHttp3GlideModule implements GlideModule {
    public OkHttpClient registry;
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide imageLoader) {
        MainApplication.fromContext(context).getAppComponent().injectGlideModule(this);
        // Replaces Glide's default loader for GlideUrl with one backed by the injected OkHttp
        // client.
        imageLoader.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(registry));
    }
}
