package net.belmetia.apps.huaweifest.common.ui;

import android.app.Activity;

import net.belmetia.apps.huaweifest.R;

public class Animations {
	/** Transicion para el cambio de activity
	 * @param activity Activity, normalmente la que se cierra, para especificar el tipo de animacion de transicion
	 */
	public static void setTransition(Activity activity) {
		// Must be called right after startActivity or finish to take effect for that transition.
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
