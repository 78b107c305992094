/*
 * Records microphone audio through AudioReceiver and plays encoded buffers through AudioPlayer.
 * onCreate binds the views, restores a saved 8-character code, builds a 44100 Hz mono 16-bit
 * AudioRecord, and starts the receiver and then the ReceiveLoop thread. That thread copies each
 * decoded result into the static resultText and frameBuffer and posts to UiHandler. UiHandler
 * calls handleResult on the UI thread to check the frame's checksum and show text by frame type.
 * onDestroy clears listening to end the thread and releases the player and receiver.
 */
package com.ixneren.glucose;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.audio.AudioPlayer;
import com.ixneren.audio.AudioReceiver;
import com.ixneren.audio.WaveEncoder;

import java.text.DecimalFormat;

public class codeSetActivi extends Activity implements GestureDetector.OnGestureListener {
	
	Button writeButton;
	Button readButton;
	EditText codeInput;
	TextView msgView;
	TextView hexView;
		
	AudioRecord recorder;
	/**
	 * One rate feeds both the buffer-size query and the recorder, since a minimum size is only
	 * valid for the configuration it was asked for.
	 */
	static int sampleRate = 44100; 
	int bufferSize;
	AudioPlayer modem;
	boolean decoding;
		
	AudioManager audioManager;
	
	private GestureDetector gestureDetector;
	
	/**
	 * Shared with ReceiveLoop, which polls decodeDone, copies result and resultBits, then clears
	 * decodeDone.
	 */
	AudioReceiver signalSession = new AudioReceiver();
	
	// threads
	private Thread worker = null;
	/**
	 * volatile so the ReceiveLoop thread sees the false written by onDestroy and leaves its
	 * polling loop; onCreate also uses it to start worker only once.
	 */
	volatile boolean listening = false;
	
	// receive thread
	private Runnable receiveTask  = new ReceiveLoop(this);
	// UI Handler
	Handler uiHandler = new UiHandler(this);	

	/**
	 * Static, so every instance shares it; written on the worker thread by ReceiveLoop and read on
	 * the UI thread by UiHandler.
	 */
	public static String resultText;
	/**
	 * ReceiveLoop replaces this reference with signalSession.resultBits on each decode.
	 * handleResult reads entry 0 as how many entries the checksum covers, entry 1 as the frame
	 * type, entry 2 as the checksum and the rest as data.
	 */
	public static int[] frameBuffer = new int[20];

	/**
	 * Logs maximum and current volume of the voice call, system, ring, music, notification and
	 * alarm streams, then sets music to its maximum with flags 0, so no volume UI appears.
	 */
	final void logVolumes() {
		int maxVC = audioManager.getStreamMaxVolume(audioManager.STREAM_VOICE_CALL);
		int currentVC = audioManager.getStreamVolume(audioManager.STREAM_VOICE_CALL);
		Log.d("VIOCE_CALL", "max : " + maxVC + " current : " + currentVC);
		System.out.println("VIOCE_CALL max : " + maxVC + " current : " + currentVC);

		int maxS = audioManager.getStreamMaxVolume(audioManager.STREAM_SYSTEM);
		int currentS = audioManager.getStreamVolume(audioManager.STREAM_SYSTEM);
		Log.d("SYSTEM", "max : " + maxS + " current : " + currentS);
		System.out.println("SYSTEM max : " + maxS + " current : " + currentS);

		int maxR = audioManager.getStreamMaxVolume(audioManager.STREAM_RING);
		int currentR = audioManager.getStreamVolume(audioManager.STREAM_RING);
		Log.d("RING", "max : " + maxR + " current : " + currentR);
		System.out.println("RING max : " + maxR + " current : " + currentR);

		int maxM = audioManager.getStreamMaxVolume(audioManager.STREAM_MUSIC);
		int currentM = audioManager.getStreamVolume(audioManager.STREAM_MUSIC);
		Log.d("MUSIC", "max : " + maxM + " current : " + currentM);
		System.out.println("MUSIC max : " + maxM + " current : " + currentM);

		int maxN = audioManager.getStreamMaxVolume(audioManager.STREAM_NOTIFICATION);
		int currentN = audioManager.getStreamVolume(audioManager.STREAM_NOTIFICATION);
		Log.d("NOTIFICATION", "max : " + maxN + " current : " + currentN);
		System.out.println("NOTIFICATION max : " + maxN + " current : " + currentN);

		int maxA = audioManager.getStreamMaxVolume(audioManager.STREAM_ALARM);
		int currentA = audioManager.getStreamVolume(audioManager.STREAM_ALARM);
		Log.d("ALARM", "max : " + maxA + " current : " + currentA);
		System.out.println("ALARM max : " + maxA + " current : " + currentA);

		int maxV = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int currentV = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		Log.d("MUSIC", "max : " + maxV + " current : " + currentV);
		System.out.println("MUSIC max : " + maxV + " current : " + currentV);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxV , 0);
	}

	/**
	 * Checks one decoded frame and acts on it; result is only compared with the receiver's error
	 * text, and everything else comes from frameBuffer.
	 */
	final void handleResult(String result) {
		
		int dataOk = -1;
		
		if (result.equals("Erorr!!!")) {
			Toast.makeText(getApplicationContext(), "Error!", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Only frames whose entry 0 is 3 to 13 are checked; others fail as a checksum error. The
		// sum covers entries 0, 1, and 3 up to entry0 minus 1, and 0x100 minus its low byte must
		// equal entry 2. Example: entries 0, 1, 3, 4 = 5, 0x20, 0x30, 0x10 sum to 101, so entry 2
		// must be 155. A low byte of 0 expects 256.
		if( frameBuffer[0] <= 13 && frameBuffer[0] >= 3 )
		{
			int i = 0;
			int checksum;
			int checkbit = 0;
			checksum = frameBuffer[0]+frameBuffer[1];
			checkbit = 0xFF & checksum;
			for(i=3; i<frameBuffer[0]; i++)
			{
				checksum += frameBuffer[i];
				checkbit = 0xFF & checksum;
			}
			checksum = 0x100 - checkbit;
			if( checksum == frameBuffer[2] )
				dataOk = 1;
		}
		
		if(dataOk == -1)
		{
			Toast.makeText(getApplicationContext(), "CRC Error!", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// After a passing checksum, a type without a case does nothing.
		switch(frameBuffer[1])
		{
		case 0x20:
			DecimalFormat df=new  DecimalFormat("0.0");
			String szLogID;
			byte[] buffer = new byte[100000];
			String mes;
			WaveEncoder encoder = new WaveEncoder();
			// The value in entry 3 is encoded and played before any text is chosen, so playback
			// happens even for values with no case below.
			encoder.encodeValue(frameBuffer[3]);
			buffer = encoder.copyTo(buffer);
			modem.play(buffer);
			switch(frameBuffer[3])
			{
			case 0x30:
				szLogID = "\ufffd\ufffd\ufffd\ufffd";				
					
				// Entry 4 is tested in order: zero, then bit 0x80, then both 0x60 bits; e.g. 0x20
				// matches none and leaves only the base text.
				if(frameBuffer[4] == 0)
				{	
					szLogID = szLogID + " \ufffd\ufffd\ufffd\ufffd=\ufffd\ufffd\ufffd\ufffd";					
				}
				else if((frameBuffer[4]&0x80) == 0x80)
				{	
					szLogID = szLogID + " \ufffd\ufffd\ufffd\ufffd=\u00fb\ufffd\ufffd";					
				}
				else if((frameBuffer[4]&0x60) == 0x60)
				{	
					szLogID = szLogID + " \ufffd\ufffd\ufffd\ufffd=\u01f7\u0479";
					// Appends the low six bits of entry 4, e.g. 0x65 gives 37.
					szLogID = szLogID + " \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd=" + (frameBuffer[4]&0x3F);
				}	
				msgView.setText(szLogID);
				break;			
			case 0x31:
				szLogID = "\ufffd\u0234\ufffd\ufffd\ufffd\u046a...";				
					
				if(frameBuffer[4] == 0)
				{	
					szLogID = szLogID + " \ufffd\ufffd\ufffd\ufffd=\ufffd\ufffd\ufffd\ufffd";					
				}
				else if((frameBuffer[4]&0x80) == 0x80)
				{	
					szLogID = szLogID + " \ufffd\ufffd\ufffd\ufffd=\u00fb\ufffd\ufffd";					
				}
				else if((frameBuffer[4]&0x60) == 0x60)
				{	
					szLogID = szLogID + " \ufffd\ufffd\ufffd\ufffd=\u01f7\u0479";
					szLogID = szLogID + " \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd=" + (frameBuffer[4]&0x3F);
				}	
				msgView.setText(szLogID);
				break;
			case 0x32:
				// A 10-bit value: bits 0 and 1 of entry 5 sit above entry 4, and bits 4 to 7 of
				// entry 5 give user. E.g. entry 5 = 0x21, entry 4 = 0x2C gives 0x12C = 300, shown
				// as 300/18 = 16.7 with user 2.
				int highBits= frameBuffer[5]<<8 & 0x0300;
				int lowBits = frameBuffer[4];
				int rawValue = (highBits | lowBits);
				int user=frameBuffer[5]>>4 & 0x000F;		
				mes = df.format((float)rawValue/18);
				szLogID = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd...";
				szLogID = szLogID + " \ufffd\ufffd\ufffd\ufffd\u05b5=" + mes;					
				szLogID = szLogID + " \u02a3\ufffd\ufffd\u02b1\ufffd\ufffd=" + user;
				msgView.setText(szLogID);
				break;
			case 0x33:
				// Here all of entry 5 is the high byte: entry 5 = 1, entry 4 = 44 gives 300,
				// formatted to one decimal as 16.7.
				int resultValue = frameBuffer[5] * 256 + frameBuffer[4];
				mes = df.format((float)resultValue/18);//保留一位小数
				szLogID = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
				szLogID = szLogID + " \ufffd\ufffd\ufffd\ufffd\u05b5=" + mes;
				msgView.setText(szLogID);
				break;
			case 0x34:
				szLogID = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
				// Only entry 4 values 1, 3, 4, 5 and 6 add text; any other value shows the base
				// text alone.
				if( frameBuffer[4] == 1)	
					szLogID  = szLogID + " \ufffd\u8c78\ufffd\ufffd\ufffd\ufffd";				
				if( frameBuffer[4] == 3)	
					szLogID  = szLogID + " \ufffd\ufffd\u05bd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";				
				if( frameBuffer[4] == 4)	
					szLogID  = szLogID + " \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0436\ufffd";
				if( frameBuffer[4] == 5)	
					szLogID  = szLogID + " \ufffd\u00b6\u0239\ufffd\ufffd\ufffd";
				if( frameBuffer[4] == 6)	
					szLogID  = szLogID + " \ufffd\u00b6\u0239\ufffd\ufffd\ufffd";									
				msgView.setText(szLogID);
				break;
			default:
				break;
			}		
			break;
		
		case 0x21:
			// Text is set only when all 13 entries match this fixed sequence; any difference
			// leaves the message view unchanged.
			if(frameBuffer[0] == 0x0D &&
				frameBuffer[1] == 0x21 &&
				frameBuffer[2] == 0x25 &&
				frameBuffer[3] == 0x48 &&
				frameBuffer[4] == 0x50 &&
				frameBuffer[5] == 0x4C &&
				frameBuffer[6] == 0x2D &&
				frameBuffer[7] == 0x38 &&
				frameBuffer[8] == 0x30 &&
				frameBuffer[9] == 0x32 &&
				frameBuffer[10] == 0 &&
				frameBuffer[11] == 1 &&
				frameBuffer[12] == 1
			  )
			{
				msgView.setText( "\ufffd\u8c78\ufffd\ufffd\ufffd\u04f3\u0279\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u05bd..." );
			}
			break;
		
		case 0x23:
			String szText = "BK\ufffd\ufffd=" + Integer.toString(frameBuffer[3]);
			codeInput.setText(Integer.toString(frameBuffer[3]));
			msgView.setText(szText);
			break;
		
		case 0x2B:
			msgView.setText( "\u0434\ufffd\ufffdBK\ufffd\ufffd\u0279\ufffd!" );
			break;
		
		default:
			break;			
		}
		
		return;
	}	
	
	/**
	 * Stores the text under sms_content in the private BLOODCODE preferences that onCreate reads
	 * back; commit writes synchronously before returning.
	 */
	final void saveSmsContent(String smsContent) {		
		SharedPreferences sp = getSharedPreferences("BLOODCODE", MODE_PRIVATE);
		//创建Editor
		SharedPreferences.Editor editor = sp.edit();
		//存放数据
		editor.putString("sms_content", smsContent);
		//完成提交
		editor.commit();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.codeset);
        gestureDetector = new GestureDetector(this);
        
        modem = new AudioPlayer();
        
        writeButton = (Button) findViewById(R.id.ButtonWrite);
        readButton = (Button) findViewById(R.id.ButtonRead);
        codeInput = (EditText) findViewById(R.id.EditCode);
        msgView = (TextView)findViewById(R.id.TextMsg);        
        hexView = (TextView)findViewById(R.id.TextHex);
        
		SharedPreferences sp = getSharedPreferences("BLOODCODE", MODE_PRIVATE); //获取val，默认为空  
		String val = sp.getString("sms_content", "");
		
		// The saved value is restored only if exactly 8 characters long; the empty default or any
		// other length leaves the field empty.
		if(val.length() == 8){
			codeInput.setText(val);
		}else{
			codeInput.setText("");
		}
		
		//button listen to notice send message
        readButton.setOnClickListener(new SendClickListener(this));

        writeButton.setOnClickListener(new SendToneClickListener(this));        

        // Created here but started below only after listening becomes true, so ReceiveLoop's loop
        // condition already holds when it first runs.
        worker = new Thread(receiveTask);
		
		bufferSize = AudioRecord.getMinBufferSize (sampleRate,
				AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		
		// 真正的录音类，关联到这个类的处理程序才是录音
		recorder = new AudioRecord (MediaRecorder.AudioSource.MIC,
				sampleRate, 
				AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT,
				bufferSize);
		
        signalSession.start(recorder, bufferSize);	        
        signalSession.listening = true;
        
		// A fresh instance starts with listening false, so this runs once; starting worker twice
		// would throw IllegalThreadStateException.
		if( listening == false)
		{
			listening = true;
			worker.start();
		}
		
		return;
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Clearing listening ends ReceiveLoop on its next check; nulling modem after release keeps
    	// the guard from releasing it twice.
    	listening = false;
    	decoding = false;
		if (modem != null) {
			modem.release();
			modem = null;
		}
		
		signalSession.stop();
    }

	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent start,
			MotionEvent end, float velocityX, float velocityY) {
		boolean result = false;
		// Same 120-pixel thresholds as the other screens, horizontal before vertical, but each
		// direction only shows a toast.
		if (start.getX() - end.getX() > 120) {
			Toast.makeText(getApplicationContext(), "\ufffd\ufffd\ufffd\ufffd!",
					Toast.LENGTH_SHORT).show();
			result = true;
		} else if (start.getX() - end.getX() < -120) {
			Toast.makeText(getApplicationContext(), "\ufffd\ufffd\ufffd\u04bb\ufffd!",
					Toast.LENGTH_SHORT).show();
			result = true;
		}
		else if (start.getY() - end.getY() > 120) {
			Toast.makeText(getApplicationContext(), "\ufffd\ufffd\ufffd\u03fb\ufffd!",
					Toast.LENGTH_SHORT).show();
			result = true;
		}
		else if (start.getY() - end.getY() < -120) {
			Toast.makeText(getApplicationContext(), "\ufffd\ufffd\ufffd\u00bb\ufffd!",
					Toast.LENGTH_SHORT).show();
			result = true;
		}
		return result;
	}

	@Override
	public void onLongPress(MotionEvent event) {
		Toast.makeText(getApplicationContext(),"\ufffd\ufffd\u02b1\ufffd\u4c34!",Toast.LENGTH_SHORT).show();		
	}

	@Override
	public boolean onScroll(MotionEvent start, MotionEvent end, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {
		Toast.makeText(getApplicationContext(),event.getX()+"onShowPress\ufffd\ufffd!" + event.getY(),Toast.LENGTH_SHORT).show();
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

}
