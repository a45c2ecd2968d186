package jp.gartenia.android.hdcamera;

import android.support.a.a.l;

/**
 * The app's launcher screen, also opened by MyAlarmNotificationReceiver once the app is left.
 */
public class MainActivity2 extends l {
}
