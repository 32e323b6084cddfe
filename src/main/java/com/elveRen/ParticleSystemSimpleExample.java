/*
 * Shows a full-screen particle effect whose colour fade and particle lifetime come from four float
 * arrays in the launching intent, and closes itself when the phone is shaken. onCreate reads the
 * extras before calling super.onCreate, because onLoadScene later builds the ColorModifier and
 * ExpireModifier straight from those arrays. Each onResume builds a fresh Handler and then a fresh
 * accelerometer listener. The listener turns successive readings into change-per-millisecond rates
 * and posts them to the handler. The handler finishes the activity once the largest rate, clamped
 * to 0.1–1, passes 0.9. onPause and onDestroy unregister the listener.
 */
package com.elveRen;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.GravityInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ParticleSystemSimpleExample extends BaseGameActivity {

	/**
	 * Defaults only; onLoadEngine overwrites both with the display's pixel size. Being static, the
	 * values are shared by every instance.
	 */
	private static  int CAMERA_WIDTH = 480 ;
	private static  int CAMERA_HEIGHT = 854 ;

	/**
	 * Holds the single particle image; it must be created and loaded before onLoadScene hands
	 * mParticleTextureRegion to the ParticleSystem.
	 */
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private TextureRegion mParticleTextureRegion;
	
	/**
	 * Replaced on every onResume by initHandler. sendMessage posts to it, so it must exist before
	 * initSensor registers the listener.
	 */
	private Handler handler = null;
	private Camera mCamera;
	/**
	 * Filled by initSensor, so all three stay null until the first onResume; onPause and onDestroy
	 * check sensorMgr for that reason.
	 */
	private SensorManager sensorMgr = null;
	private Sensor sensor = null;
	private SensorEventListener lsn = null;
	/**
	 * Created lazily on the first screenOff call and then reused.
	 */
	private  PowerManager pm = null ;
	private PowerManager.WakeLock wl = null;
	
	/**
	 * RGBStart and RGBStop hold red, green and blue in that order. RGBTime holds the start and end
	 * second of the colour fade, and LifeTime the minimum and maximum particle lifetime.
	 */
	private float[] RGBStart = null;
	private float[] RGBStop = null;
	private float[] RGBTime = null;
	private float[] LifeTime = null;

	/**
	 * The camera spans the whole display in pixels, so scene coordinates match screen pixels and
	 * touch points can be used as emitter positions directly. For example, a 480x854 display gives
	 * a 480x854 camera.
	 */
	public Engine onLoadEngine() {
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		CAMERA_WIDTH = dm.widthPixels;
		CAMERA_HEIGHT = dm.heightPixels;
		
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				this.mCamera));
	}

	public void onLoadResources() {
		// The 64x64 atlas must be at least as large as particle_point.png placed at (0,0). Calling
		// loadTexture registers the atlas with the engine's texture manager so it can be drawn.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "particle_point.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
	}

	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		final Scene scene = new Scene();

		// The emitter spawns on a circle of radius 100 centred 20 pixels below the screen centre.
		// On a 480x854 display the centre is (240, 447).
		final CircleOutlineParticleEmitter particleEmitter = new CircleOutlineParticleEmitter(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f + 20 , 100);
		// Emits 60 particles per second (minimum and maximum rate are equal) and allows at most
		// 360 alive at once.
		final ParticleSystem particleSystem = new ParticleSystem(particleEmitter, 60, 60, 360, this.mParticleTextureRegion);

		// Every touch event, including moves, re-centres the emitter at the finger; returning true
		// marks the event as handled.
		scene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
			public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
				particleEmitter.setCenter(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				return true;
			}
		});
		
		// Starting colour only; the ColorModifier below takes over between RGBTime[0] and
		// RGBTime[1].
		particleSystem.addParticleInitializer(new ColorInitializer( 0.0f, 1.0F, 1.0F));
		// Particles start invisible, then fade in over seconds 0–1 and fade out over seconds 5–6
		// through the two AlphaModifiers.
		particleSystem.addParticleInitializer(new AlphaInitializer(0));
		// Additive blending, so overlapping particles brighten toward white instead of covering
		// one another.
		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		particleSystem.addParticleInitializer(new GravityInitializer());
		// Each particle gets a random acceleration in x and y, each drawn from -100 to 100, added
		// on top of the gravity set just above.
		particleSystem.addParticleInitializer(new AccelerationInitializer(-100, 100, -100, 100));
		// Small sideways drift of -2 to 2 and a y speed of -20 to -10, which moves particles
		// toward the top of the screen.
		particleSystem.addParticleInitializer(new VelocityInitializer(-2, 2, -20, -10));
		particleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
		// Grows each particle from half size to triple size over its first 5 seconds.
		particleSystem.addParticleModifier(new ScaleModifier(0.5f, 3.0f, 0, 5));
		// Each channel moves from its RGBStart value to its RGBStop value between RGBTime[0] and
		// RGBTime[1] seconds. With the service defaults (0.5 for every channel, times 1 and 5) the
		// colour stays the same grey.
		particleSystem.addParticleModifier(new ColorModifier(RGBStart[0], RGBStop[0], RGBStart[1], RGBStop[1], RGBStart[2], RGBStop[2], RGBTime[0], RGBTime[1]));
		particleSystem.addParticleModifier(new AlphaModifier(0,1, 0, 1));
		particleSystem.addParticleModifier(new AlphaModifier(1, 0, 5, 6));
		// Each particle is removed after a random lifetime between LifeTime[0] and LifeTime[1]
		// seconds.
		particleSystem.addParticleModifier(new ExpireModifier(LifeTime[0], LifeTime[1]));
		
		scene.attachChild(particleSystem);

		return scene;
	}

	public void onLoadComplete() {

	}
	
	   /**
	    * Requires extras holding RGBStart and RGBStop with three entries each, and RGBTime and
	    * LifeTime with two each, as ShadowStartService supplies. Without extras getExtras returns
	    * null, and the next line throws.
	    */
	   @Override  
	    protected void onCreate(Bundle pSavedInstanceState) { 
		   Bundle bundle = getIntent().getExtras();
		   RGBStart = bundle.getFloatArray("RGBStart");
		   RGBStop = bundle.getFloatArray("RGBStop");
		   RGBTime = bundle.getFloatArray("RGBTime");
		   LifeTime = bundle.getFloatArray("LifeTime");
		   Log.v("start",RGBStart[0]+"aaa"+RGBStart[1]+"aaa"+RGBStart[2]);
		   Log.v("stop",RGBStop[0]+"aaa"+RGBStop[1]+"aaa"+RGBStop[2]);
		   Log.v("RGBTime",RGBTime[0]+"aaa"+RGBTime[1]+"aaa");
		   Log.v("LifeTime",LifeTime[0]+"aaa"+LifeTime[1]+"aaa");
		   super.onCreate(pSavedInstanceState);  
		   Log.v("life","onCreate");
	    }  
	
	   @Override  
	    protected void onDestroy() {  
	         

           // sensorMgr is still null if the activity is destroyed before it ever resumed.
           if(sensorMgr!=null){
   	          sensorMgr.unregisterListener(lsn);
   	        }
           
             Log.v("PSscreenOff","Done");
	         super.onDestroy();  
	         Log.v("life","onDestroy");
	    }  
	
	 @Override  
	    protected void onPause() {  
	         super.onPause();  
	         // onResume registers the listener again
	         if(sensorMgr!=null){
	             sensorMgr.unregisterListener(lsn);
	         }
	         Log.v("life","onPause");
	    }  
	
	 @Override  
	    protected void onResume() {  
	         // initHandler must run before initSensor, because the new listener posts to whatever
	         // handler is current.
	         super.onResume(); 
	         initHandler();
	         initSensor();
	         Log.v("life","onResume");
	    }  
	   
	   
	   @Override  
	    protected void onRestart() {  
	         super.onRestart();  
	         Log.v("life","onRestart");
	    }  
	   
	   @Override  
	    protected void onStart() {  
	         super.onStart();  
	         Log.v("life","onStart");
	    }  
	   
	   @Override  
	    protected void onStop() {  
	         super.onStop();  
	         Log.v("life","onStop");
	    }  
	   
	/**
	 * The no-argument Handler binds to the looper of the calling thread. Since this runs from
	 * onResume, handleMessage and finish run on the main thread.
	 */
	private void initHandler() {
		handler = new Handler() {
			float[] answer = null;
			int flag = 1;
			float maxSpeed = 0 ;
			public boolean handleSensor(Message msg) {
				boolean result = false;
				answer = msg.getData().getFloatArray("Sensor");
				if (answer != null) {
					result = true;
					// getMaxSpead reorders and clamps the received array in place and returns its
					// first entry.
					maxSpeed = getMaxSpead(answer);
					Log.v("speed",answer[0]+"  "+answer[1]+"  "+answer[2]);
					Log.v("maxSpeed", maxSpeed+"");
					// a strong enough shake closes the activity
					if (maxSpeed > 0.9&&flag==1) {
						flag = 0 ;
						finish();
						flag = 1;
					}
				}
				return result;
			}

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				handleSensor(msg);
			}
		};
	}
	
	/**
	 * Any previous listener is unregistered first, so repeated resumes leave only one listener
	 * registered. Because the listener is new, its reading history and warm-up count start again
	 * from zero.
	 */
	private void initSensor() {
		if (sensorMgr != null && lsn != null) {
			sensorMgr.unregisterListener(lsn);
		}
		sensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		 lsn = new SensorEventListener() {
			
			float bx = 0f;
			float by = 0f;
			float bz = 0f;
			
			long btime = 0l ;
			
			int flag = 0 ;
			
			float x = 0f;
			float y = 0f;
			float z = 0f;

			float speadX = 0f;
			float speadY = 0f;
			float speadZ = 0f;

			public void onAccuracyChanged(Sensor sensor, int accuracy) {

			}

			// flag starts at 0. The first 11 events only raise it to 11; from the 12th event on,
			// every event posts its three rates.
			public void onSensorChanged(SensorEvent e) {
				x = e.values[0];
				y = e.values[1];
				z = e.values[2];
				// no time has passed since the last reading, so there is no speed to tell
				if (System.currentTimeMillis() == btime)
					return;
				// Each rate is change in acceleration per millisecond. For example, x rising from
				// 0.0 to 9.8 over 10 ms gives 0.98, which is above the 0.9 close threshold.
				speadX = (x - bx) / (System.currentTimeMillis()-btime);
				speadY = (y - by) / (System.currentTimeMillis()-btime);
				speadZ = (z - bz) / (System.currentTimeMillis()-btime);
				// skip the first readings before reporting speeds
				if(flag>10)
				sendMessage(speadX, speadY, speadZ);
				else
					flag++;
				// The stored reading is updated during warm-up as well, so the first posted rate
				// compares two real readings and not the zero start values.
				bx = x;
				by = y;
				bz = z;
				// The time is recorded after the rates are computed, so the next event measures
				// from this reading.
				btime = System.currentTimeMillis();
			}
		};
		// SENSOR_DELAY_GAME asks for frequent updates, which keeps the gap between readings short
		// and the rates large enough to register a shake.
		sensorMgr.registerListener(lsn, sensor, SensorManager.SENSOR_DELAY_GAME);
		Log.v("sensor", "start");
	}

	/**
	 * Two compare-and-swap steps move the largest signed entry into answer[0]; the result is then
	 * clamped to 0.1–1. Example: {-0.5, 0.3, 1.4} becomes {0.3, -0.5, 1.4}, then {1.4, -0.5, 0.3},
	 * and 1 is returned. Only increases count: {-2, -3, -4} returns 0.1.
	 */
	private float getMaxSpead(float[] answer) {
		float flag;
		if (answer[0] < answer[1]) {
			flag = answer[0];
			answer[0] = answer[1];
			answer[1] = flag;
		}
		if (answer[0] < answer[2]) {
			flag = answer[0];
			answer[0] = answer[2];
			answer[2] = flag;
		}
		if (answer[0]>1) {
			answer[0] = 1;
		}
		if (answer[0]<0.1) {
			answer[0] = 0.1f;
		}
		return answer[0];
	}
	
	/**
	 * Packs the three rates under the key "Sensor", which handleSensor reads back. handler must
	 * already be set by initHandler.
	 */
	public void sendMessage( float speadX, float speadY, float speadZ) {
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putFloatArray("Sensor", new float[]{speadX,speadY,speadZ});
		message.setData(bundle);
		handler.sendMessage(message);
	}
	
	/**
	 * Lazily gets the PowerManager and a partial wake lock tagged "gray", then acquires it and
	 * releases it straight away.
	 */
	private void screenOff(){
 		
     	if(pm==null){
     		pm=(PowerManager) getSystemService(POWER_SERVICE);
         }
         
         if(wl==null){
         wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"gray");
         }
         wl.acquire();
         if(wl!=null)
         wl.release();
 		
 	}
	
}
