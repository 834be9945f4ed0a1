package model;

import android.content.res.AssetManager;

/**
 * 资源配置
 * 
 *
 */
public class AssetConfig 
{
	/**
	 * 资源路径
	 */
	private String assetPath;
	
	/**
	 * 资源管理器
	 */
	private AssetManager assets;
	
    /**
     * 配置版本
     */
    private int version;
    
    /**
     * @return 返回资源路径
     */
	public String getAssetPath()
	{
		return assetPath;
	}

	/**
	 * 设置配置版本
	 * @param version 配置版本
	 */
	public void setVersion(int version)
	{
		this.version = version;
	}

	/**
	 * 设置资源管理器
	 * @param assets 资源管理器
	 */
	public void setAssets(AssetManager assets) 
	{
		this.assets = assets;
	}

	/**
	 * 设置资源路径
	 * @param assetPath 资源路径
	 */
	public void setAssetPath(String assetPath)
	{
		this.assetPath = assetPath;
	}

	/**
	 * 返回资源管理器
	 * @return 资源管理器
	 */
	public AssetManager getAssets() 
	{
		return assets;
	}

	/**
	 * 返回配置版本号
	 * @return 返回版本号
	 */
	public int getVersion() 
	{
		return version;
	}

}
