/*
 * Holds process-wide particle parameters in four public float arrays and a service-running flag,
 * with plain getters and setters on the Application object. Every array starts null, and each
 * setter stores the caller's array reference itself, so later edits to that array show through
 * here.
 */
package com.data;

import android.app.Application;

public class GlobalData extends Application{

	public float [] RGBStart = null;
	public float [] RGBStop = null;
	public float [] RGBTime = null;
	public float [] LifeTime = null;
	//以上都是粒子参数
	
	public boolean isServiceOn = false;

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	public float[] getRGBStart()
	{
		return RGBStart;
	}

	public void setRGBStart(float[] rGBStart)
	{
		RGBStart = rGBStart;
	}

	public float[] getRGBStop()
	{
		return RGBStop;
	}

	public void setRGBStop(float[] rGBStop)
	{
		RGBStop = rGBStop;
	}

	public float[] getRGBTime()
	{
		return RGBTime;
	}

	public void setRGBTime(float[] rGBTime)
	{
		RGBTime = rGBTime;
	}

	public float[] getLifeTime()
	{
		return LifeTime;
	}

	public void setLifeTime(float[] lifeTime)
	{
		LifeTime = lifeTime;
	}

	public boolean isServiceOn()
	{
		return isServiceOn;
	}

	public void setServiceOn(boolean isServiceOn)
	{
		this.isServiceOn = isServiceOn;
	}

}
