/*
 * Lets the user share invite text carrying a referral value through any installed app that handles
 * plain-text ACTION_SEND. showShareChooser queries those activities and lists them with icons and
 * labels in a dialog. It then routes the pick: an entry labelled Facebook goes through the
 * Facebook ShareDialog as link content, and any other goes through an explicit intent to the
 * chosen activity. The static isAnyShareAppInstalled check is separate from the chooser and only
 * probes three fixed package names.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.mirotec.R;
import com.mirotec.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShareInviter {

	private Context context;

	/**
	 * Source of the referral value that both share paths insert into the invite text.
	 */
	private SharedPreferences prefs;

	/**
	 * Loads labels and icons for the list and the label compared on click; the queries themselves
	 * use context.getPackageManager().
	 */
	private PackageManager packageManager;

	public ShareInviter(Context context, SharedPreferences prefs, PackageManager packageManager) {
		this.context = context;
		this.prefs = prefs;
		this.packageManager = packageManager;
	}

	private void shareWith(ResolveInfo r) {
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT,
				context.getString(R.string.invite_main_friend_invite_share_text)
						+ AppPreferences.getReferer(prefs)
						+ context.getString(R.string.invite_secondary_friend_invite_share_text)
						+ context.getString(R.string.invite_secondary_friend_invite_share_link));
		// Setting the component makes the intent explicit, so it opens exactly the picked activity
		// rather than another system chooser.
		share.setComponent(new ComponentName(r.activityInfo.packageName, r.activityInfo.name));
		share.setType("text/plain");

		context.startActivity(share);
	}

	public static boolean isAnyShareAppInstalled(Context context) {
		return isFacebookInstalled(context) || isInstagramInstalled(context) || isTwitterInstalled(context);
	}

	private void shareViaFacebook() {
		// The cast requires the context to be a BaseActivity; any other context throws
		// ClassCastException when this path runs.
		ShareDialog shareDialog = new ShareDialog((BaseActivity) context);

		ShareLinkContent linkContent = new ShareLinkContent.Builder()
				.setContentTitle("Example App")
				.setContentDescription(context.getString(R.string.invite_main_friend_invite_share_text)
						+ AppPreferences.getReferer(prefs)
						+ context.getString(R.string.invite_secondary_friend_invite_share_text))
				.setContentUrl(Uri.parse("http://invite.example"))
				.build();

		shareDialog.show(linkContent);
	}

	private static boolean isFacebookInstalled(Context context) {
		PackageManager pm = context.getPackageManager();
		boolean app_installed;
		try {
			// getPackageInfo throws NameNotFoundException for an absent package; that exception
			// alone decides the result, and the returned info goes unused.
			PackageInfo info = pm.getPackageInfo("com.facebook.katana", PackageManager.GET_META_DATA);
			app_installed = true;
		} catch (NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	private List<ResolveInfo> queryShareActivities() {
		List<ResolveInfo> activities = new ArrayList<ResolveInfo>();

		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.putExtra(Intent.EXTRA_TEXT, "");
		intent.setType("text/plain");

		PackageManager pm = context.getPackageManager();

		// Replaces the empty list created above with the activities that accept a text/plain send,
		// which may be none.
		activities = pm.queryIntentActivities(intent, 0);

		return activities;

	}

	private static boolean isInstagramInstalled(Context context)
	{
		PackageManager pm = context.getPackageManager();
		boolean app_installed;
		try
		{
			PackageInfo info = pm.getPackageInfo("com.instagram.android", PackageManager.GET_META_DATA);
			app_installed = true;
		}
		catch (NameNotFoundException e )
		{
			app_installed = false;
		}
		return app_installed;
	}

	private static boolean isTwitterInstalled(Context context) {
		PackageManager pm = context.getPackageManager();
		boolean app_installed;
		try {
			PackageInfo info = pm.getPackageInfo("com.twitter.android", PackageManager.GET_META_DATA);
			app_installed = true;
		}
		catch (NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	public void showShareChooser() {
		final List<ResolveInfo> activities = queryShareActivities();

		final ArrayAdapter<ResolveInfo> adapter = new ArrayAdapter<ResolveInfo>(context,
				android.R.layout.select_dialog_item, android.R.id.text1, activities) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				TextView tv = (TextView) v.findViewById(android.R.id.text1);

				Drawable icon = activities.get(position).loadIcon(packageManager);
				tv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

				tv.setText(activities.get(position).loadLabel(packageManager));

				// Converts 5 dp to pixels with rounding: at density 2.0, 5 * 2.0 + 0.5 = 10.5,
				// which casts to 10.
				tv.setCompoundDrawablePadding(
						(int) (5 * context.getResources().getDisplayMetrics().density + 0.5f));

				return v;
			}
		};

		AlertDialog.Builder b = new AlertDialog.Builder(context);
		b.setTitle("Example App");

		b.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ResolveInfo info = adapter.getItem(which);
				if (info != null) {
					// Routing depends on the displayed label, not the package name, so any entry
					// whose label differs goes to the plain intent.
					if (String.valueOf(info.loadLabel(packageManager)).trim().equals("Facebook".trim())) {
						shareViaFacebook();
					} else {
						shareWith(info);
					}
				}
			}
		});

		b.show();
	}
}
