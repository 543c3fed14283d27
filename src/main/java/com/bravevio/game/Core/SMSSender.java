package com.bravevio.game.Core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;

import com.bravevio.game.Pages.GMain.GCanvas;
import com.bravevio.game.android.Static;

/**
 * Sends a paid SMS through the platform. The outcome comes only from the platform's sent report:
 * RESULT_OK runs the success event, any other result the failure event.
 */
public class SMSSender {
	public static final String ACTION_SENT = "com.bravevio.game.SMS_SENT";

	/** Syntax, number and price of the save-score SMS, read from code.dat. */
	public static String CUPHAP = "";
	public static String DAUSO_LUUDIEM = "";
	public static String TIEN_LUU_DIEM = "";
	public static String DAUSO_NAP_VANG = "";
	public static String TIEN_NAP_VANG = "";
	/** True from the send until the report has been handled. */
	public static boolean isSending = false;

	public static void sendSMSToConfirmReward(String content, String number, final Event success,
			final Event fail) {
		isSending = true;
		Context context = Static.App;
		BroadcastReceiver report = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				// The receiver is unregistered at its first report, so it handles exactly one
				// send.
				c.unregisterReceiver(this);
				boolean sent = getResultCode() == Activity.RESULT_OK;
				// Events run holding the canvas, so they never interleave with a frame or an input
				// handler.
				synchronized (GCanvas.getInstance()) {
					if (sent)
						success.action();
					else
						fail.action();
				}
			}
		};
		IntentFilter filter = new IntentFilter(ACTION_SENT);
		// From API 33 a runtime receiver must say whether it is exported; this one only takes the
		// game's own broadcast.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			context.registerReceiver(report, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			context.registerReceiver(report, filter);
		// setPackage keeps the broadcast inside this app. With request code 0 and one action,
		// every send shares this PendingIntent, and FLAG_UPDATE_CURRENT refreshes it.
		PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0,
				new Intent(ACTION_SENT).setPackage(context.getPackageName()),
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		try {
			SmsManager.getDefault().sendTextMessage(number, null, content, sentIntent, null);
		} catch (Exception e) {
			e.printStackTrace();
			// A send that throws gets no report, so the receiver is dropped here and fail runs at
			// once, without the canvas lock.
			context.unregisterReceiver(report);
			fail.action();
		}
	}
}
