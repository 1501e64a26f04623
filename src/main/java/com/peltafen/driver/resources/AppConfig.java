/*
 * Fixes build and server settings as compile-time constants; Application combines API_HOST,
 * API_PORT and API_URL into one ServerAddress when the network is set up.
 */
package com.peltafen.driver.resources;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.peltafen.driver.saohn";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavorRelease";
  public static final int VERSION_CODE = 23;
  public static final String VERSION_NAME = "1.5.23";
  // Useful fields for build information:
  public static final String API_URL = "http://backend.service.example:1308";
  public static final String API_HOST = "driver.service.example";
  public static final int API_PORT = 1300;
}
