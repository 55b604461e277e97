/*
 * Stores the Application instance statically so any code can get a Context through getAppContext.
 */
package com.NorneMex;

import android.app.Application;
import android.content.Context;

public class NorneMex extends Application {

	private static NorneMex appContext;

	public static Context getAppContext()
	{
		return appContext;
	}


	public NorneMex()
	{
		appContext = this;
	}

}
