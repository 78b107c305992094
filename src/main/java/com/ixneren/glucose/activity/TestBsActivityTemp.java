/*
 * Runs a blood glucose test screen that exchanges audio-encoded frames with a meter through the
 * headset jack. onCreate binds the views and restores the stored pulse code, MAC and time-section
 * bounds. It then opens a mono 16-bit microphone AudioRecord for the AudioReceiver and starts the
 * record and measure threads. handleFrame checks each frame in the static receivedFrame array,
 * answers some statuses with WaveEncoder audio played by AudioPlayer, and drives updateStatus.
 * updateStatus redraws the step views only when mode or value changes, and converts, stores and
 * uploads a final reading. onStart forces music volume to its maximum, onStop restores it, and
 * onDestroy releases the audio objects.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.audio.AudioPlayer;
import com.ixneren.audio.AudioReceiver;
import com.ixneren.audio.WaveEncoder;
import com.ixneren.audio.SineWave;
import com.ixneren.bussiness.cloudapi.BloodSugarApi;
import com.ixneren.bussiness.cloudapi.rspbean.BsRecord;
import com.ixneren.common.PrefsHelper;
import com.ixneren.common.utils.DateUtils;
import com.ixneren.common.utils.LogUtils;
import com.ixneren.common.utils.StringUtils;
import com.ixneren.glucose.BloodGuardApplication;
import com.ixneren.glucose.R;
import com.ixneren.glucose.bean.TimeBoundSetBean;
import com.ixneren.settings.AppSettings;
import com.ixneren.settings.RangeCounter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the click listener for the four time-section layouts and the pulse-code button, so all
 * of them route through onClick.
 */
public class TestBsActivityTemp extends Activity implements View.OnClickListener{
	
	private String accountName;

	/**
	 * Only the first three are shown; onCreate hides waterLayout, though it keeps its click
	 * listener.
	 */
	private LinearLayout beforeDinerLayout, afterDinerLayout, beforeSleepLayout, waterLayout;// 4个时间段布局
	private LinearLayout valueLayout, stepInsertDevLayout, stepInsertPaperLayout, stepDropLayout, stepTestingLayout;
	TextView valueText, statusText, lastValueText, unitText, timeSectionText;// 测试值、状态、上次结果、单位、时段提示
	private ImageView statusImage;// 提示图片
	private EditText codeEdit; // 脉冲码输入
	private Button writeBkButton;// 保存脉冲码的按钮

	/**
	 * Holds the last result in mmol/L, which is the raw meter value divided by 18.
	 */
	private float bloodGlucose;

	/**
	 * Used both for the AudioRecord buffer size and for the recorder itself.
	 */
	static int sampleRate = 44100;
	/** 音频输入-麦克风 */
	private final static int audioSource = MediaRecorder.AudioSource.MIC;

	/** 最小录音缓存 */

	int minBufferSize;
	/** 音频录制器 */
	AudioRecord audioRecord;
	AudioPlayer audioSender;
	AudioManager am;
	public static String pendingText;

	String testDate, testTime;

	/**
	 * Written by handleFrame whenever a status sub-code 48 to 52 arrives.
	 */
	int lastCommand;// 上一次接收的状态值 
	int measureCount;
	/**
	 * Together with lastStatusValue, this lets updateStatus ignore a repeated (mode, value) pair.
	 */
	int lastStatus;
	int lastStatusValue;

	int savedVolume;
	/**
	 * Static and shared by every instance; handleFrame reads a length byte at index 0 that must be
	 * 3 to 13, so indexes stay inside the 20 slots.
	 */
	public static int[] receivedFrame = new int[20];
	public static int[] spareFrame = new int[20];
	/** 音频接收解码 */
	AudioReceiver signalProcessor = new AudioReceiver();
	private Thread recordThread = null;// 录制线程
	boolean active = true;

	final int startMode = 0;
	final int lowerBound = 50;
	final int middleBound = 540;
	final int upperBound = 960;
	/**
	 * It is volatile so that a write from one thread is seen by others. onCreate sets it before
	 * starting recordThread, and onDestroy clears it.
	 */
	volatile boolean recording = false;
	int alive = 1;
	/**
	 * Set to 1 or 0 from the wired-headset check in onCreate, and to 301 when a command-43 frame
	 * arrives.
	 */
	int headsetState = 0;

	int screenState = 0;
	/**
	 * Filled in onCreate from the SYSDATA_* preference files; ceiling becomes the receiver
	 * threshold.
	 */
	public RangeCounter settings = new RangeCounter();
	public AppSettings deviceInfo = new AppSettings();

	/**
	 * 录制线程
	 */
	private Runnable recordTask = new StatusPollRunnable(this);

	/** 主线程handler */
	Handler uiHandler = new StatusHandler(this);

	/** 测量过程的线程 */
	private Thread measureThread = null;

	/** 轮询发出的任务 */
	private Runnable measureTask = new PollDelayRunnable(this);

	/** 轮询响应的handler */
	Handler measureHandler = new HeadStatusHandler(this);

	private final int defaultMode = 1;

	/**
	 * Ranges 1 to 4 and is uploaded as the record type.
	 */
	private int timeSection = 1;// 默认为空腹
	
	/**
	 * Valid range is 1 to 49. onCreate falls back to 25, and updateStatus sends it to the meter
	 * only when it is in range.
	 */
	private int bkCode = 0;// 脉冲码
	/**
	 * Set when the blood-drop step starts and cleared after one upload, so a result frame without
	 * a preceding drop step shows no value.
	 */
	private boolean resultPending = false;// 是否在等待血糖测试结果
	
	/**
	 * resetTimeout copies this into timeoutMs. A value above zero is what lets startTimeout post
	 * timeoutTask.
	 */
	private int recordRate = 8000;// 超时计数初值
	/**
	 * Stores the section chosen by a click and redraws the selection together with the section
	 * label.
	 */
	private void selectTimeSection(int id){
		
		Log.d("TestBsActivityTemp","doOnselect: "+ id);
		timeSection = id;
		highlightTimeSection(timeSection);
	}
	
	/**
	 * 测试状态显示
	 * 
	 * @param mode
	 *            状态
	 * @param value
	 *            状态数值
	 */
	final void updateStatus(int mode, int value) {
		// The guard keeps repeated frames from replaying audio or uploading twice; during the
		// countdown each new seconds value still gets through.
		if ((mode != lastStatus) || (value != lastStatusValue)) {
			
			switch (mode) {
			case 1:// 等待检测
				statusImage.setVisibility(View.VISIBLE);
				valueLayout.setVisibility(View.GONE);
				statusImage.setImageResource(R.drawable.test_insert_dev);//插试纸机
				statusText.setText(R.string.test_status_enter_device);
				highlightStep(1);
				
				showLastValue();
				resetTimeout();
				break;
			case 2:// 插入血糖测试纸
				statusImage.setVisibility(View.VISIBLE);
				valueLayout.setVisibility(View.GONE);
				statusImage.setImageResource(R.drawable.test_insert_tip);//插试纸
				
				statusText.setText(R.string.test_status_enter_paper);
				highlightStep(2);
				showLastValue();
				resetTimeout();
				
				LogUtils.log("TestBsActivityTemp","doreadMac...");
				// Mode 2 asks the meter for its MAC: WaveEncoder builds the request, copyTo writes
				// it into a 100000-byte scratch buffer, and the returned bytes are played.
				byte[] tempBuffer = new byte[100000];
				WaveEncoder waveEncoder = new WaveEncoder();
				waveEncoder.encodeMac();
				LogUtils.log("AudioSend=setSendMacRead");
				
				byte[] frameByte = waveEncoder.copyTo(tempBuffer);
				
		        audioSender.play(frameByte);	
				
				break;
			case 3:// 滴血
				
				resultPending = true; //等待血糖测试通知检测结果
				
				// The pulse code is encoded as decimal text, so 25 is sent as "25".
				if( bkCode >0 && bkCode <=49){
					byte[] tempBuffer1 = new byte[100000];					
					WaveEncoder waveEncoder1 = new WaveEncoder();
					waveEncoder1.encodeNumber(bkCode+"");
					System.out.println("AudioSend=writeDevCode");
					byte[] frameByte1 = waveEncoder1.copyTo(tempBuffer1);
					
			        audioSender.play(frameByte1);					
				}
				
				statusImage.setVisibility(View.VISIBLE);
				valueLayout.setVisibility(View.GONE);
				statusImage.setImageResource(R.drawable.test_drop); //滴血
				statusText.setText(R.string.test_status_collect);
				highlightStep(3);
				resetTimeout();
				break;
			case 4:// 正在测量（读秒）
				statusImage.setVisibility(View.GONE);
				valueLayout.setVisibility(View.VISIBLE);
				unitText.setVisibility(View.GONE);
				statusImage.setImageResource(R.drawable.test_on_testing); //正在检测中
				// In mode 4 the value is the seconds remaining, taken from the high nibble of
				// frame byte 5.
				valueText.setText(value + "");// 直接显示读秒
				statusText.setText(R.string.test_status_testing);
				LogUtils.log("TestBsActivityTemp", "正在测量中..."+ value);
				highlightStep(4);
				resetTimeout();
				break;
			case 5:// 测量结果
				float tempValue = value;
				statusImage.setVisibility(View.GONE);
				valueLayout.setVisibility(View.VISIBLE);
				if(resultPending){
					// Example: a raw value of 126 gives 126 / 18 = 7.0, which is shown as "7.0".
					bloodGlucose = tempValue / 18f;
					String insValue = new DecimalFormat("0.0").format(bloodGlucose);					
					
					showLastValue();
					statusImage.setImageResource(R.drawable.icon_logo);
					statusText.setText(R.string.test_status_final);
					unitText.setVisibility(View.VISIBLE);
					valueText.setText(insValue);
					
					//变色
					if(bloodGlucose > 0.0f){
						
						// Readings below 4.0 are yellow, readings from 4.0 to below 8.0 are green,
						// and anything higher is gold; 0 or less keeps the current color.
						int colorId = bloodGlucose < 4.0f? R.color.yellow:(bloodGlucose < 8.0f?R.color.green:R.color.gold);
						
						valueText.setTextColor(this.getResources().getColor(colorId));
					}
					
					PrefsHelper.getInstance();
					getSharedPreferences("test", MODE_PRIVATE).edit().putFloat("lastTestValue", bloodGlucose).commit();
					
					//上传血糖
					BsRecord bsRecord = new BsRecord();
					bsRecord.type = timeSection;
					bsRecord.val = bloodGlucose;
					// The record's loginName is filled with the application's session token.
					bsRecord.loginName = BloodGuardApplication.getInstance().sessionToken;
					
					bsRecord.uploadTime = DateUtils.formatTime(System.currentTimeMillis());
					
					BloodSugarApi.uploadRecord(bsRecord, new GlucoseReportCallback(this));

					// Clearing this means a later result is ignored until the meter reports the
					// drop step (mode 3) again.
					resultPending = false;
				}
				
				break;
			case 6:// 测量无效，试纸未正确放入
				statusImage.setVisibility(View.VISIBLE);
				valueLayout.setVisibility(View.GONE);
				statusImage.setImageResource(R.drawable.test_fault_paper); //测量无效提示图
				
				statusText.setText(R.string.test_status_failure_paper);				
				highlightStep(2);
				resetTimeout();
				break;

			case 7:// 未知故障
				statusImage.setVisibility(View.VISIBLE);
				valueLayout.setVisibility(View.GONE);
				statusImage.setImageResource(R.drawable.test_fault);
				
				statusText.setText(R.string.test_status_failure_unknow);
				highlightStep(1);
				resetTimeout();
				break;

			case 8:// 设备故障
				statusImage.setVisibility(View.VISIBLE);
				valueLayout.setVisibility(View.GONE);
				statusImage.setImageResource(R.drawable.test_fault_device); //测量无效
				
				statusText.setText(R.string.test_status_failure_device);
				highlightStep(1);
				resetTimeout();
				break;
			case 9:// 温度异常
				statusImage.setVisibility(View.VISIBLE);
				valueLayout.setVisibility(View.GONE);
				statusImage.setImageResource(R.drawable.test_fault_temper);
				
				statusText.setText(R.string.test_status_failure_temper);
				highlightStep(2);
				resetTimeout();
				break;
			default:
				break;
			}
			// These are recorded even for modes with no case, such as 10 from onCreate, so the
			// same mode and value are skipped next time.
			lastStatus = mode;
			lastStatusValue = value;
		}
	}

	/** 切换测试状态 */
	static void showStatus(TestBsActivityTemp activity, int mode) {
		// A value of 0 is always passed, so modes that use the value (4 and 5) should be sent
		// through updateStatus directly.
		activity.updateStatus(mode, 0);
	}

	/**
	 * 读测量仪的试纸代码，与模式2读MAC的方式相同
	 */
	void readDevCode() {
		WaveEncoder waveEncoder = new WaveEncoder();
		waveEncoder.encodeStart();
		// audioSender is released and nulled in onDestroy, so this check avoids playing after
		// teardown.
		if (audioSender != null) {
			audioSender.play(waveEncoder.copyTo(new byte[100000]));
		}
	}

	/**
	 * 解析收到的设备数据帧（receivedFrame），校验通过后按命令更新状态
	 */
	static void handleFrame(TestBsActivityTemp activity, String msg) {
		// A frame whose message equals the receiver's error marker is dropped without checking the
		// checksum.
		if (!msg.equals("Erorr!!!")) {
			// 校验：长度、命令与数据之和的补码应等于第3字节
			boolean crcOk;
			// A length outside 3 to 13 fails the check outright, which also keeps the summing loop
			// within the array.
			if (receivedFrame[0] <= 13 && receivedFrame[0] >= 3) {
				int length = receivedFrame[0];
				int sum = receivedFrame[0] + receivedFrame[1];
				for (int idx = 3; idx < length; idx++) {
					sum += receivedFrame[idx];
				}
				// The checksum covers the length byte, the command byte and data bytes 3 to
				// length-1, and skips byte 2, which holds it. Example: length 5, command 36, data
				// 49 and 0 sum to 90, so byte 2 must be 256 - 90 = 166. A sum of 256 needs 0.
				crcOk = ((256 - (sum & 0xff)) & 0xff) == receivedFrame[2];
			} else {
				crcOk = false;
			}
			if (crcOk) {
				LogUtils.log("Audio Data CRC OK! the msg: " + msg);
				int[] frame = receivedFrame;
				// Commands 32 and 36 both carry a status sub-code in byte 3. Under command 32, the
				// sub-codes 48, 49, 51 and 52 are echoed back as audio through encodeValue, but 50
				// is not; command 36 plays nothing.
				switch (frame[1]) {
				case 32: {
					DecimalFormat format = new DecimalFormat("0.0");
					byte[] tempBuffer = new byte[100000];
					WaveEncoder waveEncoder = new WaveEncoder();
					waveEncoder.encodeValue(frame[3]);
					switch (frame[3]) {
					case 48: {
						activity.lastCommand = frame[3];
						byte[] frameByte = waveEncoder.copyTo(tempBuffer);
						activity.audioSender.play(frameByte);
						String statusMsg = "待机";
						// Battery byte: 0 means normal, and bit 7 set means empty. Bits 6 and 5
						// both set mean low, with a count in the lower six bits, so 0x65 gives 5.
						if (frame[4] == 0) {
							statusMsg += " 电量=正常";
						} else if ((frame[4] & 0x80) == 128) {
							statusMsg += " 电量=没电";
						} else if ((frame[4] & 0x60) == 96) {
							statusMsg += " 电量=欠压";
							int count = frame[4] & 0x3f;
							statusMsg += " 测量次数=" + count;
						}
						// Standby (sub-code 48) moves the screen to the insert-strip step.
						activity.updateStatus(2, 0);
						break;
					}
					case 49: {
						activity.lastCommand = frame[3];
						activity.measureCount = 0;
						byte[] frameByte = waveEncoder.copyTo(tempBuffer);
						activity.audioSender.play(frameByte);
						String statusMsg = "等待滴血...";
						if (frame[4] == 0) {
							statusMsg += " 电量=正常";
						} else if ((frame[4] & 0x80) == 128) {
							statusMsg += " 电量=没电";
						} else if ((frame[4] & 0x60) == 96) {
							statusMsg += " 电量=欠压";
							int count = frame[4] & 0x3f;
							statusMsg += " 测量次数=" + count;
						}
						activity.updateStatus(3, 0);
						break;
					}
					case 50: {
						// Example: byte 5 = 0x51 and byte 4 = 0x2C give raw value 0x12C = 300,
						// taking only the low two bits of byte 5. The seconds left come from the
						// high nibble of byte 5, here 5.
						int rawValue = frame[5] << 8 & 0x300 | frame[4];
						int seconds = frame[5] >> 4 & 0xf;
						String valueStr = format.format(rawValue / 18.0F);
						String statusMsg = "";
						statusMsg += " 测量值=" + valueStr;
						statusMsg += " 剩余时间=" + seconds;
						activity.lastCommand = frame[3];
						LogUtils.log("TestBsActivityTemp", "statuspro:  " + statusMsg);
						activity.updateStatus(4, seconds);
						break;
					}
					case 51: {
						activity.lastCommand = frame[3];
						byte[] frameByte = waveEncoder.copyTo(tempBuffer);
						activity.audioSender.play(frameByte);
						// The full 16-bit result is kept. For example, byte 5 = 1 and byte 4 = 44
						// give 300, which shows as 16.7.
						int resultValue = frame[5] * 256 + frame[4];
						String valueStr = format.format(resultValue / 18.0F);
						String statusMsg = "测量结束";
						statusMsg += " 测量值=" + valueStr;
						activity.updateStatus(5, resultValue);
						// The date and time are stamped after updateStatus has already stored and
						// uploaded the result.
						activity.testDate = new SimpleDateFormat("yyyy/MM/dd")
								.format(new Date(System.currentTimeMillis()));
						activity.testTime = new SimpleDateFormat("HH:mm")
								.format(new Date(System.currentTimeMillis()));
						break;
					}
					case 52: {
						activity.lastCommand = frame[3];
						byte[] frameByte = waveEncoder.copyTo(tempBuffer);
						activity.audioSender.play(frameByte);
						String faultMsg = "测量故障";
						// Fault codes map as follows: 1 is device (mode 8), 3 is strip (mode 6), 4
						// and 5 are temperature (mode 9), and 6 is interrupted (mode 7). Any other
						// code leaves the screen unchanged.
						if (frame[4] == 1) {
							faultMsg += " 设备故障";
							activity.updateStatus(8, 0);
						}
						if (frame[4] == 3) {
							faultMsg += " 试纸条故障";
							activity.updateStatus(6, 0);
						}
						if (frame[4] == 4) {
							faultMsg += " 温度过低";
							activity.updateStatus(9, 0);
						}
						if (frame[4] == 5) {
							faultMsg += " 温度过高";
							activity.updateStatus(9, 0);
						}
						if (frame[4] == 6) {
							faultMsg += " 测量意外中断";
							activity.updateStatus(7, 0);
						}
						break;
					}
					default:
						break;
					}
					break;
				}
				case 33:
					// 型号应答帧，暂不处理
					if (frame[0] == 13 && frame[1] == 33 && frame[2] == 37 && frame[3] == 72 && frame[4] == 80
							&& frame[5] == 76 && frame[6] == 45 && frame[7] == 56 && frame[8] == 48
							&& frame[9] == 50 && frame[10] == 0 && frame[11] == 1 && frame[12] != 1) {
					}
					break;
				// A code frame only moves the screen to the insert-strip step; the hex code string
				// goes nowhere.
				case 35: {
					String codeMsg = "码:" + Integer.toHexString(frame[3]);
					activity.updateStatus(2, 0);
					break;
				}
				case 36: {
					DecimalFormat format = new DecimalFormat("0.0");
					switch (frame[3]) {
					case 48: {
						activity.lastCommand = frame[3];
						String statusMsg = "待机";
						if (frame[4] == 0) {
							statusMsg += " 电量=正常";
						} else if ((frame[4] & 0x80) == 128) {
							statusMsg += " 电量=没电";
						} else if ((frame[4] & 0x60) == 96) {
							statusMsg += " 电量=欠压";
							int count = frame[4] & 0x3f;
							statusMsg += " 测量次数=" + count;
						}
						activity.updateStatus(2, 0);
						break;
					}
					case 49: {
						activity.lastCommand = frame[3];
						activity.measureCount = 0;
						String statusMsg = "等待滴血...";
						if (frame[4] == 0) {
							statusMsg += " 电量=正常";
						} else if ((frame[4] & 0x80) == 128) {
							statusMsg += " 电量=没电";
						} else if ((frame[4] & 0x60) == 96) {
							statusMsg += " 电量=欠压";
							int count = frame[4] & 0x3f;
							statusMsg += " 测量次数=" + count;
						}
						activity.updateStatus(3, 0);
						break;
					}
					case 50: {
						int rawValue = frame[5] << 8 & 0x300 | frame[4];
						int seconds = frame[5] >> 4 & 0xf;
						String valueStr = format.format(rawValue / 18.0F);
						String statusMsg = "";
						statusMsg += " 测量值=" + valueStr;
						LogUtils.log("TestBsActivityTemp", "getStatuspro: " + (statusMsg + " 剩余时间=" + seconds));
						activity.updateStatus(4, seconds);
						activity.lastCommand = frame[3];
						break;
					}
					// This is the same decoding as under command 32, without the acknowledgement
					// audio and without stamping testDate or testTime.
					case 51: {
						activity.lastCommand = frame[3];
						int resultValue = frame[5] * 256 + frame[4];
						String valueStr = format.format(resultValue / 18.0F);
						String statusMsg = "测量结束";
						statusMsg += " 测量值=" + valueStr;
						String timeStr = new SimpleDateFormat("yyyy/MM/dd/ HH:mm ")
								.format(new Date(System.currentTimeMillis()));
						activity.updateStatus(5, resultValue);
						break;
					}
					case 52: {
						activity.lastCommand = frame[3];
						String faultMsg = "测量故障";
						if (frame[4] == 1) {
							faultMsg += " 设备故障";
							activity.updateStatus(8, 0);
						}
						if (frame[4] == 3) {
							faultMsg += " 试纸条故障";
							activity.updateStatus(6, 0);
						}
						if (frame[4] == 4) {
							faultMsg += " 温度过低";
							activity.updateStatus(9, 0);
						}
						if (frame[4] == 5) {
							faultMsg += " 温度过高";
							activity.updateStatus(9, 0);
						}
						if (frame[4] == 6) {
							faultMsg += " 测量意外中断";
							activity.updateStatus(7, 0);
						}
						break;
					}
					default:
						break;
					}
					break;
				}
				// This marks the headset state with 301 and shows the insert-strip step.
				case 43:
					activity.headsetState = 301;
					activity.updateStatus(2, 0);
					break;
				// A MAC frame carries ten characters in bytes 3 to 12, which saveReceivedMac
				// reads.
				case 45:
					activity.saveReceivedMac(frame);
					break;
				default:
					break;
				}
			} else {
				// A frame failing the checksum or the length range is only logged.
				System.out.println("Audio Data CRC Error!");
			}
		}
	}
	
	/** 
	 * 保存设备返回的mac，确认后不再处理
	 * */
	private boolean macSent = false;
	/**
	 * Once set, this latch makes saveReceivedMac ignore every later MAC frame for the life of the
	 * activity.
	 */
	private boolean macReceived = false;
	/**
	 * Loaded from "bsMac" in onCreate and compared with incoming MACs when macSent is true.
	 */
	private String savedMac = "";

	/**
	 * Builds a 10-character string from frame bytes 3 to 12. It confirms the MAC unless one was
	 * already sent and this one differs, but stores it as "bsMac" either way.
	 */
	private void saveReceivedMac(int[] receivedFrame){
		if(receivedFrame == null) return;
		if(macReceived) return;
		if(receivedFrame.length < 13) return;
		
		String macString = "";
		for(int i=3; i < 13; i++)
		{
			macString += (char)receivedFrame[i];
		}
		if(macSent && !macString.equals(savedMac)){ // 已发送过且与保存的mac不同时，不确认
		}else{ // 否则：确认
			macReceived = true;
		}
		
		PrefsHelper.getInstance();
		if(!StringUtils.isEmpty(macString)){
			getSharedPreferences("test", MODE_PRIVATE).edit().putString("bsMac", macString).commit();
		}
		LogUtils.log("TestBsActivityTemp", "doAfterRecMac, mac:" + macString);
	}

	/**
	 * 耳机是否插入
	 * 
	 * @return
	 */
	boolean isHeadsetPlugged() {
		// Only wired headsets count, so a meter must be on the jack for onCreate to take the
		// headset branch.
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		return audioManager.isWiredHeadsetOn();
	}

	int timeoutMs = 0;

	/**
	 * Removing the pending timeoutTask first keeps at most one copy posted when the status changes
	 * quickly.
	 */
	private void resetTimeout() {
		uiHandler.removeCallbacks(timeoutTask);
		timeoutMs = recordRate;
		startTimeout();
	}

	/**
	 * Every layout is deselected first; an id outside 1 to 4 leaves none selected and an empty
	 * section name in the label.
	 */
	private void highlightTimeSection(int id) {
		beforeDinerLayout.setSelected(false);
		afterDinerLayout.setSelected(false);
		beforeSleepLayout.setSelected(false);
		waterLayout.setSelected(false);
		String section = getTimeSectionName(id);

		if (id == 1) {
			beforeDinerLayout.requestFocus();
			beforeDinerLayout.setSelected(true);
		} else if (id == 2) {
			afterDinerLayout.setSelected(true);
			afterDinerLayout.requestFocus();
		} else if (id == 3) {
			beforeSleepLayout.setSelected(true);
			beforeSleepLayout.requestFocus();
		} else if (id == 4) {
			waterLayout.setSelected(true);
			waterLayout.requestFocus();
		}
		timeSectionText.setText(getResources().getString(R.string.test_time_section) + section);
	}

	/**
	 * Id 4 maps to the same before-meal string as id 1, and unknown ids give an empty string.
	 */
	private String getTimeSectionName(int id){
		String section = "";
		switch (id) {
		case 1:
			section = getResources().getString(R.string.test_before_meal);
			break;
		case 2:
			section = getResources().getString(R.string.test_after_meal);
			break;
		case 3:
			section = getResources().getString(R.string.test_before_sleep);
			break;
		case 4:
			section = getResources().getString(R.string.test_before_meal);
			break;
		default:
			break;
		}
		
		return section;
	}
	
	/**
	 * Posts timeoutTask 600 ms later only while timeoutMs is positive, so a zero or negative count
	 * stops the cycle.
	 */
	final void startTimeout() {
		if (timeoutMs > 0)
			uiHandler.postDelayed(timeoutTask, 600);
	}

	Runnable timeoutTask = new BlinkRunnable(this);

	/** 生成一段音频并通过耳机口发送 */
	static void sendTone(TestBsActivityTemp activity) {
		int index = 440;
		byte[] tempBuffer = new byte[100000];
		for (int i = 0; i < 100000; i++) {
			tempBuffer[i] = 0;
		}
		byte[] wave = SineWave.generateSine(tempBuffer, 44, 440);
		activity.signalProcessor.listening = true;
		for (; index < 100000; index++) {
			wave[index] = 0;
		}
		byte[] frameByte = new WaveEncoder().copyTo(wave);
		activity.audioSender.play(frameByte);
	}

	/**显示上次血糖检测值*/
	private void showLastValue() {
		// A negative stored value is shown as "-" instead of a number.
		float v = PrefsHelper.getInstance().getLastTestValue(this);
		String lastValue = v >= 0 ? DateUtils.formatDecimal(v) : "-";
		String label = getResources().getString(R.string.test_last_value);//最后测试值
		
		lastValueText.setText(label + lastValue);
	}

	/**
	 * Steps 1 to 4 match the insert-device, insert-strip, drop and testing layouts; any other mode
	 * leaves all steps unselected.
	 */
	private void highlightStep(int mode){
		stepInsertDevLayout.setSelected(false);
		stepInsertPaperLayout.setSelected(false);
		stepDropLayout.setSelected(false);
		stepTestingLayout.setSelected(false);
		switch(mode){
		case 1:
			stepInsertDevLayout.setSelected(true);
			break;
		case 2:
			stepInsertPaperLayout.setSelected(true);
			break;
		case 3:
			stepDropLayout.setSelected(true);
			break;
		case 4:
			stepTestingLayout.setSelected(true);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// On RESULT_OK the "selctTime" extra replaces timeSection, defaulting to 1 when the extra
		// is absent.
		if (resultCode == RESULT_OK){
			timeSection = data.getIntExtra("selctTime", defaultMode);
			getTimeSectionName(timeSection);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llBeforeDiner:
			selectTimeSection(1);
			break;
		case R.id.llAfterDiner:
			selectTimeSection(2);
			break;
		case R.id.llBeforeSleep:
			selectTimeSection(3);
			break;
		case R.id.llWater:
			selectTimeSection(4);
			break;
		case R.id.btWriteBk:
			
			// Non-numeric text leaves bkCode unchanged. An out-of-range number is still stored in
			// the field, though not saved, so updateStatus will not send a code.
			String codeText = codeEdit.getText().toString();
			try{
				bkCode = Integer.parseInt(codeText);
			}catch(NumberFormatException ex){
				Toast.makeText(this, R.string.test_bk_wrong, Toast.LENGTH_SHORT).show();
				break;
			}
			
			if(bkCode <=0 || bkCode > 49){
				Toast.makeText(this, R.string.test_bk_wrong, Toast.LENGTH_SHORT).show();
				break;
			}
			
			//保存
			PrefsHelper.getInstance();
			// Saved to the "test" file, where onCreate reads it back on the next launch.
			getSharedPreferences("test", MODE_PRIVATE).edit().putInt("bkCode", bkCode).commit();
			Toast.makeText(this, R.string.test_bk_success, Toast.LENGTH_SHORT).show();	
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_test_bs);
		
		//选时段
		beforeDinerLayout = (LinearLayout) findViewById(R.id.llBeforeDiner);
		afterDinerLayout = (LinearLayout) findViewById(R.id.llAfterDiner);
		beforeSleepLayout = (LinearLayout) findViewById(R.id.llBeforeSleep);
		waterLayout = (LinearLayout) findViewById(R.id.llWater);
		waterLayout.setVisibility(View.GONE);
		
		beforeDinerLayout.setOnClickListener(this);
		afterDinerLayout.setOnClickListener(this);
		beforeSleepLayout.setOnClickListener(this);
		waterLayout.setOnClickListener(this);
		
		
		//测试结果数据
		valueLayout = (LinearLayout) findViewById(R.id.llValue);
		lastValueText = (TextView) findViewById(R.id.tvLastValue);
		unitText = (TextView) findViewById(R.id.tvUnit);

		/*检测状态*/
		statusImage = (ImageView) findViewById(R.id.ivTestStatus);
		statusText = (TextView) findViewById(R.id.tvTestStatus);
		valueText = (TextView) findViewById(R.id.tvTestValue);
		timeSectionText = (TextView) findViewById(R.id.tvTimeSectionSel);

		writeBkButton = (Button) findViewById(R.id.btWriteBk);
		//检测步骤
		stepInsertDevLayout = (LinearLayout) findViewById(R.id.llStepInsertDev);
		stepInsertPaperLayout = (LinearLayout) findViewById(R.id.llStepInsertPaper);
		stepDropLayout = (LinearLayout) findViewById(R.id.llstepDrop);
		stepTestingLayout = (LinearLayout) findViewById(R.id.llStepTesting);
		
		codeEdit = (EditText) findViewById(R.id.etBk);

		
		writeBkButton.setOnClickListener(this);
		
		ImageView ivLeft = (ImageView) findViewById(R.id.ivLeft);
		TextView tvTitle = (TextView) this.findViewById(R.id.tvTitle);
		
		ivLeft.setVisibility(View.VISIBLE);
		ivLeft.setOnClickListener(new TestCancelListener(this));
		tvTitle.setText(R.string.test_title);

		showLastValue();
		
		audioSender = new AudioPlayer();
		
		//显示脉冲码
		PrefsHelper.getInstance();
		// A missing key returns -1, which falls outside 1 to 49 and becomes 25.
		bkCode = getSharedPreferences("test", MODE_PRIVATE).getInt("bkCode", -1);
		if(bkCode <=0 || bkCode > 49){
			bkCode = 25;
		}
		codeEdit.setText(bkCode + "");
		
		PrefsHelper.getInstance();
		macSent = getSharedPreferences("test", MODE_PRIVATE).getBoolean("bsMacIsSend", false);
		PrefsHelper.getInstance();
		savedMac = getSharedPreferences("test", MODE_PRIVATE).getString("bsMac", "");
		
		PrefsHelper.getInstance();
		// The bounds come from a serialized string; anything that does not deserialize to a
		// TimeBoundSetBean falls back to a new bean.
		Object boundObj = StringUtils.toObject(getSharedPreferences("test", MODE_PRIVATE).getString("timeBound", ""));
		TimeBoundSetBean tBound;
		if(boundObj != null && boundObj instanceof TimeBoundSetBean){
			tBound = (TimeBoundSetBean) boundObj;
		}else{
			tBound = new TimeBoundSetBean();
		}
		
		Calendar now = Calendar.getInstance();		
		// The time is expressed as fractional hours; for example, 9:45 is 9.75. Before each bound
		// the section is 1, before the fixed hours 10.5, 15 and 20 it is 2, and after 20 it stays
		// at the field default of 1.
		float timeNow =  now.get(Calendar.HOUR_OF_DAY)+ now.get(Calendar.MINUTE)/60f;
		if(timeNow < tBound.morningBound){
			timeSection = 1;
		}else if(timeNow < 10.5){
			timeSection = 2;
		}else if(timeNow < tBound.afternoonBound){
			timeSection = 1;
		}else if(timeNow < 15){
			timeSection = 2;
		}else if(timeNow < tBound.nightBound){
			timeSection = 1;
		}else if(timeNow < 20){
			timeSection = 2;
		}
		// A section chosen on SelectTimeActivity comes with the intent.
		timeSection = getIntent().getIntExtra("selctTime", timeSection);
		highlightTimeSection(timeSection);
		
		SharedPreferences unitPrefs = getSharedPreferences("SYSDATA_UNIT", Context.MODE_PRIVATE);
		// Each SYSDATA_* file keeps its value under the same "sms_content" key.
		settings.unit = unitPrefs.getInt("sms_content", 0);

		SharedPreferences peakPrefs = getSharedPreferences("SYSDATA_PEAK", Context.MODE_PRIVATE);
		settings.ceiling = peakPrefs.getInt("sms_content", settings.maxValue);

		SharedPreferences userCountPrefs = getSharedPreferences("SYSDATA_HUMANNUM", Context.MODE_PRIVATE);
		settings.userCount = userCountPrefs.getInt("sms_content", 0);

		SharedPreferences currentUserPrefs = getSharedPreferences("SYSDATA_HUMANNUMCUR", Context.MODE_PRIVATE);
		settings.currentUser = currentUserPrefs.getInt("sms_content", 0);
		
		String keyString = "";
		
		// User 0 uses a fixed test account name; user n reads the name from the HUMAN_ID(n-1)
		// file.
		if(settings.currentUser == 0){
			keyString = "测试账号";
		}else{
			SharedPreferences accountInfo = getSharedPreferences("HUMAN_ID" + (settings.currentUser -1), Context.MODE_PRIVATE);
			keyString =accountInfo.getString("sms_content", "");
		}
		accountName = keyString;
		if(keyString.length() == 0){
			keyString = "";
		}
		
		recordThread = new Thread(recordTask);
		// The receiver is given the recorder and buffer size before recordThread starts, and the
		// recording flag ensures that thread starts only once.
		minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
		audioRecord = new AudioRecord(audioSource, sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);// 录音
		signalProcessor.start(audioRecord, minBufferSize);
		signalProcessor.listening = true;
		signalProcessor.setThreshold(settings.ceiling);
		if (!recording) {
			recording = true;
			recordThread.start();
		}
		// Mode 10 has no case in updateStatus, so with a headset present nothing is drawn; only
		// the last status is recorded.
		if (isHeadsetPlugged()) {
			headsetState = 1;
			updateStatus(10, 0);// 音频插入
		} else {
			headsetState = 0;
			updateStatus(1, 0); // 提示插入设备
		}

		alive = 1;

		// The measure thread starts last, after the audio objects and the initial status are in
		// place.
		measureThread = new Thread(measureTask);
		measureThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The flags are cleared before the player, the receiver and the recorder are released.
		alive = 0;
		recording = false;
		if(audioSender!=null){
			audioSender.release();
			audioSender = null;
		}
		signalProcessor.stop(); // 解码线程
		System.out.println("detectActivi --->onDestroy");
		if (audioRecord != null) {
			System.out.println("stopRecord");
			audioRecord.stop();
			audioRecord.release();// 释放资源
			audioRecord = null;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each stream's volume is logged, overwriting savedVolume each time; the final read of
		// STREAM_MUSIC is the value that onStop restores.
		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		int max = am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
		savedVolume = am.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		Log.d("VIOCE_CALL", "max : " + max + " current : " + savedVolume);
		System.out.println("VIOCE_CALL max : " + max + " current : " + savedVolume);
		max = am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
		savedVolume = am.getStreamVolume(AudioManager.STREAM_SYSTEM);
		Log.d("SYSTEM", "max : " + max + " current : " + savedVolume);
		System.out.println("SYSTEM max : " + max + " current : " + savedVolume);

		max = am.getStreamMaxVolume(AudioManager.STREAM_RING);
		savedVolume = am.getStreamVolume(AudioManager.STREAM_RING);
		Log.d("RING", "max : " + max + " current : " + savedVolume);
		System.out.println("RING max : " + max + " current : " + savedVolume);

		max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		savedVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		Log.d("MUSIC", "max : " + max + " current : " + savedVolume);
		System.out.println("MUSIC max : " + max + " current : " + savedVolume);

		max = am.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
		savedVolume = am.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		Log.d("NOTIFICATION", "max : " + max + " current : " + savedVolume);
		System.out.println("NOTIFICATION max : " + max + " current : " + savedVolume);

		max = am.getStreamMaxVolume(AudioManager.STREAM_ALARM);
		savedVolume = am.getStreamVolume(AudioManager.STREAM_ALARM);
		Log.d("ALARM", "max : " + max + " current : " + savedVolume);
		System.out.println("ALARM max : " + max + " current : " + savedVolume);

		max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		savedVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		Log.d("MUSIC", "max : " + max + " current : " + savedVolume);
		System.out.println("MUSIC max : " + max + " current : " + savedVolume);
		// Music volume is forced to its maximum while the screen is visible, so the tones reach
		// the meter at full level.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
	}

	@Override
	protected void onStop() {
		// This puts back the music volume recorded in onStart before the activity stops.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
		super.onStop();
	}
}
