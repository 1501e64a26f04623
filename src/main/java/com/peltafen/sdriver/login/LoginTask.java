/*
 * Background connect step of login. onPreExecute shows the waiting dialog and doInBackground opens
 * the TCP client for the handler. onPostExecute then either starts the login exchange or dismisses
 * the dialog and shows a failure.
 */
package com.peltafen.sdriver.login;

import android.os.AsyncTask;

import com.peltafen.base.dialog.Dialogs;

import unnamed.ErrorLogger;
import unnamed.StringResourceIds;
import unnamed.TcpClient;

public class LoginTask extends AsyncTask<Void, android.support.annotation.Nullable, Boolean>
{
	private LoginActivity activity;
	private LoginResponseHandler handler;

	public LoginTask(LoginActivity activity, LoginResponseHandler handler)
	{
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		Dialogs.show(activity, Integer.valueOf(StringResourceIds.dialog_waiting_title));
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		return login(params);
	}

	protected Boolean login(Void... params)
	{
		boolean result = false;
		try
		{
			Thread.State state = TcpClient.getInstance().getState();
			// A client that is connected, or whose thread has left the NEW state, is disconnected
			// first, with a 200 ms pause before reconnecting.
			if (TcpClient.getInstance().isConnected() || state != Thread.State.NEW)
			{
				TcpClient.getInstance().disconnect();
				Thread.sleep(200);
			}
			result = TcpClient.getInstance().connectToConfigured(handler);
		}
		catch (Exception e)
		{
			// Any exception is logged and leaves result false, so it ends in the failure path.
			ErrorLogger.log(getClass().getName(), e);
		}

		return result;
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		onLoginResult(result);
	}

	protected void onLoginResult(Boolean result)
	{
		if (!result)
		{
			Dialogs.dismiss(activity);
			activity.showLoginError(Integer.valueOf(StringResourceIds.login_alert_false));
		}
		else
		{
			handler.startLogin();
		}
	}
}
