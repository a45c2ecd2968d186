package jp.gartenia.android.hdcamera;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does at launch: the package's launch intent from the package
 * manager, its activity started, and prints which activity is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherOpensMainActivity2() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity onScreen = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("On screen: " + onScreen.getClass().getName());
        assertEquals(MainActivity2.class, onScreen.getClass());
    }
}
