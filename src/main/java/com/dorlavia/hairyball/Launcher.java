/*
 * Builds a full-screen activity with a ball view and an overlay in the centre and a control bar at
 * the bottom. It ties a sound player, a session tracker and a storage listener to the activity's
 * lifecycle. buildLayout creates and starts everything; pauseAll and resumeAll stop and restart
 * the tracker, view, player and bar in matching pairs; releaseResources undoes buildLayout,
 * including the receiver. The receiver keeps the mediaEjected flag between broadcasts so an eject,
 * unmount and mount cycle refreshes the bar in order.
 */
package com.dorlavia.hairyball;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.widget.FrameLayout;

import com.dorlavia.android.util.Messages;
import com.dorlavia.android.util.app.ActivitySetup;
import com.dorlavia.android.util.app.PActivity;
import com.dorlavia.android.util.widget.BorderLayout;

import unnamed.Services;

public class Launcher extends PActivity {

	protected BorderLayout rootLayout;
	
	private BallView ballView;
	private ControlBar controlBar;
	private Player player;
	
	/**
	 * Set by an eject broadcast and cleared by the next unmount; while it is set, mount broadcasts
	 * are ignored.
	 */
	private boolean mediaEjected = false;
	
	@Override
	public void buildLayout() {
	    
		super.buildLayout();
		
		// Initialised first, since pauseAll and resumeAll reach the tracker only through
		// getInstance.
		SessionTracker.init(preferences);

		AppSetup.init(this);
 
		// Started before BallView receives it, so the view is handed a running player.
		player = new Player(this);
		player.start();
		ballView = new BallView(this, preferences, player);
		controlBar = new ControlBar(this, preferences);

	    rootLayout = new BorderLayout(this);
	    
	    BorderLayout panelLayout = rootLayout;
	    
	        FrameLayout gameLayout = new FrameLayout(this);
	        gameLayout.addView(ballView);
	        // Added after the ball view, so the FrameLayout draws the overlay on top of it.
	        gameLayout.addView(getOverlayView());
	        
	        panelLayout.setCenter(gameLayout);
	        panelLayout.setBottom(controlBar);
	        
	    setContentView(rootLayout);
	    
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.MEDIA_REMOVED");
        intentFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        intentFilter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
        intentFilter.addAction("android.intent.action.MEDIA_EJECT");
        intentFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        // Storage broadcasts carry a file: data URI, and without this scheme the filter would
        // match none of them.
        intentFilter.addDataScheme("file");
        // Stays registered until releaseResources unregisters it.
        registerReceiver(mediaReceiver, intentFilter);
	    
	}
		
    // Refreshes the control bar when external storage is ejected or mounted again.
    private final BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        
        @Override
        public final void onReceive(Context context, Intent intent) {
            
            String action = intent.getAction();

            // For example, eject then unmount then mount: the eject refreshes and sets the flag,
            // the unmount refreshes and clears it, and the mount refreshes again.
            if (action.equalsIgnoreCase(Intent.ACTION_MEDIA_EJECT)) {
                controlBar.refresh();
                mediaEjected = true;
            }
            
            if (mediaEjected) {
                if (action.equalsIgnoreCase(Intent.ACTION_MEDIA_UNMOUNTED)) {
                    controlBar.refresh();
                    mediaEjected = false;
                }
            }
            
            if (!mediaEjected) {
                if (action.equalsIgnoreCase(Intent.ACTION_MEDIA_MOUNTED)) {
                    controlBar.refresh();
                    mediaEjected = false;
                }
            }
            
        }
        
    };
    
	@Override
	public final boolean isBackEnabled() {
		return true;
	}
	
	@Override
	public final void addMenuItems(Menu menu) {
		menu.add(0, 100, 0, Messages.get("preferences")).setIcon(android.R.drawable.ic_menu_preferences);
		super.addMenuItems(menu);
	}
	
	@Override
	protected void openPreferences() {
		startActivity(new Intent(this, Preferences.class));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ActivitySetup.configure(this);
		ActivitySetup.configureWindow(this);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public final void releaseResources() {
		super.releaseResources();
		BallView.release();
		player.stop();
		unregisterReceiver(mediaReceiver);
	}
	
	@Override
	public final void pauseAll() {
		super.pauseAll();
		
		SessionTracker.getInstance().pause();
		
		ballView.onPause();
		player.stop();
		controlBar.pause();
	}

	@Override
	public final void resumeAll() {
		super.resumeAll();

		SessionTracker.getInstance().resume();
		
		ballView.onResume();
    	
		// Read on every resume, so a colour picked in the Preferences activity shows when the user
		// returns.
		rootLayout.setBackgroundColor(Preferences.getBackgroundColor(preferences));
		player.start();
		controlBar.resume();
		
        Services.getPrimaryService().resume();
        Services.getSecondaryService().resume();
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
	    // Guards against a menu opening before buildLayout has created the bar.
	    if (controlBar != null) {
	        controlBar.hidePopups();
	    }
	    return super.onMenuOpened(featureId, menu);
	}

}
