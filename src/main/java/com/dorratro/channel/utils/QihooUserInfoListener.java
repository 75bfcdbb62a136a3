package com.dorratro.channel.utils;

/**
 * 回调接口
 */
public interface QihooUserInfoListener {
	/**
	 * 获取到用户信息后的回调
	 * 
	 * @param userInfo
	 *            用户信息对象
	 */
	void onGotUserInfo(QihooUserInfo userInfo);
}
