/*
 * Wraps android.util.Log so that messages are written only when the app is built debuggable. The
 * flag is read once, when the class loads, from the application info of the context supplied by
 * NorneMex.
 */
package com.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.NorneMex.NorneMex;

public class DebugLog {
  private static final Context appContext = NorneMex.getAppContext();
  /**
   * Package-private and not final, so other code in com.utils can switch logging on or off at run
   * time.
   */
  static boolean DEBUGGABLE = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
 
  public static void Verbose(String tag, String msg) {
    if ( DEBUGGABLE )
      Log.v(tag, msg);
  }
  public static void Info(String tag, String msg) {
    if ( DEBUGGABLE )
      Log.i(tag, msg);
  }
  public static void Debug(String tag, String msg) {
    if ( DEBUGGABLE )
      Log.d(tag, msg);
  }
  public static void Warn(String tag, String msg) {
    if ( DEBUGGABLE )
      Log.w(tag, msg);
  }
  public static void Error(String tag, String msg) {
    if ( DEBUGGABLE )
      Log.e(tag, msg);
  }
 
}
