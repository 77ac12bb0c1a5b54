package net.belmetia.apps.huaweifest.config;

/** Configuracion de la app
 *
 */
public class Config {

	/**
	 * Tag principal que se usaraal registrar los logs de la aplicacion
	 */
	public static final String TAG = "HuaweiFest";

	/** Milisegundos que se muestra el splash con el logo, y no es clicable
	 */
	public static final int DURACION_SPLASH = 2500; // milliseconds
}
