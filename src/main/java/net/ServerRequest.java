package net;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import common.Constants;
import common.GlobalState;

import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.FileUtils;
import com.mx.talbetia.lord.common.util.RequestEncoder;

import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class ServerRequest 
{

	public ServerRequest()
	{
		super();
	}
 
	public static String checkUpdate()
	{
		String url = Urls.appUrl;
		
		HashMap<String, Object> param  = new HashMap<String, Object>();
		param.put("uid", Constants.userId);
		param.put("version", Constants.deviceId);
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("request", "UPDATE");
		map.put("param", param);
		
		String json = RequestEncoder.encode(map);
		String result = postRequest(url, json);
		return result;
	}
	
	/**
	 * 发送POST请求，返回响应内容，失败时返回null
	 */
	private static String postRequest(String uri, String json)
	{
		String resultString = null;
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);
        HttpConnectionParams.setSoTimeout(httpParameters, 1 * 15000);
		HttpClient client = new DefaultHttpClient(httpParameters);
		
	    HttpPost post = new HttpPost(uri);
		try 
		{
            StringEntity entity = new StringEntity(json, HTTP.UTF_8);
            post.setEntity(entity);
            
            HttpResponse response = client.execute(post);
			HttpEntity httpEntity = response.getEntity();
			if (httpEntity == null) 
			{
				return null;
			}
			resultString = EntityUtils.toString(httpEntity);
			Log.i("doPost", "result == " + resultString);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();	
			GlobalState.currentActivity.runOnUiThread(new ToastRunnable());
			Log.i("doPost", "e == " + e.getMessage());
		}
		finally
		{
			 client.getConnectionManager().shutdown();
		}
		return resultString;
	}
	

	/**
	 * 使用情况上报
	 */
	public static String reportUsage()
	{
		TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String url = Urls.appUrl;
	    HashMap<String,Object> para = new HashMap<String, Object>();
		para.put("imei", tm.getDeviceId());
		para.put("uid", Constants.userId);
		para.put("version", Constants.deviceId);
		para.put("ip", FileUtils.getIpAddress(true));
		
		if(tm.getLine1Number() != null && tm.getLine1Number()!="")
		{
			para.put("phone", tm.getLine1Number());
		}
		else
		{
			para.put("phone", "");
		}
		
		if(GlobalState.account != null)
		{
			para.put("GPS", GlobalState.token + "|" + GlobalState.account);
		}
		else
		{
			para.put("GPS", "");
		}

		HashMap<String,Object> map = new HashMap<String, Object>();
		map.put("request", "USELOG");
		map.put("param", para);
	    String json = RequestEncoder.encode(map);
		String result = postRequest(url, json);
		return result;
	}
	
	/**
	 * 广告
	 */
	public static String fetchAds()
	{
		String url = Urls.appUrl;

		HashMap<String,Object> para = new HashMap<String, Object>();
		para.put("uid", Constants.userId);
		
		HashMap<String,Object> map = new HashMap<String, Object>();
		map.put("request", "UAD");
		map.put("param", para);
		
	    String json = RequestEncoder.encode(map);
		String result = postRequest(url, json);
		return result;
	}
	
	public static String fetchSkin()
	{
		String url = Urls.skinUrl;

		HashMap<String,Object> para = new HashMap<String, Object>();
		para.put("uid", Constants.userId);
		
		HashMap<String,Object> map = new HashMap<String, Object>();
		map.put("request", "SKIN");
		map.put("param", para);
		
	    String json = RequestEncoder.encode(map);
		String result = postRequest(url, json);
		return result;
	}
}
