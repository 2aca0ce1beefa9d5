/*
 * Checks the server for a newer app version and offers the user a download. The constructor reads
 * the installed version name. The background step sends it to the update endpoint, parses the JSON
 * reply and records the new version and the isForce value in fields. onPostExecute reads those
 * fields on the UI thread and shows a non-cancelable dialog whose positive button opens the APK
 * link.
 */
package com.zallemex.news.jiecaonews.backgroung;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.zallemex.news.jiecaonews.util.ManagerUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfoTask extends AsyncTask<String, String, Void> {
	private static final String TAG = "UpdateInfoTask";
	private String mlocalVer;
	private String mnewVer;
	private Context mcontext;
	/**
	 * Stays -1 unless the server reply sets it, and -1 never opens the dialog.
	 */
	private int mupdateType = -1;

	public UpdateInfoTask(Context context) {
		mlocalVer = ManagerUtil.getVersionName(context);
		mcontext = context;
	}

	@Override
	protected Void doInBackground(String... params) {
		try {
			// The installed version name goes in the query string as oldVer.
			String str = getversionInfo("http://app-server.example/client/update/getAndroidUpdateInfo.htm?oldVer="+mlocalVer);
			if(str!=null)
			{
				Log.i("rty", "verInfo   "+str);
			// The reply must be a JSON array. Only its first element is read, and an empty array
			// leaves both fields at their defaults.
			JSONArray json = new JSONArray(str);
			if(json.length()>0)
			{
				JSONObject json1 = json.getJSONObject(0);
				String stData = json1.getString("stateCode");
				if(stData!=null){
					// Any stateCode other than "1" records version and isForce. For "1", mnewVer
					// stays null, so no dialog is shown.
					if (!stData.equals("1")) {
						mnewVer = json1.getString("version");
						mupdateType = Integer.valueOf(json1.getString("isForce"));
					}
				}
			}
			}
		} catch (IOException e) {
			// On failure the error is logged and the fields keep their defaults, so onPostExecute
			// does nothing.
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Sends a GET with a 4-second connect timeout and returns the body for any 2xx status, or null
	 * for any other status.
	 */
	private String getversionInfo(String cmd) throws IOException {
		URL myFileUrl = new URL(cmd);
		HttpURLConnection conn = (HttpURLConnection) myFileUrl
				.openConnection();
		conn.setDoOutput(false);
		conn.setDoInput(true);
		conn.setRequestMethod("GET");
		conn.setRequestProperty("Content-Type", "text/html");
		conn.setRequestProperty("Accept", "text/html");
		conn.setConnectTimeout(4 * 1000);
		conn.connect();
		try {
		int code = conn.getResponseCode();
		Log.i(TAG, "code:" + code);
		if (code >= 200 && code < 300) { // 此处为该Http URL的GET响应信息
			InputStream is = conn.getInputStream();
			StringBuilder sb = new StringBuilder();
			if (is != null) {
				try {
					BufferedReader isr = new BufferedReader(
							new InputStreamReader(is, "UTF-8"), 8 * 1024);
					String line = "";
					while ((line = isr.readLine()) != null) {
						// Every line gets a trailing newline, including the last one.
						sb.append(line + "\n");
					}
					isr.close();
				} catch (Exception e) {
					Log.e(TAG, "getversionInfo error!" + e.getMessage());
					e.printStackTrace();
					// If reading fails partway, whatever was read so far is returned.
					return sb.toString();
				}
			}
			return sb.toString();
		}
		return null;
		} finally {
			// The finally block disconnects on every path, including the null return and thrown
			// exceptions.
			conn.disconnect();
		}
	}

	@Override
	protected void onPostExecute(Void result) {

		// Both version strings must be non-empty and different, and isForce must be 0 or 1. Both
		// of those values lead to the same dialog.
		if (mnewVer != null && !mnewVer.equals("") && mlocalVer != null
				&& !mlocalVer.equals("") && !mnewVer.equals(mlocalVer)&& (mupdateType==0||mupdateType==1)) {
			AlertDialog dialog = new AlertDialog.Builder(mcontext).create();
			String info = "当前版本" + mlocalVer + " ,发现新版本：" + mnewVer;
			info += ",是否更新？";
			dialog.setButton(AlertDialog.BUTTON_POSITIVE, "更新",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Log.i(TAG, "dialog do uodate");
							Uri uri = Uri
									.parse("http://app-server.example/apk/cy-apkclient.apk");
							// ACTION_VIEW on the link hands the download to whatever app on the
							// device handles the URI.
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							mcontext.startActivity(intent);
							dialog.dismiss();
							Log.i(TAG, "dialog do update end");
						}
					});
			dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "暂不更新",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Log.i(TAG, "not uodate");
						}
					});
			dialog.setMessage(info);
			// Without cancel, the dialog closes only through one of its two buttons.
			dialog.setCancelable(false);
			dialog.show();
			super.onPostExecute(result);
		}
	}

}
