/*
 * On a click, fills a 100000-byte buffer with SineWave output and keeps only its first 440 bytes.
 * It then sets the receiver listening, raises the music stream through logVolumes, resets both
 * text views, and plays what WaveEncoder returns after encodeStart.
 */
package com.ixneren.glucose;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.ixneren.audio.SineWave;
import com.ixneren.audio.WaveEncoder;

final class SendClickListener implements View.OnClickListener {

	final codeSetActivi activity;

	SendClickListener(codeSetActivi activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		
        byte[] buffer_10S = new byte[100000];
        for(int index = 0; index < 100000; index++)
        {
        	buffer_10S[index] = 0;
        }
        buffer_10S = SineWave.generateSine(buffer_10S, 44, 440);
	    
        activity.signalSession.listening = true;

		// audioManager must be assigned before logVolumes, which reads it and sets STREAM_MUSIC to
		// its maximum.
		activity.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		activity.logVolumes();
		
		for(int index = 440; index < 100000; index++)
        {
        	buffer_10S[index] = 0;
        }
		activity.msgView.setText( "" );
		activity.hexView.setText("\ufffd\ufffd\ufffd\ufffd=:");
		
		WaveEncoder encoder = new WaveEncoder();
		
		encoder.encodeStart();
		byte[] buffer = encoder.copyTo(buffer_10S);
		activity.modem.play(buffer);	
		
		return;
	}
}
