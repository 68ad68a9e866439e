/*
 * Serves files packed in the app's assets to other components through content URIs. Only
 * openAssetFile does real work; query, getType, insert, update and delete return null or zero.
 * onCreate must run first, because it fetches the AssetManager that openAssetFile relies on.
 */
package com.mirotec.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Nullable;

import java.io.FileNotFoundException;
import java.io.IOException;

public class AssetsProvider extends ContentProvider {

	/**
	 * Base URI for this provider; callers append an asset path to it.
	 */
	public static final Uri ASSETS_URI = Uri.parse("content://de.mercury.assets");

	private AssetManager assetManager;

	@Override
	public boolean onCreate() {
		Context context = getContext();
		if (context != null) {
			assetManager = context.getAssets();
		}
		// Returning false reports to the platform that the provider could not start, which happens
		// when there is no context or no asset manager.
		return assetManager != null;
	}

	@Nullable
	@Override
	public Cursor query(Uri uri,
						String[] projection,
						String selection,
						String[] selectionArgs,
						String sortOrder) {
		return null;
	}

	@Nullable
	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Nullable
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri,
					  String selection,
					  String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri,
					  ContentValues values,
					  String selection,
					  String[] selectionArgs) {
		return 0;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		// the asset path is the URI path without its leading slash
		String path = uri.getPath().substring(1);
		// For example, a URI path of "/sounds/ring.mp3" becomes the asset name "sounds/ring.mp3".
		try {
			// openFd only succeeds for assets stored uncompressed in the package; a compressed
			// asset throws IOException.
			return assetManager.openFd(path);
		} catch (IOException ignore) {
			// Any IOException is rewrapped as the FileNotFoundException that openAssetFile
			// declares, with the full URI in the message.
			throw new FileNotFoundException("No asset found: " + uri);
		}
	}

}
