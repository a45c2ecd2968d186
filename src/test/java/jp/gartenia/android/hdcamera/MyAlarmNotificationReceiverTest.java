package jp.gartenia.android.hdcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The alarm broadcast, delivered to the manifest's receiver, which polls the foreground task.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAlarmNotificationReceiverTest {
    private static final String ACTION = "jp.gartenia.android.hdcamera_MyAlarmAction";
    private static final ComponentName LAUNCHER = new ComponentName("com.android.launcher",
            "com.android.launcher.Launcher");
    private final Application app = RuntimeEnvironment.getApplication();

    private void foreground(ComponentName top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** Waits up to 2.5 s for the receiver's timer thread to start an activity. */
    private Intent started() throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(50);
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void leavingTheAppOpensMainActivity2Once() throws Exception {
        foreground(LAUNCHER);
        app.sendBroadcast(new Intent(ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = started();
        assertEquals(MainActivity2.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertNull(started());
    }

    @Test
    public void anotherActionOrTheAppOnTopOpensNothing() throws Exception {
        foreground(LAUNCHER);
        new MyAlarmNotificationReceiver().onReceive(app, new Intent("other.Action"));
        assertNull(started());

        foreground(new ComponentName(app, MainActivity2.class));
        app.sendBroadcast(new Intent(ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started());
    }
}
