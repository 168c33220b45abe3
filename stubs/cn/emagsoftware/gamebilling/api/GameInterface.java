// Stand-in for the billing SDK's GameInterface (the real SDK is not to be had here).
// Billing answers unpaid and the activation flag is off, unless a test turns them with setPaid.
package cn.emagsoftware.gamebilling.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public class GameInterface {
	private static boolean paid, activated;

	public interface AnimationCompleteCallback {
		void onAnimationCompleted(boolean hasMusic);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface BillingCallback {
		void onBillingSuccess(String billingIndex);

		void onBillingFail(String billingIndex);

		void onUserOperCancel(String billingIndex);
	}

	/** For tests only: what doBilling and getActivateFlag answer from now on. */
	public static void setPaid(boolean billing, boolean activate) {
		paid = billing;
		activated = activate;
	}

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Activity activity, boolean isRepeated, boolean useSms,
			final String billingIndex, final BillingCallback callback) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (paid)
					callback.onBillingSuccess(billingIndex);
				else
					callback.onBillingFail(billingIndex);
			}
		});
	}

	public static boolean getActivateFlag(String billingIndex) {
		return activated;
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}

	public static void viewMoreGames(Context context) {
		Toast.makeText(context, "More games", Toast.LENGTH_SHORT).show();
	}
}
