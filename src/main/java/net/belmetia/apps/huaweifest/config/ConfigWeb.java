package net.belmetia.apps.huaweifest.config;

public class ConfigWeb {
	/** Direccion web que se abre al arrancar  */
	public static final String URL = "http://conciertos.example";
}
