package com.solvonix.kvc;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "peacenepal.tcp.pushpasadanboardinghighschool";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pushpasadanboardinghighschool";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "2.0.3";
  // Fields from the variant
  public static final String APP_NAME = "Sample Academy";
  public static final int COLLEGE_ID = 40;
  public static final String SERVER_URL = "https://service-host.example/api/";
  public static final String USER = "TCP";
  public static final String MODULE = "TCP1";
  public static final String ENVIRONMENT = "LIVE";
  public static final String PASSWORD = "YOUR_MERCHANT_PASSWORD";
  public static final String MERCHANT_URL = "http://demo.service-host.example/imepay/destination";
  public static final String MERCHANT_CODE = "TCP";
  public static final String MERCHANT_NAME = "Example Merchant";
  public static final String DASHBOARD_BOTTOM = "tcp_bottom";
  public static final String PUBLIC_DRAWER_HEADER = "pushpasadanboardinghighschool_college_school_logo";
  public static final String PUBLIC_DRAWER_FOOTER = "powered_by";
  public static final String VIEW_SCHOOL_COLLEGE_DETAIL = "View School/College Details";
}
