/*
 * Shows a dialog that cannot be cancelled and offers to share one on-screen card to Facebook,
 * Instagram or Twitter. A tap on a platform icon stores the platform in a field and checks storage
 * write permission. It then draws the content layout's drawing cache into a PNG on external
 * storage and passes that path to the matching share method; the dialog closes after each attempt.
 * Facebook gets the decoded bitmap through the Facebook SDK share dialog, while Instagram and
 * Twitter get an ACTION_SEND intent limited to their package, or a store page when the app has no
 * launch intent. Icons of apps that are not installed are hidden when the view is created.
 */
package com.mirotec.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.mirotec.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SocialMediaShareDialogFragment extends BaseDialogFragment {

  /**
   * Absolute path of the saved screenshot; saveScreenshot sets it before calling the share method
   * and passes it as the argument.
   */
  private String imagePath;
  /**
   * One of "facebook", "instagram" or "twitter", set by a click handler just before
   * checkPermissionAndShare; saveScreenshot switches on it, and any other value shares nothing.
   */
  private String platform;

  @BindView(R.id.fragment_dialog_social_share_content)
  RelativeLayout fragment_dialog_social_share_content;

  @BindView(R.id.fragment_dialog_social_share_text)
  TextView fragment_dialog_social_share_text;

  @BindView(R.id.fragment_dialog_social_share_facebook)
  ImageView fragment_dialog_social_share_facebook;

  @BindView(R.id.fragment_dialog_social_share_instagram)
  ImageView fragment_dialog_social_share_instagram;

  @BindView(R.id.fragment_dialog_social_share_twitter)
  ImageView fragment_dialog_social_share_twitter;

  /**
   * The "points" argument is formatted into the share message in onViewCreated. The style is set
   * here, before the dialog is created, so the dialog has no title bar.
   */
  public static SocialMediaShareDialogFragment newInstance(String pointsNeeded) {
    Bundle bundle = new Bundle();
    bundle.putString("points", pointsNeeded);
    SocialMediaShareDialogFragment fragment = new SocialMediaShareDialogFragment();
    fragment.setArguments(bundle);
    fragment.setStyle(STYLE_NO_TITLE, 0);
    return fragment;
  }

  private void checkPermissionAndShare() {
    // Without storage permission, ask for it and close the dialog
    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      // Nothing is saved or shared on this tap; 346 is only the request code that the permission
      // result comes back with.
      ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 346);
      dismiss();
    } else {
      saveScreenshot();
    }
  }

  private void saveScreenshot() {
    // Enabling the cache lets getDrawingCache render the content layout, so the PNG holds what the
    // card shows on screen; if it yields null, compress throws and the catch below ends the flow.
    fragment_dialog_social_share_content.setDrawingCacheEnabled(true);
    Bitmap bitmap = fragment_dialog_social_share_content.getDrawingCache();

    // The same fixed file is overwritten on every share.
    File file = getScreenshotFile();

    FileOutputStream fileOutputStream = null;

    try {
      fileOutputStream = new FileOutputStream(file);
      // Quality 100 is passed, but PNG is lossless and ignores the quality setting.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
    } catch (Exception e) {
      e.printStackTrace();
      // No picture was saved (no drawing cache, storage not writable), so nothing is shared.
      showGeneralError();
      dismiss();
      return;
    } finally {
      // Assigned in finally; a failed write has returned above, before any share.
      imagePath = file.getAbsolutePath();
      try {
        if (fileOutputStream != null) {
          fileOutputStream.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    // Reached only after a successful write; the switch needs platform to be non-null, and each
    // click handler sets it before this path starts.
    switch (platform) {
      case "facebook":
        shareToFacebook(imagePath);
        break;
      case "instagram":
        shareToInstagram(imagePath);
        break;
      case "twitter":
        shareToTwitter(imagePath);
        break;
    }

    // Closes the dialog right after the share dialog or intent has been started.
    dismiss();
  }

  @NonNull
  private File getScreenshotFile() {
    // Root of shared external storage, the area the WRITE_EXTERNAL_STORAGE permission covers.
    String path = Environment.getExternalStorageDirectory().toString();
    return new File(path, "goodie_social.png");
  }

  void shareToFacebook(String imagePath) {
    // ARGB_8888 decodes each pixel to four bytes and keeps the PNG's alpha; a file that cannot be
    // decoded gives a null bitmap.
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;

    Bitmap image = BitmapFactory.decodeFile(imagePath, options);

    SharePhoto photo = new SharePhoto.Builder()
            .setBitmap(image)
            .build();

    // Opens the Facebook share dialog over this fragment with the single photo.
    ShareDialog.show(this, new SharePhotoContent.Builder()
            .addPhoto(photo)
            .build());
  }

  void shareToInstagram(String imagePath) {

    // On API 24 and up the URI is built from this File, on older versions from the imagePath
    // string; both name the same fixed file.
    File fileToShare = getScreenshotFile();

    Intent share = new Intent(android.content.Intent.ACTION_SEND);
    PackageManager pm = getActivity().getPackageManager();
    // A null launch intent means no launchable Instagram package is installed, which selects the
    // store branch.
    Intent launchIntent = pm.getLaunchIntentForPackage("com.instagram.android");

    if (launchIntent != null) {
      share.setAction(Intent.ACTION_SEND);
      share.setPackage("com.instagram.android");
      try {
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
          uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", fileToShare);
        } else {
          // Below API 24 a plain file URI built from the saved path is passed.
          uri = Uri.parse("file://" + imagePath);
        }
        share.putExtra(Intent.EXTRA_STREAM, uri);
      } catch (Exception e) {
        // the intent is sent without the image
      }
      share.setType("image/png");
      startActivity(share);
    } else {
      Intent marketIntent = new Intent(Intent.ACTION_VIEW);
      marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      marketIntent.setData(Uri.parse("market://details?id=com.instagram.android"));
      startActivity(marketIntent);
    }
  }

  void shareToTwitter(String imagePath) {

    // Same steps as shareToInstagram, with the Twitter package and store page.
    File fileToShare = getScreenshotFile();

    Intent share = new Intent(android.content.Intent.ACTION_SEND);
    PackageManager pm = getActivity().getPackageManager();
    Intent launchIntent = pm.getLaunchIntentForPackage("com.twitter.android");

    if (launchIntent != null) {
      share.setAction(Intent.ACTION_SEND);
      share.setPackage("com.twitter.android");
      try {
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
          uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", fileToShare);
        } else {
          uri = Uri.parse("file://" + imagePath);
        }
        share.putExtra(Intent.EXTRA_STREAM, uri);
      } catch (Exception e) {
        // the intent is sent without the image
      }
      share.setType("image/png");
      startActivity(share);
    } else {
      Intent marketIntent = new Intent(Intent.ACTION_VIEW);
      marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      marketIntent.setData(Uri.parse("market://details?id=com.twitter.android"));
      startActivity(marketIntent);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_dialog_social_media_share, container, false);

    // Back press and touches outside the dialog do not close it; only the dismiss calls in the
    // share flow do.
    setCancelable(false);

    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);


    // Fills the string resource's placeholder with the "points" value given to newInstance, e.g.
    // "50".
    fragment_dialog_social_share_text.setText(getString(R.string.invite_friends_social_media_share_content, getArguments().getString("points")));

    try {
      // Each platform shows its installed app's icon; NameNotFoundException means the package is
      // absent, and the icon is removed from the layout with GONE. Facebook is checked through the
      // katana package, though sharing itself goes through the SDK.
      Drawable icon = getActivity().getPackageManager().getApplicationIcon("com.facebook.katana");
      fragment_dialog_social_share_facebook.setImageDrawable(icon);
    } catch (PackageManager.NameNotFoundException e) {
      fragment_dialog_social_share_facebook.setVisibility(View.GONE);
    }
    try {
      Drawable icon = getActivity().getPackageManager().getApplicationIcon("com.instagram.android");
      fragment_dialog_social_share_instagram.setImageDrawable(icon);
    } catch (PackageManager.NameNotFoundException e) {
      fragment_dialog_social_share_instagram.setVisibility(View.GONE);
    }
    try {
      Drawable icon = getActivity().getPackageManager().getApplicationIcon("com.twitter.android");
      fragment_dialog_social_share_twitter.setImageDrawable(icon);
    } catch (PackageManager.NameNotFoundException e) {
      fragment_dialog_social_share_twitter.setVisibility(View.GONE);
    }
  }

  @OnClick
  void shareOnFacebook() {
    // The platform is stored before the permission check because saveScreenshot reads it later.
    platform = "facebook";
    checkPermissionAndShare();
  }

  @OnClick
  void shareOnInstagram() {
    platform = "instagram";
    checkPermissionAndShare();
  }

  @OnClick
  void shareOnTwitter() {
    platform = "twitter";
    checkPermissionAndShare();
  }

}
