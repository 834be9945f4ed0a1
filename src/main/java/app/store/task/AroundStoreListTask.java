package app.store.task;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import callback.TaskCallback;
import common.GlobalState;

import com.mx.talbetia.lord.common.util.RequestEncoder;
import com.mx.store8172.R;

import net.HttpClientFactory;
import net.Urls;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 获取商家列表
 * 
 *
 */
public class AroundStoreListTask extends BaseTask
{
	/**
	 * LOG
	 */
	public static final String LOG_TAG = "AroundStoreListTask";
	
	/**
	 * NOT_FOUND_CODE
	 */
	public static int NOT_FOUND_CODE = 404;
	
	public String url = Urls.goodUrl;
	
	/**
	 * 信息
	 */
	public String json;
	
	public String extra;
	
	/**
	 * 用于表示服务器的请求的结果
	 */
	public int resultCode;
	
	/**
	 * 错误状态
	 */
	private String errorState = "other";
	
	
	/**
	 *替换现有内容
	 */
	private boolean replaceExisting = false;
	
	/**
	 * 平台信息
	 */
	public LinkedTreeMap<String, String> appInfo = null;
	/**
	 * 构造
	 * @param name
	 * @param context
	 */
	public AroundStoreListTask(String name, Context context)
	{
		super(name, context);
	}
	
	/**
	 * 构造
	 * @param name
	 * @param context
	 * @param json 
	 */
	public AroundStoreListTask(String name, Context context, String json)
	{
		super(name, context);
		this.json = json;
	}
	
	/**
	 * 构造
	 * @param name
	 * @param context
	 * @param loadingBox
	 * @param json
	 */
	public AroundStoreListTask(String name, Context context, ViewGroup loadingBox, String json)
	{
		super(name, context, loadingBox);
		this.json = json;
	}
	
	
	/**
	 * 构造
	 * @param name
	 * @param context
	 * @param loadingBox
	 * @param json
	 * @param replaceExisting
	 */
	public AroundStoreListTask(String name, Context context, ViewGroup loadingBox, String json, boolean replaceExisting)
	{
		super(name, context, loadingBox);
		this.json = json;
		this.replaceExisting = replaceExisting;
	}

	
	/**
	 * 在预执行之间
	 */
	@Override
	public void onStart() 
	{
		
	}

	/**
	 * 成功执行
	 */
	@Override
	public void onSuccess(TaskCallback listener) 
	{
		listener.onSuccess();
		
	}
	
    /**
     * 失败执行
     */
	@Override
	public void onFailure(TaskCallback listener) 
	{
		listener.onFailure();
	}

	 /**
     * 获取错误状态
     * @return 错误状态
     */
    public String getErrorState()
    {
		return errorState;
	}

	/**
     * 发送请求
     */
	@Override
	public void sendRequest() throws Exception 
	{
		HttpClientFactory httpClientFactory = new HttpClientFactory();
		HttpClient httpClient = httpClientFactory.createClient(15 * 1000, 15 * 1000);
		HttpPost httpPost = new HttpPost(url);
		
		Log.d(LOG_TAG, "URL == " + url);
		Log.d(LOG_TAG, "json == " + json);
		
		StringEntity stringEntity = new StringEntity(this.json, HTTP.UTF_8);
		httpPost.setEntity(stringEntity);
		try
		{
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			
			String resultString = EntityUtils.toString(httpEntity);
			Log.d(LOG_TAG, "resultString == " + resultString);
			if (resultString == null || resultString.equals(""))
			{
				throw new Exception(context.getResources().getString(R.string.failed_to_get));
			}
			StoreTaskTypeToken typeToken = new StoreTaskTypeToken(this);
			HashMap<String, Object> result = RequestEncoder.decode(resultString, typeToken);
			
			if(result != null && result.get("code") != null && !result.get("code").equals("") 
					&& Double.valueOf(result.get("code").toString()).intValue() == 1000)
			{
				ArrayList<LinkedTreeMap<String, Object>> receivedList = (ArrayList<LinkedTreeMap<String, Object>>) result.get("result");
				resultCode = 1000;

				if(GlobalState.categoryItems == null)
				{
					GlobalState.categoryItems = (ArrayList) receivedList;
				}
				else
				{// ---------- 存在
					if(replaceExisting)
					{
						if(GlobalState.categoryItems != null)
						{
							GlobalState.categoryItems.removeAll(GlobalState.categoryItems);
						}
					}
					
					if(GlobalState.categoryItems.size() != 0 && receivedList.size() != 0)
					{
						if(receivedList.get(receivedList.size() - 1).get("id").equals(GlobalState.categoryItems.get(GlobalState.categoryItems.size() - 1).get("id")))
						{
							return;
						}
					}
					
					for(int j = 0; j < receivedList.size(); j++)
					{
						GlobalState.categoryItems.add((LinkedTreeMap) receivedList.get(j));
					}
				}
				
				this.appInfo = (LinkedTreeMap<String, String>) result.get("app");
			}
			else
			{
				if(result.get("code") != null && !result.get("code").toString().equals(""))
				{
					if(Double.valueOf(result.get("code").toString()).intValue() == 1001)
					{
						resultCode = 1001;
					}
				}
				return;
			}
		}
		catch (ConnectTimeoutException e)
		{
			this.errorState = "socketException";
			Log.d(LOG_TAG, e.getMessage() + "");
			throw e;
		}
		catch (SocketException e)
		{
			this.errorState = "socketException";
			Log.d(LOG_TAG, e.getMessage() + "");
			throw e;
		}
		catch (Exception e)
		{
			Log.d(LOG_TAG, e.getMessage() + "");
			throw e;
		}
		finally
		{
			httpClient.getConnectionManager().shutdown();
		}
	}
}
