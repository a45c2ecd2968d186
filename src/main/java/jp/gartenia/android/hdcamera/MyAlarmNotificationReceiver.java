package jp.gartenia.android.hdcamera;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receiver for the app's alarm action that starts a once-a-second check of the foreground
 * activity.
 */
public class MyAlarmNotificationReceiver extends BroadcastReceiver {
    Context context;
    String currentActivity = null;
    Timer timer = null;
    int notInAppCount = 0;
    int tickCount = 0;
    
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            this.context = context;

            // Only this action starts the timer; any other action leaves the receiver doing
            // nothing.
            if (intent.getAction().equals(
                    "jp.gartenia.android.hdcamera_MyAlarmAction")) {
                notInAppCount = 0;
        		timer = new Timer();
        		// Polls the foreground activity once a second; opens MainActivity2 once the app is left
        		timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
        		    public void run() {

        		        ActivityManager am = (ActivityManager) MyAlarmNotificationReceiver.this.context.getSystemService(Context.ACTIVITY_SERVICE);
        		        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        		        currentActivity = tasks.get(0).topActivity.getClassName();
        		        // Any top activity whose class name lacks the package prefix counts as
        		        // being outside the app.
        		        if(currentActivity.indexOf("jp.gartenia.android.hdcamera")==-1){
        		        	// Only the first out-of-app tick opens MainActivity2; the timer is
        		        	// cancelled before the launch so no later tick repeats it.
        		        	if(notInAppCount==0){
        		        		try{
        		        			if(timer != null ){
        		        				timer.cancel();
        		        				timer = null;
        		        			}
        		        		}catch (Exception e){
        		        			e.getStackTrace();
        		        		}
						   	   	try {
		                           final Intent launchIntent = new Intent(MyAlarmNotificationReceiver.this.context, MainActivity2.class);
		                           // NEW_TASK is needed because the start comes from a receiver
		                           // context, not an activity.
		                           launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);             
		                           MyAlarmNotificationReceiver.this.context.startActivity(launchIntent);
		                       } catch (Exception e) {
		                           e.getStackTrace();
		                       }
        		        	}
        		        	notInAppCount++;
        		        }
        		        // Ticks run at 0 s, 1 s and so on, so this stops polling at the eleventh
        		        // tick, about 10 seconds in.
        		        if(tickCount==10){
    		        		try{
    		        			if(timer != null ){
    		        				timer.cancel();
    		        				timer = null;
    		        			}
    		        		}catch (Exception e){
    		        			e.getStackTrace();
    		        		}
        		        }
        		        tickCount++;
        		    }
        		}, 0, 1000);
            } 
            
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
