package jp.gartenia.android.hdcamera;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.a.a.l;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Rating prompt offering dismiss, rate and remind, with each choice saved to the "camera"
 * preferences.
 */
public class Review extends l {
    SharedPreferences.Editor editor;

    LinearLayout firstLayout = null;
    LinearLayout secondLayout = null;
    LinearLayout thirdLayout = null;
    LinearLayout dismissButton = null;
    LinearLayout rateButton = null;
    LinearLayout remindButton = null;
    private SharedPreferences prefs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Exactly one branch runs: MODE_PRIVATE up to SDK 10, MODE_MULTI_PROCESS from 11 so
            // other processes read fresh values.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1){
            	prefs = getSharedPreferences("camera", MODE_PRIVATE);
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            	prefs = getSharedPreferences("camera", MODE_MULTI_PROCESS);
            }

            this.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Must run before setContentView, or the window feature request throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

		    setContentView(R.layout.review);
		    
    	    dismissButton = findViewById(R.id.button1);
    	    rateButton = findViewById(R.id.button2);
    	    remindButton = findViewById(R.id.button3);
    	    
    	    firstLayout = findViewById(R.id.layout1);
    	    secondLayout = findViewById(R.id.layout2);
    	    thirdLayout = findViewById(R.id.layout3);

    	    dismissButton.setOnClickListener(new OnClickListener() {
    	    	@Override
    	    	public void onClick(View v) {
    	           editor = prefs.edit();
    	           // "reviewzumi" set to true marks the prompt as answered; both dismiss and rate
    	           // set it.
    	           editor.putBoolean("reviewzumi",true);
    	           editor.apply();
    	           finish();
    		    }
             });
    	    
    	    rateButton.setOnClickListener(new OnClickListener() {
    	    	@Override
    	    	public void onClick(View v) {
    	           editor = prefs.edit();
    	          	// The flag is saved before the store is opened, so it stays set even if no app
    	          	// handles the market link and the exception is swallowed.
    	          	editor.putBoolean("reviewzumi",true);
    	          	editor.apply();
                    try {
                    	Uri marketUri = Uri.parse("market://details?id=jp.gartenia.android.hdcamera");
                        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
                        intent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                    	e.getStackTrace();
                    }
    	          	finish();
    		    }
             });
    	    
    	    remindButton.setOnClickListener(new OnClickListener() {
    	    	@Override
    	    	public void onClick(View v) {
    	    		editor = prefs.edit();
    		        // Remind saves only the current time in milliseconds under "reviewtime" and
    		        // leaves "reviewzumi" unset.
    		        editor.putLong("reviewtime",System.currentTimeMillis());
    		        editor.apply();
		    		finish();	       		
    		    }
                });
	        
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Back is ignored, so the screen closes only through one of the buttons.
     */
    @Override
    public void onBackPressed(){
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
