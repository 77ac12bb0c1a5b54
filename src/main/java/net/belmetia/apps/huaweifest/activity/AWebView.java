/*
 * Shows the configured start page in a webview, with ControlWebView doing the navigation and this
 * activity acting as its URL filter; the back key walks the webview history before closing the
 * activity.
 */
package net.belmetia.apps.huaweifest.activity;

import android.app.Activity;
import android.os.Bundle;

import net.belmetia.apps.huaweifest.R;
import net.belmetia.apps.huaweifest.config.ConfigWeb;

/** Muestra paginas web
 *
 */
public class AWebView extends Activity
	implements ControlWebView.FiltroUrl  {
	private ControlWebView controlWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before ControlWebView is built, since its constructor looks up the webview in
		// this layout.
		setContentView(R.layout.act_webview);

		// Control de la webview y navegacion
		controlWebView = new ControlWebView(this, ConfigWeb.URL, this);
		// Visitar pagina principal
		controlWebView.abrirPaginaInicial();
	}

	@Override
	public boolean esExterna(String url) {
		// Returning false keeps every link inside the webview, so no external app is ever
		// launched.
		return false;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Only when the webview has no history left does back close the activity.
		if (!controlWebView.irAtras())
			super.onBackPressed();
	}
}
