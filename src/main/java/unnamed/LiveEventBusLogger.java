/*
 * Forwards LiveEventBus log messages to Android's Log under a single tag, mapping SEVERE to error,
 * WARNING to warning and INFO to info.
 */
package unnamed;

import android.util.Log;

import com.jeremyliao.liveeventbus.logger.Logger;

import java.util.logging.Level;

public class LiveEventBusLogger implements Logger {
  public static final String TAG = "[LiveEventBus]";

  @Override
  public void log(Level level, String msg) {
    if (level == Level.SEVERE) {
      Log.e(TAG, msg);
    } else if (level == Level.WARNING) {
      Log.w(TAG, msg);
    } else if (level == Level.INFO) {
      // Any level other than these three, such as FINE, produces no output.
      Log.i(TAG, msg);
    }
  }

  @Override
  public void log(Level level, String msg, Throwable th) {
    if (level == Level.SEVERE) {
      Log.e(TAG, msg, th);
    } else if (level == Level.WARNING) {
      Log.w(TAG, msg, th);
    } else if (level == Level.INFO) {
      Log.i(TAG, msg, th);
    }
  }

}
