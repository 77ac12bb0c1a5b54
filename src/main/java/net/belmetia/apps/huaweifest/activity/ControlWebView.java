package net.belmetia.apps.huaweifest.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.belmetia.apps.huaweifest.R;

/**  Gestiona las acciones necesarias para mostrar una web
 *
 */
public class ControlWebView {
	private Activity activity;
	private WebView webView;
	private String urlInicial;
	private FiltroUrl filtroUrl;

	@SuppressLint("SetJavaScriptEnabled")
	public ControlWebView(Activity activity, String urlInicial,
		FiltroUrl filtroUrl) {
		super();
		this.activity = activity;
		// Requires the activity's content view to already contain R.id.webview, otherwise webView
		// is null and the settings calls below fail.
		this.webView = this.activity.findViewById(R.id.webview);
		this.urlInicial = urlInicial;
		this.filtroUrl = filtroUrl;

		//para habilitar el javascript
		WebSettings webSettings = this.webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		//para habilitar almacenamiento local de JavaScript
		webSettings.setDomStorageEnabled(true);

		// Without this client, link clicks would leave the app for the default browser instead of
		// going through the filter.
		this.webView.setWebViewClient(webViewClient);
	}

	public void abrirPaginaInicial() {
		webView.loadUrl(this.urlInicial);
	}

	/** Navegacion en la propia webview (vuelve atras)
	 * @return true si se ha ido hacia atras
	 */
	public boolean irAtras() {
		if (webView.canGoBack()) {
			webView.goBack();
			return true;
		} else
			return false;
	}

	public static void cerrarSesion(Context context) {
		// The sync manager is created before removing cookies so the call also works on older
		// platform versions that require it.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
	}

	private WebViewClient webViewClient = new WebViewClient() {

		/**
		 * Indica a la webview lo tiene que hacer si se carga una nueva pagina.
		 * En función del url devuelto nos interesa:
		 * - que lo siga cargando en la webview sin disparar nada: false
		 * - que dispare una app externa (email, telefono o navegador web fuera de la propia de la app): true
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Por defecto, las paginas las carga en el navegador interno, habra que mirar si no interesa abrirla en app externa
			boolean eliminarUrl = false;
			// An external URL is handed to whatever app handles ACTION_VIEW; if none does,
			// startActivity throws ActivityNotFoundException.
			if (filtroUrl.esExterna(url)) {
				Log.i("webview externo", "url=[" + url + "]");
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(intent);
				eliminarUrl = true;
			} else {
				Log.v("webview interno", "url=[" + url + "]");
				//Webview interno
				view.loadUrl(url);
			}
			// Internal URLs are loaded explicitly and still return false, so the WebView may also
			// continue loading the same URL itself.
			return eliminarUrl;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	};

	/** Interface que se usa para averiguar si una url es o no externa
	 */
	public interface FiltroUrl {
		/**
		 * Indica si la dirección web es una pagina externa a la actual o no.
		 * En caso de no ser externa, se cargara en la webview interna; en caso contrario se lanzará un intent que
		 * abra el navegador web externo u otra app que este configurada para ese protocolo (http, tel, ...)
		 *
		 * @param url direccion web a comprobar
		 * @return true si debe abrirse en un navegador externo; false si se abre en la webview actual
		 */
		boolean esExterna(String url);
	}
}
