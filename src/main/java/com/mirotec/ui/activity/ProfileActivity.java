/*
 * Shows the user's profile: stat counters, a three-tab pager and an avatar that can be replaced
 * from the gallery. The avatar button checks storage permission, asking with request code 3 if
 * needed, then opens the picker with request code 1. onActivityResult turns the picked URI into a
 * file path, and uploadProfileImage compresses the file and sends it as the multipart part
 * "user_image" through UploadProfileImageTask. When the upload succeeds, onProfileImageUploaded
 * stores the returned URL and reloads the avatar from it. At creation a local "profile_image.jpg"
 * is shown and uploaded when no URL is stored yet; the counters are refreshed on every resume.
 */
package com.mirotec.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.enums.MiroTecInfoTypeEnum;
import com.mirotec.network.response.UserProfileImageUploadRespModel;
import com.mirotec.ui.fragment.MiroTecInfoDialogFragment;
import com.mirotec.ui.fragment.InterestsFragment;
import com.mirotec.ui.fragment.OrderedGoodiesFragment;
import com.mirotec.ui.fragment.ProfileFragment;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import unnamed.AppPreferences;
import unnamed.ImageCompressor;
import com.bumptech.glide.Glide;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import unnamed.NetworkUtils;
import unnamed.UploadProfileImageTask;

public class ProfileActivity extends BaseActivity implements UploadProfileImageTask.UploadProfileImageCallback {

    /**
     * Optional binding: it stays null when the layout has no view with this id.
     */
    @Nullable
    @BindView(R.id.profile_avatar_imageview)
    ImageView profileImage;

    @Nullable
    @BindView(R.id.profile_avatar_button)
    FloatingActionButton profileImageFab;

    @Nullable
    @BindView(R.id.profile_text_calls)
    TextView calls;

    @Nullable
    @BindView(R.id.profile_text_days)
    TextView days;

    @Nullable
    @BindView(R.id.profile_text_friends)
    TextView friends;

    @Nullable
    @BindView(R.id.profile_text_points)
    public TextView points;

    /**
     * Required bindings; binding fails when the layout lacks these ids.
     */
    @BindView(R.id.app_toolbar)
    Toolbar toolbar;
    @BindView(R.id.profile_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;

    /**
     * Each of these three fragments is created once per activity instance, and
     * ProfileTabAdapter.getItem hands out these same instances instead of building new ones.
     */
    private ProfileFragment profileFragment = ProfileFragment.newInstance();
    private InterestsFragment interestsFragment = InterestsFragment.newInstance();
    private OrderedGoodiesFragment orderedGoodiesFragment = OrderedGoodiesFragment.newInstance();

    /**
     * Builds the path inside the app-private "imageDir" directory, which getDir creates if it is
     * absent; whether the file itself exists is left to the callers.
     */
    public static File getImageFile(final Context context, final String imageName) {
        final ContextWrapper cw = new ContextWrapper(context);

        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        Log.d("DIR:", String.valueOf(directory));

        File imageFile = new File(directory, imageName);

        return imageFile;
    }

    private void openImagePicker() {
        // Request code 1 is the value onActivityResult checks for the picked image.
        Intent openImagePickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(openImagePickerIntent, 1);
    }

    private void uploadProfileImage(File image) throws IOException {
        File newImage;

        // The extension check is case-sensitive, so "/sdcard/a.png" passes but "IMG.JPG" gets the
        // incompatible-file toast and nothing is uploaded.
        if (!image.getAbsolutePath().endsWith(".jpeg") && !image.getAbsolutePath().endsWith(".jpg") && !image.getAbsolutePath().endsWith(".png")) {
            Toast.makeText(this, R.string.incompatible_file, Toast.LENGTH_SHORT).show();
        } else {
            newImage = new ImageCompressor(this).compress(image);
            // The MIME type comes from the original file's extension, while the request body is
            // the compressed file; for example "a.png" gives "png" and then "image/png".
            String type = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(image).toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
            RequestBody requestFile = RequestBody.create(MediaType.parse(type), newImage);
            MultipartBody.Part body = MultipartBody.Part.createFormData("user_image", newImage.getName(), requestFile);

            // Without a connection the request is not sent and no message is shown.
            if (NetworkUtils.isNetworkConnected(this)) {
                UploadProfileImageTask task = new UploadProfileImageTask(preferences, userApi, this, body);
                executeRequest(task, false);
            }
        }
    }

    /**
     * imageUrl can be a remote URL or a local absolute path; isPermanent=true skips Glide's memory
     * cache, and the placeholder shows until the image loads.
     */
    private void loadProfileImage(final String imageUrl, final boolean isPermanent, final DiskCacheStrategy cacheStrategy) {
        Glide
                .with(this)
                .load(imageUrl)
                .diskCacheStrategy(cacheStrategy)
                .skipMemoryCache(isPermanent)
                .placeholder(R.drawable.com_facebook_profile_picture_blank_square)
                .into(profileImage);
    }

    @Override
    public void onProfileImageUploaded(ResponseModel<UserProfileImageUploadRespModel> response) {
        // A null or failed response changes nothing.
        if (response != null && response.isSuccess) {
            // Once a URL is stored, later onCreate calls take the branch that loads from the URL,
            // not the local file.
            AppPreferences.setUserProfileImageUrl(preferences, response.data.profileImage);
            loadProfileImage(AppPreferences.getUserProfileImageUrl(preferences), false, DiskCacheStrategy.ALL);
            ContextWrapper cw = new ContextWrapper(this);

            // Deletion of the local image directory is attempted after the server copy is in use.
            File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);

            if (directory.exists()) {
                directory.delete();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the picker (request code 1) are handled; a cancelled pick is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                if (data != null) {
                    Uri imageUri = data.getData();
                    String[] imagePathColumn = new String[]{MediaStore.Images.Media.DATA};
                    // The picked content URI is resolved to a filesystem path through the
                    // MediaStore DATA column; a null cursor or a failed read is caught below and
                    // shown as a general error.
                    Cursor cursor = getContentResolver().query(imageUri, imagePathColumn, null, null, null);

                    String imagePath;
                    try {
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(imagePathColumn[0]);
                        imagePath = cursor.getString(columnIndex);
                    } finally {
                        // The cursor is closed in finally, so it is released even when reading the
                        // path throws.
                        cursor.close();
                    }

                    File image = new File(imagePath);
                    uploadProfileImage(image);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showGeneralError();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read now and checked at the end of onCreate for the post-login flag.
        Bundle extras = getIntent().getExtras();

        setContentView(R.layout.activity_profile);

        bindViews();
        getNavigationView();

        // Setup of the toolbar
        setupToolbar(toolbar, "");

        getSupportActionBar().setTitle(R.string.profile_view_profile_title);

        viewPager.setAdapter(new ProfileTabAdapter(getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(0);
        tabLayout.setupWithViewPager(viewPager);

        // Profile image
        profileImageFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Storage permission is needed before picking; when it is missing, the request
                // uses code 3, which onRequestPermissionsResult matches to open the picker once
                // granted.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    if (ActivityCompat.shouldShowRequestPermissionRationale(ProfileActivity.this, Manifest.permission.CALL_PHONE)) {
                    }

                    ActivityCompat.requestPermissions(ProfileActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                } else {
                    openImagePicker();
                }
            }
        });

        // Load the user profile image
        if (getImageFile(this, "profile_image.jpg").exists() && TextUtils.isEmpty(AppPreferences.getUserProfileImageUrl(preferences))) {
            // Reached when a local "profile_image.jpg" exists but no URL is stored: it is shown
            // from disk at once and then uploaded.
            loadProfileImage(getImageFile(this, "profile_image.jpg").getAbsolutePath(), false, DiskCacheStrategy.ALL);
            try {
                uploadProfileImage(getImageFile(this, "profile_image.jpg"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Otherwise the stored URL is loaded, which may be empty, leaving the placeholder.
            loadProfileImage(AppPreferences.getUserProfileImageUrl(preferences), false, DiskCacheStrategy.ALL);
        }

        // The prompt appears only when arriving from login or registration with a profile
        // percentage below 100; it can be dismissed.
        if (extras != null && extras.getBoolean("fromLoginOrRegister")) {
            if (AppPreferences.getProfilePercentage(preferences) < 100) {
                MiroTecInfoDialogFragment dialog = MiroTecInfoDialogFragment.newInstance(
                        MiroTecInfoTypeEnum.message_positive,
                        getString(R.string.profile_complete_profile_for_points_label),
                        android.R.string.ok,
                        0,
                        0);
                dialog.setCancelable(true);
                dialog.show(getSupportFragmentManager(), "info_complete_profile_to_gain");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            case R.id.menu_settings:
                openActivity(SettingsActivity.class, null, false);
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 3:

                // Only a grant opens the picker; a denial or an empty result array does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                }

                break;

            default:

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Counters use the default locale's grouping, e.g. 1234 becomes "1,234" under an English
        // locale.
        days.setText(String.format(Locale.getDefault(), "%,d", AppPreferences.getProgressDay(preferences)));
        calls.setText(String.format(Locale.getDefault(), "%,d", AppPreferences.getCallCount(preferences)));
        friends.setText(String.format(Locale.getDefault(), "%,d", AppPreferences.getProgressFriends(preferences)));
        // Points additionally replace commas with dots, so 12345 under an English locale shows as
        // "12.345".
        points.setText(String.format(Locale.getDefault(), "%,d", AppPreferences.getPoint(preferences)).replace(',', '.'));
    }

    /**
     * Three fixed tabs; positions outside 0..2 give a null fragment and an empty title.
     */
    class ProfileTabAdapter extends FragmentStatePagerAdapter {

        ProfileTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;

            switch (position) {
                case 0:
                    fragment = profileFragment;
                    break;

                case 1:
                    fragment = interestsFragment;
                    break;

                case 2:
                    fragment = orderedGoodiesFragment;
                    break;

                default:
                    fragment = null;
                    break;
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int postition) {
            String title;

            switch (postition) {
                case 0:
                    title = getString(R.string.profile_data_tab_label);
                    break;

                case 1:
                    title = getString(R.string.interests_tab_label);
                    break;

                case 2:
                    title = getString(R.string.redeemed_goodies_tab_label);
                    break;

                default:
                    title = "";
                    break;
            }

            return title;
        }
    }
}
