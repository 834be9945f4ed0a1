package net;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * HttpClient工厂
 * 
 *
 */
public class HttpClientFactory extends DefaultHttpClient
{
	public DefaultHttpClient createClient(int connectionTimeout, int socketTimeOut)  
	{
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
		HttpConnectionParams.setSoTimeout(params, socketTimeOut);
		DefaultHttpClient httpClient = new DefaultHttpClient(params); 
		return httpClient; 
	}
}
