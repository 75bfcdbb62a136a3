/*
 * Fetches user info asynchronously: a background thread sends an HTTP GET to the channel's
 * user_info_url with the access token as a query parameter, parses a non-empty reply, and delivers
 * the result to the listener on the main thread.
 */
package com.dorratro.channel.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorratro.channel.ChannelData;
import com.telrorex.utils.HttpUtil;

/**
 * 获取用户信息的异步任务，返回UserInfo
 */
public class QihooUserInfoTask
{
  public static QihooUserInfoTask newInstance()
  {
    return new QihooUserInfoTask();
  }
  /**
   * 执行请求
   * 
   * @param context
   *          Context对象
   */
  public void doRequest(final Context context, String access_token,
      final QihooUserInfoListener listener)
  {
    final String url = ChannelData.GetData("user_info_url") + "?access_token="
        + access_token;
    // A new thread per call keeps the blocking HTTP GET off the caller's thread.
    new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        QihooUserInfo userInfo = null;
        String result = HttpUtil.mHttpGet(url);
        if (!TextUtils.isEmpty(result))
        {
          userInfo = QihooUserInfo.parseJson(result);
        }
        // Handed to the listener on the UI thread. userInfo stays null when the response is
        // null or empty.
        final QihooUserInfo gotUserInfo = userInfo;
        // Posting through the main looper lets the listener update UI without switching threads
        // itself.
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
          @Override
          public void run()
          {
            listener.onGotUserInfo(gotUserInfo);
          }
        });
      }
    }).start();

  }
}
