package jp.gartenia.android.hdcamera;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.a.a.l;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;

import com.gc.materialdesign.views.LayoutRipple;

/**
 * Two-button rating prompt with no remind choice and no fullscreen flag, always opening the
 * preferences with MODE_MULTI_PROCESS.
 */
public class Review2 extends l {
    SharedPreferences.Editor editor;
    LinearLayout firstLayout = null;
    LinearLayout secondLayout = null;
    LayoutRipple dismissButton = null;
    LayoutRipple rateButton = null;
    private SharedPreferences prefs = null;

    @Override
	public void onResume(){
    	super.onResume();
    	
    }

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
			// Must come before setContentView, or the window feature request throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.review2);
            	prefs = getSharedPreferences("camera", MODE_MULTI_PROCESS);

    	    dismissButton = findViewById(R.id.button1);
    	    rateButton = findViewById(R.id.button2);
    	    
    	    firstLayout = findViewById(R.id.layout1);
    	    secondLayout = findViewById(R.id.layout2);
    	    
        	dismissButton.setRippleSpeed(120);
        	rateButton.setRippleSpeed(120);
    	    
        	dismissButton.setOnClickListener(new OnClickListener() {
    	    	@Override
    	    	public void onClick(View v) {
    	           editor = prefs.edit();
    	           editor.putBoolean("reviewzumi",true);
    	           editor.apply();
    	           finish();
    		    }
             });
        	rateButton.setOnClickListener(new OnClickListener() {
    	    	@Override
    	    	public void onClick(View v) {
    	           editor = prefs.edit();
    	          	// Saved before the store is opened, so the prompt counts as answered even if
    	          	// the market link cannot be opened.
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
    		    
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Back is ignored, so the prompt closes only through dismiss or rate.
     */
    @Override
    public void onBackPressed(){
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
