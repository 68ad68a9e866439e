/*
 * Takes a verification code from incoming SMS and stores it with
 * AppPrefs.setPhoneVerificationCode. Each entry in the "pdus" extra becomes an SmsMessage, but
 * only the body of the first message is read.
 */
package com.mirotec.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import unnamed.AppPrefs;

public class SMSBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(SMSBroadcastReceiver.class.getSimpleName(), "Intent recieved: " + intent.getAction());

		if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {

			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				Object[] pdus = (Object[]) bundle.get("pdus");
				SmsMessage[] msgs = new SmsMessage[pdus.length];

				for (int i = 0; i < pdus.length; i++) {
					msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
				}

				if (msgs.length > -1) {

					try {
						// For example, the body "Your code 1234" yields "1234". A body shorter
						// than four characters, or an empty pdus array, throws; the catch then
						// leaves the stored code unchanged.
						String message = msgs[0].getMessageBody();

						Log.i(SMSBroadcastReceiver.class.getSimpleName(), "Message recieved");
						// the verification code is the last four characters of the message
						AppPrefs.setPhoneVerificationCode(message.substring(message.length() - 4, message.length()));


					} catch (Exception ignore) {
					}
				}
			}
		}
	}
}
