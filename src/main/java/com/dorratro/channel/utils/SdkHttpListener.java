package com.dorratro.channel.utils;

/**
 * Sdk中网络请求的回调接口
 */
public interface SdkHttpListener {
	/**
	 * 请求完成后的回调方法
	 * @param response http请求返回的字符串
	 */
    public void onResponse(String response);

    /**
     * 请求取消后的回调
     */
    public void onCancelled();
}
