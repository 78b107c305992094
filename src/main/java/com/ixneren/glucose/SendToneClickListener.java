/*
 * Builds and plays an audio buffer when the send button is pressed. A 100000-byte buffer is filled
 * by SineWave and cut back to its first 440 bytes. A two-character code from codeInput is then
 * saved and written in by WaveEncoder before the activity's modem plays it. Before that, the
 * activity's signal session is marked as listening and the audio manager is fetched ahead of
 * logVolumes.
 */
package com.ixneren.glucose;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.Toast;

import com.ixneren.audio.SineWave;
import com.ixneren.audio.WaveEncoder;

final class SendToneClickListener implements View.OnClickListener {

	final codeSetActivi activity;
	
	SendToneClickListener(codeSetActivi activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		 byte[] n = new byte[100000];
	     
	        for (int i = 0; i < n.length; i++) {
	        	n[i] = 0;
	        }
	        n = SineWave.generateSine(n, 44, 440);
        
    	
        this.activity.signalSession.listening = true;
        
        	
    	this.activity.audioManager = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);
    	this.activity.logVolumes();
        
        // Silence everything after the leading tone
        for (int i = 440; i < 100000; i++) {
        	n[i] = 0;
        }
        
        
        activity.msgView.setText("");
        activity.hexView.setText("\ufffd\ufffd\ufffd\ufffd=:");
		String s = this.activity.codeInput.getText().toString();
		
		// Only two-character input is saved and sent; other lengths leave the buffer unplayed and
		// show a toast.
		if (s.length() == 2) {
			
			this.activity.saveSmsContent(s);
			WaveEncoder encoder = new WaveEncoder();
			encoder.encodeNumber(s);
			// n takes whichever array copyTo returns, and that array is what the modem plays.
			n = encoder.copyTo(n);
			this.activity.modem.play(n);
		} else {
			Toast.makeText(this.activity.getApplicationContext(),
					"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd2\u03bb\ufffd\ufffd\ufffd\ufffd!",
					Toast.LENGTH_SHORT).show();
		}
	}
}
