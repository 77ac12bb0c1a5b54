/*
 * Robolectric tests that start the app's launcher activity as the system launcher would and check
 * the behaviour of its WebView. They cover the first page and its settings, which links load in
 * the WebView and which go to another app through an ACTION_VIEW intent, and back navigation
 * through history until the activity closes. They also cover cookie clearing on logout and the
 * fade transition. Each test builds its own activity with arrancar, and Robolectric shadows expose
 * the last loaded URL, the WebView client and the intents that were started.
 */
package net.belmetia.apps.huaweifest.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.view.animation.AnimationUtils;

import net.belmetia.apps.huaweifest.R;
import net.belmetia.apps.huaweifest.common.ui.Animations;
import net.belmetia.apps.huaweifest.config.ConfigWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AWebViewTest {

	/** Arranca la activity como lo hace el lanzador, desde el intent del manifest */
	@SuppressWarnings("unchecked")
	private Activity arrancar() throws Exception {
		// The manifest's launcher intent is resolved at run time, so the test follows whichever
		// activity the manifest declares.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
			.getLaunchIntentForPackage("net.belmetia.apps.huaweifest");
		Class<Activity> clase = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so its layout and WebView
		// exist before any lookup.
		return Robolectric.buildActivity(clase, intent).setup().get();
	}

	private WebView webView(Activity activity) {
		return activity.findViewById(R.id.webview);
	}

	@Test
	public void arrancaConLaPaginaInicial() throws Exception {
		Activity activity = arrancar();
		WebView webView = webView(activity);
		assertTrue(activity instanceof AWebView);
		assertEquals(ConfigWeb.URL, shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertTrue(webView.getSettings().getDomStorageEnabled());
	}

	@Test
	public void enlaceInternoSeCargaEnLaWebView() throws Exception {
		Activity activity = arrancar();
		WebView webView = webView(activity);
		String url = "http://conciertos.example/programa";
		// A false return means the WebView keeps the navigation, so the internal URL becomes the
		// last loaded one.
		assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void enlaceExternoAbreOtraApp() throws Exception {
		Activity activity = arrancar();
		WebView webView = webView(activity);
		// The later assertions expect this control to govern the activity's WebView client, with
		// only tel: links treated as external.
		new ControlWebView(activity, ConfigWeb.URL, url -> url.startsWith("tel:"));
		String tel = "tel:600000000";
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, tel));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(tel, intent.getDataString());
		// Handing tel: to another app leaves the WebView on the initial page.
		assertEquals(ConfigWeb.URL, shadowOf(webView).getLastLoadedUrl());
		assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://otra.example"));
		assertEquals("http://otra.example", shadowOf(webView).getLastLoadedUrl());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void atrasRecorreElHistorialYLuegoCierra() throws Exception {
		Activity activity = arrancar();
		WebView webView = webView(activity);
		shadowOf(webView).pushEntryToHistory(ConfigWeb.URL);
		shadowOf(webView).pushEntryToHistory("http://conciertos.example/programa");
		// With two history entries, the first back press goes back one page instead of finishing
		// the activity.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals(ConfigWeb.URL, webView.copyBackForwardList().getCurrentItem().getUrl());
		activity.onBackPressed();
		// With no history left, the second back press closes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cerrarSesionBorraLasCookies() {
		CookieManager cookies = CookieManager.getInstance();
		cookies.setCookie(ConfigWeb.URL, "sesion=1");
		ControlWebView.cerrarSesion(RuntimeEnvironment.getApplication());
		// After logout, no cookie remains for the site's URL.
		assertNull(cookies.getCookie(ConfigWeb.URL));
	}

	@Test
	public void transicionConFundido() throws Exception {
		Activity activity = arrancar();
		Animations.setTransition(activity);
		ShadowActivity shadow = shadowOf(activity);
		// setTransition must queue fade_in as the enter animation and fade_out as the exit
		// animation.
		assertEquals(R.anim.fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.fade_out, shadow.getPendingTransitionExitAnimationResourceId());
		assertNotNull(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
		assertNotNull(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
	}
}
