/*
 * Static notifiers that turn channel SDK outcomes (login, init, payment, logout) into events sent
 * through the TypeSDKEventManager singleton. Each method builds or reuses a data object,
 * serializes it with DataToString, and sends it with an event type, a callback name and the
 * platform value from ChannelData. Login writes into the shared UserData.userInfo, which Logout
 * later serializes.
 */
package com.telrorex.sdk.android;

import com.dorratro.channel.ChannelData;
import com.dorratro.channel.UserData;

public class TypeSDKNotify {

    public static void login(String openId, String token) {
        TypeSDKLogger.i("login success intent extra");
        // userData refers to the shared UserData.userInfo object, so these writes persist after
        // the call and are what a later Logout sends.
        TypeSDKData.UserInfoData userData = UserData.userInfo;
        userData.SetData("user_token", token);
        userData.SetData("user_id", openId);
        // The three CopyAtt calls run before DataToString, so anything they add from
        // ChannelData.getPlatform() is included in the login event string.
        userData.CopyAtt(ChannelData.getPlatform(), "cp_id");
        userData.CopyAtt(ChannelData.getPlatform(), "sdk_name");
        userData.CopyAtt(ChannelData.getPlatform(), "platform");
        TypeSDKEventManager.Instance().SendEvent(TypeSDKEvent.EventType.AND_EVENT_LOGIN,
                "NotifyLogin", userData.DataToString(), ChannelData.GetData("platform"));
    }

    /**
     * Sends init-finish and update-finish back to back with the same platform data string, and
     * does nothing between them.
     */
    public static void Init() {
        TypeSDKEventManager.Instance().SendEvent(TypeSDKEvent.EventType.AND_EVENT_INIT_FINISH,
                "NotifyInitFinish",
                ChannelData.getPlatform().DataToString(), ChannelData.GetData("platform"));

        TypeSDKEventManager.Instance().SendEvent(TypeSDKEvent.EventType.AND_EVENT_UPDATE_FINISH,
                "NotifyUpdateFinish",
                ChannelData.getPlatform().DataToString(), ChannelData.GetData("platform"));
    }

    public static void paySuccess(String desc) {
        TypeSDKLogger.i("paySuccess");
        // A new PayResultData is built on each call, so nothing carries over from an earlier
        // payment.
        TypeSDKData.PayResultData payData = new TypeSDKData.PayResultData();
        // Result codes are "1" here, "0" in payFail and "2" in payCancel, all sent to the same
        // NotifyPayResult callback.
        payData.SetData("pay_result", "1");
        payData.SetData("pay_result_reason", desc);
        TypeSDKEventManager.Instance().SendEvent(TypeSDKEvent.EventType.AND_EVENT_PAY_RESULT,
                "NotifyPayResult", payData.DataToString(),
                ChannelData.getPlatform().GetData("platform"));
    }

    public static void payFail(String desc) {
        TypeSDKLogger.i("payFail");
        TypeSDKData.PayResultData payData = new TypeSDKData.PayResultData();
        payData.SetData("pay_result", "0");
        payData.SetData("pay_result_reason", desc);
        TypeSDKEventManager.Instance().SendEvent(TypeSDKEvent.EventType.AND_EVENT_PAY_RESULT,
                "NotifyPayResult", payData.DataToString(),
                ChannelData.getPlatform().GetData("platform"));
    }

    public static void payCancel(String desc) {
        TypeSDKLogger.i("payCancel");
        TypeSDKData.PayResultData payData = new TypeSDKData.PayResultData();
        payData.SetData("pay_result", "2");
        payData.SetData("pay_result_reason", desc);
        TypeSDKEventManager.Instance().SendEvent(TypeSDKEvent.EventType.AND_EVENT_PAY_RESULT,
                "NotifyPayResult", payData.DataToString(),
                ChannelData.getPlatform().GetData("platform"));
    }

    public static void Logout() {
        TypeSDKLogger.i("user sdk logout");
        // userInfo is not cleared here, so the event carries the last stored user data.
        TypeSDKEventManager.Instance().SendEvent(TypeSDKEvent.EventType.AND_EVENT_LOGOUT,
                "NotifyLogout",
                UserData.userInfo.DataToString(), ChannelData.getPlatform().GetData("platform"));
    }
}
