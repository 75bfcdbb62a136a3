/*
 * Starts HTracking from a JSON request. submit reads uid, resubmit and debug from the JSON and
 * fills the cached channel from the HTracking_CHANNEL meta-data on first use. On the activity's UI
 * thread it optionally resets the user, then calls Tracking.init. In debug mode a logging Handler
 * is attached; release mode passes none.
 */
package com.qw.game.htracking;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ht.htrackingsdklib.Tracking;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class HTrackingMgr
{
    private final static String appName = "crazyplane";
    /**
     * This is read once at class initialization, so it is the Unity activity that was current
     * then, not at each submit.
     */
    public final static Activity activity = UnityPlayer.currentActivity;
    
    /**
     * The channel is cached across submit calls, and the first submit fills it from meta-data.
     */
    static String channel = "";
    
    /**
     * Returns "" when the package lookup fails, and null when the key is absent, since getString
     * returns null for a missing key.
     */
    private static String getChannel()
    {
        String result = "";
        try
        {
            ApplicationInfo appInfo = activity.getPackageManager()
                .getApplicationInfo(activity.getPackageName(),
                        PackageManager.GET_META_DATA);
            result = appInfo.metaData.getString("HTracking_CHANNEL");
            Log.d("qwHTracking", "获取到channel为：" + result);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return result;
    }
    
    public static void submit(final String json)
    {
        Log.d("qwHTracking", "HTracking初始化开始...");
        
        if(channel == "" || channel == null)
        {
            channel = getChannel();
        }
        
        try
        {
            // uid, resubmit and debug are all required. A missing key or malformed JSON throws
            // JSONException, which is printed, and nothing is started.
            JSONObject sJson = new JSONObject(json);
            final String uid = sJson.getString("uid");
            final boolean isResubmit = sJson.getBoolean("resubmit");
            final boolean debug = sJson.getBoolean("debug");
            
            Log.d("qwHTracking", "uid=" + uid + ", isResubmit=" + isResubmit
                    + ", debug=" + debug + ".");
            
            // The SDK calls run on the UI thread, and the parsed values are final so the Runnable
            // can capture them.
            activity.runOnUiThread(new Runnable()
            {
                
                @Override
                public void run()
                {
                    try
                    {
                        // Reset comes before init; for example,
                        // {"uid":"u1","resubmit":true,"debug":false} resets first, then takes the
                        // else branch and inits with a null handler.
                        if (isResubmit)
                        {
                            Tracking.reset(activity);
                            Log.d("qwHTracking", "注销当前用户，使用新账户登录");
                        }
                        
                        if (debug)
                        {
                            // The Handler is created inside the UI-thread Runnable, so its
                            // callbacks arrive on the main looper.
                            Tracking.init(activity, new Handler()
                            {
                                @Override
                                public void handleMessage(Message msg)
                                {
                                    // Only what == 1 is logged as success, and any other code
                                    // counts as failure.
                                    switch (msg.what)
                                    {
                                    case 1:
                                        Log.d("qwHTracking", "回调成功！");
                                        break;
                                    
                                    default:
                                        Log.d("qwHTracking", "回调失败！");
                                        break;
                                    }
                                }
                            }, debug, uid, channel, appName);
                            
                            Log.d("qwHTracking", "测试环境下，初始化HTracking完成。[uid="
                                    + uid
                                    + ",channel="
                                    + channel
                                    + ", appName=" + appName + "]");
                        }
                        else
                        {
                            Tracking.init(activity, null, debug, uid, channel,
                                    appName);
                            
                            Log.d("qwHTracking", "正式环境下，初始化HTracking完成。[uid="
                                    + uid
                                    + ",channel="
                                    + channel
                                    + ", appName=" + appName + "]");
                        }
                    }
                    catch (Exception e)
                    {
                        // Any exception from reset or init is printed and not rethrown.
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
    }
}
