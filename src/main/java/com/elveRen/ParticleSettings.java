/*
 * Edits a particle effect's start and stop RGB colours, a colour-change time window and a lifetime
 * range through ten seek bars, and mirrors every bar into four float arrays in onProgressChanged.
 * The arrays are restored from the "Settings" preferences on create, saved there on stop, and sent
 * as intent extras when the look button opens the particle screen. Two toggles move the bars: one
 * feeds accelerometer rates to a main-thread handler that randomizes every bar, and the other
 * starts a worker thread whose timed messages make the handler nudge each bar.
 */
package com.elveRen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.Random;

public class ParticleSettings extends Activity implements SeekBar.OnSeekBarChangeListener
{
	/**
	 * Colour bars map progress to a fraction by dividing by 100 (37 gives 0.37), and the four time
	 * bars divide by 20 (30 gives 1.5).
	 */
	private SeekBar redStartSeek = null,redStopSeek = null,greenStartSeek = null,greenStopSeek = null,
			blueStartSeek = null,blueStopSeek = null,
			startTime = null,stopTime = null,
			minLife = null,maxLife = null;
	private Button lookBtn = null;
	private ToggleButton earthTbn = null,waveTbn = null;
	
	
	/**
	 * RGBStart and RGBStop hold red, green and blue at indexes 0 to 2, RGBTime holds the start and
	 * stop time, and LifeTime holds the minimum and maximum life. onProgressChanged, savePref and
	 * the look button all share them.
	 */
	float [] RGBStart = null;
	float [] RGBStop = null;
	float [] RGBTime = null;
	float [] LifeTime = null;
	
	/**
	 * Built in initHandler while onCreate runs, so it is bound to the main thread's looper and can
	 * change the bars for messages posted from the wave thread.
	 */
	private Handler handler = null;
	
	private SensorManager sensorMgr = null;
	private Sensor sensor = null;
	private SensorEventListener lsn = null;
	
	/**
	 * Order matters: initData and initListener must run before initPref, because initPref's
	 * setProgress calls reach onProgressChanged, which writes into the arrays.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seekbarpage);
		
		initViews();
		initData();
		initSensor();
		initHandler();
		initListener();
		initPref();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		
		// Unregisters only when the shake toggle is on, matching the registration that onResume
		// and the toggle listener make.
		if (null != sensorMgr && earthTbn.isChecked())
		{
			sensorMgr.unregisterListener(lsn);
		}
		
		// Clearing the wave toggle makes the worker thread's loop condition false, so its bar
		// nudging stops while the screen is not visible.
		if (waveTbn.isChecked())
		{
			waveTbn.setChecked(false);
		}
		
		savePref();
		Log.v("Stop",RGBTime[0]+"=="+RGBTime[1]+"=="+LifeTime[0]+"=="+LifeTime[1]);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (null != sensorMgr && earthTbn.isChecked())
		{
			sensorMgr.registerListener(lsn, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	private void savePref()
	{
		// Keys and units mirror initPref: colours are stored as fractions and times as progress
		// divided by 20. commit writes synchronously before onStop returns.
		SharedPreferences settings = getSharedPreferences("Settings", MODE_PRIVATE);
		
		settings.edit()
			.putFloat("redStart", RGBStart[0])
			.putFloat("redStop", RGBStop[0])
			.putFloat("greenStart", RGBStart[1])
			.putFloat("greenStop", RGBStop[1])
			.putFloat("blueStart", RGBStart[2])
			.putFloat("blueStop", RGBStop[2])
			.putFloat("startTime", RGBTime[0])
			.putFloat("stopTime", RGBTime[1])
			.putFloat("minLife", LifeTime[0])
			.putFloat("maxLife", LifeTime[1])
			.commit();
		
	}

	//各个SeekBar初始化时的位置
	private void initPref()
	{
		// When nothing is saved, the defaults are 0.5 for each colour (progress 50), 1 for start
		// time and minimum life (progress 20), and 5 for stop time and maximum life (progress
		// 100).
		SharedPreferences settings = this.getSharedPreferences("Settings", MODE_PRIVATE);
		
		Log.v("initPref",settings.getFloat("startTime", 1)+"=="+settings.getFloat("stopTime",1)+"=="+settings.getFloat("minLife",1)+"=="+settings.getFloat("maxLife",1));
		
		// The int cast truncates rather than rounds when the saved fraction is scaled back to
		// progress.
		redStartSeek.setProgress((int)(settings.getFloat("redStart", 0.5f)*100));
		redStopSeek.setProgress((int)(settings.getFloat("redStop", 0.5f)*100));
		
		greenStartSeek.setProgress((int)(settings.getFloat("greenStart", 0.5f)*100));
		greenStopSeek.setProgress((int)(settings.getFloat("greenStop", 0.5f)*100));
		
		blueStartSeek.setProgress((int)(settings.getFloat("blueStart", 0.5f)*100));
		blueStopSeek.setProgress((int)(settings.getFloat("blueStop", 0.5f)*100));
		
		// Times map back by ×20, e.g. 5 → 100. Each time bar is clamped in onProgressChanged
		// against the other bars' progress at the moment it is set, so the upper bounds go first:
		// maxLife, then stopTime, startTime and minLife keep the saved values.
		this.maxLife.setProgress((int)(settings.getFloat("maxLife", 5)*20));
		this.stopTime.setProgress((int)(settings.getFloat("stopTime", 5)*20));
		this.startTime.setProgress((int)(settings.getFloat("startTime", 1)*20));
		this.minLife.setProgress((int)(settings.getFloat("minLife", 1)*20));
		
	}

	
	private void initViews()
	{
		// Both toggles are forced off here, before initListener attaches their listeners, so no
		// sensor registration or toast happens at start-up.
		earthTbn = (ToggleButton) findViewById(R.id.earthTbn);
		earthTbn.setChecked(false);
		
		lookBtn = (Button) findViewById(R.id.lookBtn);
		
		waveTbn = (ToggleButton) findViewById(R.id.waveTbn);
		waveTbn.setChecked(false);
		
		redStartSeek = (SeekBar) findViewById(R.id.redStartSeek);
		redStopSeek = (SeekBar) findViewById(R.id.redStopSeek);
		greenStartSeek = (SeekBar) findViewById(R.id.greenStartSeek);
		greenStopSeek = (SeekBar) findViewById(R.id.greenStopSeek);
		blueStartSeek = (SeekBar) findViewById(R.id.blueStartSeek);
		blueStopSeek = (SeekBar) findViewById(R.id.blueStopSeek);
		startTime = (SeekBar) findViewById(R.id.startTimeSeek);
		stopTime = (SeekBar) findViewById(R.id.stopTimeSeek);
		minLife = (SeekBar) findViewById(R.id.minLifeSeek);
		maxLife = (SeekBar) findViewById(R.id.maxLifeSeek);
		
	}

	private void initData()
	{
		// Starts where the bars start, at 0: setProgress fires onProgressChanged only on a change,
		// so a saved 0 would otherwise leave a value here that no bar shows.
		RGBStart = new float []{0f,0f,0f};
		RGBStop = new float []{0f,0f,0f};
		RGBTime = new float []{0f,0f};
		LifeTime = new float []{0f,0f};
	}
	//绑定监听器
	private void initListener()
	{
		redStartSeek.setOnSeekBarChangeListener(this);
		greenStartSeek.setOnSeekBarChangeListener(this);
		blueStartSeek.setOnSeekBarChangeListener(this);
		redStopSeek.setOnSeekBarChangeListener(this);
		greenStopSeek.setOnSeekBarChangeListener(this);
		blueStopSeek.setOnSeekBarChangeListener(this);
		startTime.setOnSeekBarChangeListener(this);
		stopTime.setOnSeekBarChangeListener(this);
		minLife.setOnSeekBarChangeListener(this);
		maxLife.setOnSeekBarChangeListener(this);
		
		// Passes the four live arrays under the keys RGBStart, RGBStop, RGBTime and LifeTime.
		lookBtn.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(ParticleSettings.this, ParticleSystemSimpleExample.class);
				intent.putExtra("RGBStart", RGBStart);
				intent.putExtra("RGBStop", RGBStop);
				intent.putExtra("RGBTime", RGBTime);
				intent.putExtra("LifeTime", LifeTime);
				startActivity(intent);
			}
		});
		
		earthTbn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				earthTbn.setChecked(isChecked);
				//进行摇晃的操作
				if (isChecked)
				{
					// Registration uses the same game delay as onResume, so events keep arriving
					// at the same rate after the screen is resumed.
					sensorMgr.registerListener(lsn, sensor, SensorManager.SENSOR_DELAY_GAME);
					Toast.makeText(ParticleSettings.this, "晃动手机，可获得神秘配色!", Toast.LENGTH_SHORT).show();
				}else
				{
					if (null != sensorMgr)
					{
						sensorMgr.unregisterListener(lsn);
					}
					Toast.makeText(ParticleSettings.this, "摇晃配色功能已关闭!", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		waveTbn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				waveTbn.setChecked(isChecked);
				if (isChecked)
				{
					Toast.makeText(ParticleSettings.this, "正在帮您挑选颜色......", Toast.LENGTH_SHORT).show();
					// Posts up to 50 update messages 100 ms apart, about five seconds, and stops
					// early once the toggle is cleared. It always finishes with updateSeekBarEnd,
					// and the handler answers that by clearing the toggle on the main thread.
					new Thread(new Runnable()
					{
						
						@Override
						public void run()
						{
							//疯狂乱动一会
							int flag = 0;
							while (flag<50 && waveTbn.isChecked())
							{
								flag++;
								sendMessage("updateSeekBar");	//向handler发送消息
								try
								{
									Thread.sleep(100);
								}
								catch (InterruptedException e)
								{
									e.printStackTrace();
								}
							}
							
							//thread结束后
							sendMessage("updateSeekBarEnd");
						}
					}).start();
				}else
				{
					Toast.makeText(ParticleSettings.this, "您获得了一个专属魅影!", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		
	}
	private void initHandler()
	{
		handler = new Handler()
		{
			// State kept across messages: answer is the latest rate array, and maxSpeed is its
			// clamped maximum.
			float [] answer = null;
			int flag = 1;//防止大量并发
			float maxSpeed = 0.0f;
			Random random =new Random();
			
			//handle methods
			public boolean handleSensor(Message msg)
			{
				answer = msg.getData().getFloatArray("Sensor");
				if (null != answer)
				{
					// getMaxSpead reorders answer in place, so the log below prints the clamped
					// maximum first.
					maxSpeed = getMaxSpead(answer);
					Log.v("speed", answer[0]+"  "+answer[1]+"  "+answer[2]);
					Log.v("maxSpeed",maxSpeed+"");
					// Randomizes only on a strong shake. The bound is (int)(maxSpeed*100)%101, so
					// 0.85 gives 85 and values 0 to 84, and 1 gives 100. Because maxSpeed is above
					// 0.7 the bound is at least 70, never zero. The time bars are set in order and
					// clamped in onProgressChanged, so a random startTime above the current
					// stopTime drops to it.
					if (maxSpeed > 0.7 && flag == 1)
					{
						flag = 0;
						redStartSeek.setProgress(random.nextInt((int)(maxSpeed*100)%101));
						redStopSeek.setProgress(random.nextInt((int)(maxSpeed*100)%101));
						
						greenStartSeek.setProgress(random.nextInt((int)(maxSpeed*100)%101));
						greenStopSeek.setProgress(random.nextInt((int)(maxSpeed*100)%101));
						
						blueStartSeek.setProgress(random.nextInt((int)(maxSpeed*100)%101));
						blueStopSeek.setProgress(random.nextInt((int)(maxSpeed*100)%101));
						
						startTime.setProgress(random.nextInt((int)(maxSpeed*100)%101));
						stopTime.setProgress(random.nextInt((int)(maxSpeed*100)%101));
						minLife.setProgress(random.nextInt((int)(maxSpeed*100)%101));
						maxLife.setProgress(random.nextInt((int)(maxSpeed*100)%101));
						flag = 1;
					}
					
					return true;
				}
				return false;
			}
			public boolean handleUpdateSeekBar(Message msg)
			{
				// String messages carry their command under the "seekBar" key. handleMessage tries
				// the "Sensor" array first, so a message without that array falls through to here.
				String info = msg.getData().getString("seekBar");
				if (null != info)
				{
					if (info.equals("updateSeekBar"))
					{
						updateSeekBar();
						return true;
					}else if (info.equals("updateSeekBarEnd"))
					{
						waveTbn.setChecked(false);
						return true;
					}
				}
				
				return false;
			}

			// Each bar takes an independent random walk. The time bars still pass through
			// onProgressChanged's ordering limits.
			public void updateSeekBar()
			{
				updateProgress(blueStartSeek);
				updateProgress(blueStopSeek);

				updateProgress(greenStartSeek);
				updateProgress(greenStopSeek);

				updateProgress(maxLife);
				updateProgress(minLife);

				updateProgress(redStartSeek);
				updateProgress(redStopSeek);

				updateProgress(startTime);
				updateProgress(stopTime);
			}

			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				//处理msg
				//第一个开关：sensor读入
				if (!handleSensor(msg))
				{
					//第二个开关：处理SeekBar   翻译为挑选颜色
					if (!handleUpdateSeekBar(msg))
					{
						//第三个开关：other.........
						
					}
					
				}
			}
		};
	}
	//得到配色时，加入适当的传感器获取办法，常用的有加速度
	//sensor 功能初始化
	private void initSensor()
	{
		sensorMgr = (SensorManager) this.getSystemService(SENSOR_SERVICE);
		sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		lsn = new SensorEventListener()
		{
			float bx =0f, by = 0f, bz = 0f;
			long btime = 0l;
			float x= 0f,y=0f,z=0f,speadX = 0f,speadY = 0f,speadZ = 0f;
			//可能需要对末速度做修正, 以速度的大小进行，暂时不修正
			@Override
			public void onSensorChanged(SensorEvent e)
			{
				x = e.values[0];
				y = e.values[1];
				z = e.values[2];
				// Change in acceleration per millisecond since the previous event. btime starts at
				// 0, so the first reading divides by the whole epoch time and comes out near zero.
				// An event in the same millisecond as the previous one has no time to divide by
				// and is skipped.
				if (System.currentTimeMillis() == btime)
				{
					return;
				}
				// Rate of change per millisecond: x going from 0.5 to 2.5 over 20 ms gives 0.1.
				// Rates can be negative.
				speadX = (x-bx)/(System.currentTimeMillis()-btime);
				speadY = (y-by)/(System.currentTimeMillis()-btime);
				speadZ = (z-bz)/(System.currentTimeMillis()-btime);
				
				sendMessage(speadX,speadY,speadZ);
				
				// The reading and its time become the baseline for the next event.
				bx = x;
				by = y;
				bz = z;
				btime = System.currentTimeMillis();
			}

			@Override
			public void onAccuracyChanged(Sensor s, int accuracy)
			{
				
			}
		};
		
	}

	//返回三个分量中的最大值,排序后限制在0.1到1之间
	private float getMaxSpead(float[] answer)
	{
		// Two compare-and-swap steps move the largest signed value to index 0, and that index is
		// then clamped to the range 0.1 to 1. For {0.3, 0.9, -2}, the first swap gives {0.9, 0.3,
		// -2} and 0.9 is returned. For all-negative input such as {-0.5, -0.2, -1}, the result is
		// -0.2, which is raised to 0.1.
		float flag =0f;
		if (answer[0] < answer[1])
		{
			flag = answer[0];
			answer[0] = answer[1];
			answer[1] = flag;
		}
		if (answer[0] < answer[2])
		{
			flag = answer[0];
			answer[0] = answer[2];
			answer[2] = flag;
		}
		if (answer[0] > 1)
		{
			answer[0] = 1;
		}
		if (answer[0]<0.1)
		{
			answer[0] = 0.1f;
		}
		
		
		return answer[0];
	}



	//更动谁  向左or向右   每次更动多少
	public void updateProgress(SeekBar seekBar)
	{
		Random r = new Random();
		// way is 0 to 4, so three values of five step down and two step up. speed is 0 to 9 single
		// steps. Going down from 1 wraps to 100, and going up from 100 wraps to 1.
		int way = r.nextInt(5);
		int speed = r.nextInt(10);
		//主方向固定
		for (int i = 0; i < speed; i++)
		{
			if (way >= 2)
			{
				if (seekBar.getProgress() == 1)
				{
					seekBar.setProgress(100);
				}else
				{
					// Each setProgress re-enters onProgressChanged, where a time bar may be
					// clamped, so the next getProgress can differ from the value just set.
					seekBar.setProgress(seekBar.getProgress()-1);
				}
			}else
			{
				if (seekBar.getProgress() == 100)
				{
					seekBar.setProgress(1);
				}else
				{
					seekBar.setProgress(seekBar.getProgress()+1);
				}
			}
		}
		
	}

	//向handler发送三个方向的速度
	public void sendMessage(float speadX, float speadY, float speadZ)
	{
		Message message = new Message();
		Bundle bundle = new Bundle();
		// The "Sensor" key is the one handleSensor reads. It is sent from the sensor callback for
		// every accepted event.
		bundle.putFloatArray("Sensor", new float [] {speadX,speadY,speadZ});
		message.setData(bundle);
		handler.sendMessage(message);
	}

	//向handler发送某个SeekBar的进度
	public void sendMessage(String seekBar,int progress)
	{
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt(seekBar, progress);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	//发送消息，用于停止、开始的切换
	public void sendMessage(String seekBar)
	{
		Message message = new Message();
		Bundle bundle = new Bundle();
		// handleUpdateSeekBar recognizes only "updateSeekBar" and "updateSeekBarEnd" under this
		// key.
		bundle.putString("seekBar", seekBar);
		message.setData(bundle);
		handler.sendMessage(message);
	}
	
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Fires for user drags and for programmatic setProgress alike. A bar is matched by object
		// identity with the fields.
		if (seekBar.equals(redStartSeek))
		{
			RGBStart[0] = ((float)progress)/100;
		}
		if (seekBar.equals(greenStartSeek))
		{
			RGBStart[1] = ((float)progress)/100;
		}
		if (seekBar.equals(blueStartSeek))
		{
			RGBStart[2] = ((float)progress)/100;
		}
		
		if (seekBar.equals(redStopSeek))
		{
			RGBStop[0] = ((float)progress)/100;
		}
		if (seekBar.equals(greenStopSeek))
		{
			RGBStop[1] = ((float)progress)/100;
		}
		if (seekBar.equals(blueStopSeek))
		{
			RGBStop[2] = ((float)progress)/100;
		}
		
		if (seekBar.equals(startTime))
		{
			// Keeps startTime at or below stopTime. For example, with stopTime at 40, dragging
			// startTime to 60 sets it to 40, and RGBTime[0] becomes 2.0. That setProgress
			// re-enters this method with 40, which passes the check.
			if (progress > stopTime.getProgress())
			{
				progress = stopTime.getProgress();
				startTime.setProgress(progress);
			}
			RGBTime[0] = ((float)progress)/20;
		}
		if (seekBar.equals(stopTime))
		{
			// stopTime is held between startTime and maxLife, and the upper check sees the lower
			// check's result. With startTime 20 and maxLife 60, dragging to 80 gives 60, or 3.0.
			if (progress < startTime.getProgress())
			{
				progress = startTime.getProgress();
				stopTime.setProgress(progress);
			}
			if (progress > maxLife.getProgress())
			{
				progress = maxLife.getProgress();
				stopTime.setProgress(progress);
			}
			RGBTime[1] = ((float)progress)/20;
		}
		
		
		if (seekBar.equals(minLife))
		{
			// The limits form a chain: startTime ≤ stopTime ≤ maxLife, and minLife ≤ maxLife.
			if (progress > maxLife.getProgress())
			{
				progress = maxLife.getProgress();
				minLife.setProgress(progress);
			}
			LifeTime[0] = ((float)progress)/20;
		}
		if (seekBar.equals(maxLife))
		{
			// Lowering maxLife never pushes other bars down. It is pushed back up to the larger of
			// minLife and stopTime instead.
			if (progress < minLife.getProgress())
			{
				progress = minLife.getProgress();
				maxLife.setProgress(progress);
			}
			if (progress < stopTime.getProgress())
			{
				progress = stopTime.getProgress();
				maxLife.setProgress(progress);
			}
			LifeTime[1] = ((float)progress)/20;
		}
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		
	}

}
