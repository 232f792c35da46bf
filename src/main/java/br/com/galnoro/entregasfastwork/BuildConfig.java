package br.com.galnoro.entregasfastwork;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "br.com.galnoro.entregasfastwork";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20240829;
  public static final String VERSION_NAME = "20240829";
}
