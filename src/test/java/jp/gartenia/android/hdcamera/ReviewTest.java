package jp.gartenia.android.hdcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The rating prompts, driven through their own layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("camera", 0);

    @Test
    public void reviewRemindDismissRateAndBack() {
        long before = System.currentTimeMillis();
        click(Review.class, R.id.button3, "Remind");
        assertTrue(prefs.getLong("reviewtime", 0) >= before);
        assertFalse(prefs.contains("reviewzumi"));
        dismissRateAndBack(Review.class);
    }

    @Test
    public void review2RipplesDismissRateAndBack() {
        Activity review2 = Robolectric.buildActivity(Review2.class).setup().get();
        for (int id : new int[] {R.id.button1, R.id.button2}) {
            assertEquals((Object) 120f,
                    ReflectionHelpers.getField(review2.findViewById(id), "rippleSpeed"));
        }
        dismissRateAndBack(Review2.class);
    }

    private void dismissRateAndBack(Class<? extends Activity> prompt) {
        prefs.edit().clear().commit();
        click(prompt, R.id.button1, "Dismiss");
        assertTrue(prefs.getBoolean("reviewzumi", false));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        prefs.edit().clear().commit();
        Intent market = shadowOf(click(prompt, R.id.button2, "Rate")).getNextStartedActivity();
        assertTrue(prefs.getBoolean("reviewzumi", false));
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=jp.gartenia.android.hdcamera", market.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, market.getFlags());

        Activity back = Robolectric.buildActivity(prompt).setup().get();
        back.onBackPressed();
        assertFalse(back.isFinishing());
    }

    /** Opens the prompt, clicks the button with the given word, and checks the prompt closes. */
    private Activity click(Class<? extends Activity> prompt, int id, String word) {
        Activity activity = Robolectric.buildActivity(prompt).setup().get();
        ViewGroup button = activity.findViewById(id);
        assertEquals(word, ((TextView) button.getChildAt(0)).getText().toString());
        button.performClick();
        assertTrue(activity.isFinishing());
        return activity;
    }
}
