/*
 * Checks ProfileActivity's profile picture flow, using ScreenTestBase's server and a SignedInUser.
 * The first test writes a 2400x1600 JPEG to disk and makes the content resolver answer the gallery
 * URI with a cursor whose only string is that file's path. It then goes through the storage
 * permission request, returns the pick result and waits until the stored profile image URL is
 * non-empty. The second test runs ImageCompressor directly on tiny PNG and JPEG files and sniffs
 * the leading bytes of each output to confirm the format is kept.
 */
package com.mirotec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.mirotec.MainThread;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLConnection;

import unnamed.AppPreferences;
import unnamed.ImageCompressor;

/** Job 2: once storage is allowed, a picture picked from the gallery is shrunk, uploaded and shown as the profile picture. */
public class ProfileActivityTest extends ScreenTestBase {
    @Test
    public void uploadsThePickedPictureAndShowsIt() throws Exception {
        SignedInUser user = new SignedInUser();
        final File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "holiday.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The picture is a real encoded JPEG file, so anything that decodes the picked path
            // finds valid image data.
            Bitmap.createBitmap(2400, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri picked = Uri.parse("content://gallery/images/7");
        // Every column lookup answers 0 and every string read answers the file's path, so
        // whichever column the activity asks for, it gets the path. moveToFirst always succeeds
        // and close does nothing.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(picked, new BaseCursor() {
            public boolean moveToFirst() {
                return true;
            }

            public int getColumnIndex(String column) {
                return 0;
            }

            public String getString(int column) {
                return photo.getAbsolutePath();
            }

            public void close() {
            }
        });
        // Registers the jpg extension so a MIME lookup for holiday.jpg yields image/jpeg.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");

        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        activity.profileImageFab.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // The permission request is also recorded as a started activity whose action is
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        shadowOf(activity).grantPermissions(asked.requestedPermissions);
        // Granting on the shadow and then calling onRequestPermissionsResult directly takes the
        // place of the user's answer. The single-entry result array matches the one requested
        // permission.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult delivers the picked URI to the activity as a RESULT_OK answer to the pick
        // intent.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The upload is asynchronous, so the test polls until the URL has been stored in the
        // user's preferences.
        MainThread.runUntil(() -> !TextUtils.isEmpty(AppPreferences.getUserProfileImageUrl(user.preferences)));

        String shown = AppPreferences.getUserProfileImageUrl(activity.preferences);
        // The expected URL swaps "user/" in server.userUrl() for "files/userimage-"; a userUrl
        // ending in user/42 gives a prefix ending in files/userimage-42.
        assertTrue(shown.startsWith(server.userUrl().replace("user/", "files/userimage-")));
        assertEquals(shown, user.load().profileImage);
        // A non-empty copy must also be left in the cache's images folder under the original file
        // name.
        assertTrue(new File(activity.getCacheDir(), "images/holiday.jpg").length() > 0);
    }

    /** Shrinks a picture so named and made, as ProfileActivity does before the upload; the type of the bytes that come out. */
    private static String shrunkType(String name, Bitmap.CompressFormat format) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        // guessContentTypeFromStream needs a stream that supports mark and reset, which
        // BufferedInputStream provides. It reads only the leading bytes to tell PNG from JPEG.
        try (InputStream in = new BufferedInputStream(new FileInputStream(new ImageCompressor(RuntimeEnvironment.getApplication()).compress(picture)))) {
            return URLConnection.guessContentTypeFromStream(in);
        }
    }

    @Test
    public void theShrunkPictureKeepsItsFormat() throws Exception {
        assertEquals("image/png", shrunkType("logo.png", Bitmap.CompressFormat.PNG));
        assertEquals("image/jpeg", shrunkType("holiday.jpg", Bitmap.CompressFormat.JPEG));
    }
}
