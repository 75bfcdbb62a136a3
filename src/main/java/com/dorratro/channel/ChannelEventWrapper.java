/*
 * Channel implementation built on the Matrix SDK. onInit registers a callback that answers the
 * SDK's account-switch request. Login and switch launch ContainerActivity intents whose JSON
 * results come back to dispatcher callbacks. Both login callbacks extract an access token and
 * fetch user info with it, and only then report login. They store the token and user info in
 * fields that onPay later copies into the pay request. Pay and exit results are also decoded from
 * JSON and either forwarded to TypeSDKNotify or used to finish the activity.
 */
package com.dorratro.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;
import com.dorratro.channel.utils.QihooPayInfo;
import com.dorratro.channel.utils.QihooUserInfo;
import com.dorratro.channel.utils.QihooUserInfoListener;
import com.dorratro.channel.utils.QihooUserInfoTask;
import com.dorratro.pay.IPay;
import com.telrorex.sdk.android.TypeSDKData;
import com.telrorex.sdk.android.TypeSDKLogger;
import com.telrorex.sdk.android.TypeSDKNotify;
import com.telrorex.sdk.android.TypeSDKTool;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelEventWrapper extends ChannelEventBase implements IPay{
	
    /**
     * Null until a user-info lookup succeeds, and cleared at the start of each login, so a pay
     * request made meanwhile carries a null user id.
     */
    protected QihooUserInfo mQihooUserInfo; // 用户信息
	/**
	 * Overwritten by each login or account switch, with null when the result holds no token.
	 */
	protected String mAccessToken = null;

	@Override
	public void onInit() {
		Matrix.init(getActivity(), new CPCallBackMgr.MatrixCallBack() {

            @Override
            public void execute(Context context, int functionCode,
                    String functionParams) {
                // Any other function code is ignored.
                switch (functionCode) {
                // 切换账号
                case 258:
                    boolean isLandScape = getLandscape(context);
                	doSdkSwitchAccount(isLandScape);
                    break;
                }
            }
        });
		TypeSDKNotify.Init();
		TypeSDKLogger.e("init Success");
	}
	/**
	 * A null context counts as not landscape.
	 */
	protected boolean getLandscape(Context context) {
        if (context != null) {
            int orientation = context.getResources().getConfiguration().orientation;
            return orientation == Configuration.ORIENTATION_LANDSCAPE;
        } else {
            return false;
        }
    }
    /**
     * Unlike the login callback, this one keeps the previous user info until the new lookup
     * replaces it.
     */
    private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {
        @Override
        public void onFinished(String data) {
            // Stops only when the result has errno -1 or no errno. An unparseable result continues
            // and then yields a null token.
            if (isCancelLogin(data)) {
                return;
            }
            mAccessToken = parseAccessTokenFromLoginResult(data);
            if (!TextUtils.isEmpty(mAccessToken)) {
                getUserInfo();
            } else {
            	TypeSDKLogger.d("token为空");
                Toast.makeText(getActivity(), "获取用户信息失败", Toast.LENGTH_LONG).show();
            }
        }
    };
	/**
     * 360SDK登录回调接口
     */
    private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
        @Override
        public void onFinished(String data) {
            if (isCancelLogin(data)) {
                return;
            }
            mQihooUserInfo = null;
            mAccessToken = parseAccessTokenFromLoginResult(data);
            if (!TextUtils.isEmpty(mAccessToken)) {
            	getUserInfo();
            }else{
            	Toast.makeText(getActivity(), "获取用户信息失败", Toast.LENGTH_LONG).show();
            	TypeSDKLogger.d("token为空");
            }
        }
    };

	@Override
	public void onActivityDestroy() {
		super.onActivityDestroy();
		Matrix.destroy(getActivity());
	}

    protected void doSdkSwitchAccount(boolean isLandScape) {
        Intent intent = getSwitchAccountIntent(isLandScape);
        Matrix.invokeActivity(getActivity(), intent, mAccountSwitchCallback);
	}
    private Intent getSwitchAccountIntent(boolean isLandScape) {
        // 不自定义＋不使用半屏，走SDK默认设置
        Intent intent = new Intent(getActivity(),
                        ContainerActivity.class);
        intent.putExtra("screen_orientation", isLandScape);
        intent.putExtra("function_code", 258);
        intent.putExtra("login_show_close_icon", false);
        // 离线模式
        intent.putExtra("support_offline", false);
        intent.putExtra("hide_wellcom", false);
        return intent;
	}
    /**
     * 使用360token提取360用户id
     */
    private void getUserInfo() {
        // Login is reported only from this asynchronous reply, with the user id and whatever token
        // mAccessToken holds when the reply arrives. A null or invalid reply shows a toast and
        // reports nothing.
        QihooUserInfoTask.newInstance().doRequest(getActivity(), mAccessToken,
                new QihooUserInfoListener() {
                    @Override
                    public void onGotUserInfo(QihooUserInfo userInfo) {
                        if (userInfo != null && userInfo.isValid()) {
                        	mQihooUserInfo = userInfo;
                            TypeSDKNotify.login(mQihooUserInfo.getId(),mAccessToken);
                        } else {
                            Toast.makeText(getActivity(), "获取用户信息失败",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
    /**
     * Expects {"data":{"access_token":...}}. A missing node, a missing key or malformed JSON is
     * logged and returns null, which both callbacks treat as failure.
     */
    private String parseAccessTokenFromLoginResult(final String loginRes) {
        String accountToken = null;
        try {
            JSONObject jsonRes = new JSONObject(loginRes);
            JSONObject dataNode = jsonRes.getJSONObject("data");
            accountToken = dataNode.getString("access_token");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return accountToken;
    }
    /**
     * Because optInt defaults to -1, a result without "errno" counts as cancelled, the same as an
     * explicit -1. A parse error leaves the result false.
     */
    private boolean isCancelLogin(String data) {
        boolean isCancel = false;
        try {
            JSONObject json = new JSONObject(data);
            int errno = json.optInt("errno", -1);
            isCancel = (-1 == errno);
        } catch (Exception e) {
            // ignore error
        }
        return isCancel;
    }
    
	@Override
	public void onLogin() {
        // Login uses Matrix.execute with function code 257, whereas the switch and exit flows use
        // invokeActivity.
        Intent intent = getLoginIntent(getLandscape(getActivity()));
        Matrix.execute(getActivity(), intent, mLoginCallback);
	}
    private Intent getLoginIntent(boolean isLandScape) {
        // 不自定义＋不使用半屏，走SDK默认设置
        Intent intent = new Intent(getActivity(),
                        ContainerActivity.class);
        intent.putExtra("screen_orientation", isLandScape);
        intent.putExtra("function_code", 257);
        intent.putExtra("login_show_close_icon", false);
        intent.putExtra("show_autologin_switch", true);
        intent.putExtra("hide_wellcom", false);
        // 自动登录是否有UI
        intent.putExtra("autologin_noui", false);
        // 失败主dialog
        intent.putExtra("show_dlg_on_failed_autologin", true);
        return intent;
	}
	@Override
	public void onLogout() {
		TypeSDKNotify.Logout();
	}

	@Override
	public void ExitGame() {
        // The exit screen is requested with function code 2050 and the current orientation. Its
        // result goes to mQuitCallback.
        Bundle m_extras = new Bundle();
        m_extras.putBoolean("screen_orientation",
                getLandscape(getActivity()));
        m_extras.putInt("function_code", 2050);
        Intent intent = new Intent(getActivity(),
                ContainerActivity.class);
        intent.putExtras(m_extras);
        Matrix.invokeActivity(getActivity(), intent, mQuitCallback);
		
	}

    private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {
        @Override
        public void onFinished(String data) {
            try {
                JSONObject jsonRes = new JSONObject(data);
                // A "which" of 0 keeps the game running. Any other value, including a missing
                // field (read as -1), finishes the activity. Malformed JSON is only logged.
                int which = jsonRes.optInt("which", -1);
                switch (which) {
                case 0:
                    break;
                default:
                    getActivity().finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

	@Override
	public void onPay(final Activity activity,TypeSDKData.PayInfoData payData) {
		// In pay-debug mode the amount is forced to 1. Otherwise it comes from "real_price" and is
		// passed on as a string, so 600 becomes "600".
		final int realPrice;
		if(TypeSDKTool.isPayDebug){
			realPrice = 1;
		}else{
			realPrice = payData.GetInt("real_price");
		}
		// Empty item name, role name, role id and server id fall back to fixed defaults, the ids
		// to "1". Role data comes from UserData, so CallSetPlayerInfo must have run for real
		// values. The notify URL is "pay_call_back_url" from ChannelData.
		final QihooPayInfo payInfo =  getQihooPay(realPrice + "", payData.GetData("item_name").isEmpty() ? "商品" : payData.GetData("item_name"),UserData.userInfo.GetData("role_name").isEmpty() ? "玩家" : UserData.userInfo.GetData("role_name") , UserData.userInfo.GetData("role_id").isEmpty()? "1": UserData.userInfo.GetData("role_id"), payData.GetData("item_server_id").isEmpty() ? "1" :payData.GetData("item_server_id"),payData.GetData("bill_number"),ChannelData.GetData("pay_call_back_url"));                   
        Intent intent = getPayIntent(getLandscape(getActivity()),payInfo);
        Matrix.invokeActivity(getActivity(), intent, mPayCallback);
	}
    protected Intent getPayIntent(boolean isLandScape,QihooPayInfo pay) {
    	Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putString("qihoo_user_id", pay.getQihooUserId());
        bundle.putString("amount", pay.getMoneyAmount());
        bundle.putString("product_name", pay.getProductName());
        bundle.putString("product_id", pay.getProductId());
        bundle.putString("notify_uri", pay.getNotifyUri());
        bundle.putString("app_name", pay.getAppName());
        bundle.putString("app_user_name", pay.getAppUserName());
        bundle.putString("app_user_id", pay.getAppUserId());
        bundle.putString("app_ext_1", pay.getAppExt1());
        bundle.putString("app_ext_2", pay.getAppExt2());
        bundle.putString("app_order_id", pay.getAppOrderId());
        // 游戏方对用户发起支付
        bundle.putInt("function_code", 1025);

        Intent intent = new Intent(getActivity(), ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }
    /**
     * Arguments are positional: onPay passes the server id as productId and the bill number as
     * appOrderId. The exchange rate and both ext fields are fixed strings, and the app name is
     * "cp_id" from ChannelData. The user id stays null until a login lookup has succeeded.
     */
    private QihooPayInfo getQihooPay(String moneyAmount,
            String productName, String appUserName,
            String appUserId, String productId,
			String appOrderId,String payBackUrl) {
        QihooPayInfo qihooPayInfo = new QihooPayInfo();
        qihooPayInfo.setQihooUserId(mQihooUserInfo != null ? mQihooUserInfo
                .getId() : null);
        qihooPayInfo.setMoneyAmount(moneyAmount);
        qihooPayInfo.setExchangeRate("1");
        qihooPayInfo.setProductName(productName);
        qihooPayInfo.setProductId(productId);
        qihooPayInfo.setNotifyUri(payBackUrl);
        qihooPayInfo.setAppName(ChannelData.GetData("cp_id"));
        qihooPayInfo.setAppUserName(appUserName);
        qihooPayInfo.setAppUserId(appUserId);
        qihooPayInfo.setAppExt1("ext1");
        qihooPayInfo.setAppExt2("ext2");
        qihooPayInfo.setAppOrderId(appOrderId);
        qihooPayInfo.setAccessToken(mAccessToken);
        return qihooPayInfo;
    }
    /**
     * Empty data returns without any notification.
     */
    protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {
        @Override
        public void onFinished(String data) {
        	TypeSDKLogger.d("mPayCallback, data is " + data);
            if (TextUtils.isEmpty(data)) {
                return;
            }
    		try {
    			JSONObject json = new JSONObject(data);
    			// optInt defaults to 0, so an object without "error_code" is reported as success.
    			// Codes 0 and -2 report success, -1 reports a cancel, and 1, 4010201 and 4009911
    			// report failure. Unknown codes report nothing, and malformed JSON reports
    			// failure.
    			int errorCode = json.optInt("error_code");
    			switch (errorCode) {
    			case 0:
    				TypeSDKLogger.d("支付结果回调成功");
    				TypeSDKNotify.paySuccess("SUCCESS");
    				break;
    			case 1:
    				TypeSDKLogger.d("支付失败");
    				TypeSDKNotify.payFail("PAY_FAIL");
    				break;
    			case -1:
    				TypeSDKLogger.d("支付取消");
    				TypeSDKNotify.payCancel("PAY_CANCEL");
    				break;
    			case 4010201:
    				TypeSDKLogger.d("token失效");
    				TypeSDKNotify.payFail("token失效");
    				break;
    			case 4009911:
    				TypeSDKLogger.d("登录失效");
    				TypeSDKNotify.payFail("登录失效");
    				break;
    			case -2:
    			TypeSDKLogger.d("支付进行中");
    			TypeSDKNotify.paySuccess("SUCCESS");
    				break;

    			default:
    				break;
    			}
    		} catch (JSONException e) {
    			e.printStackTrace();
    			TypeSDKLogger.d("数据解析失败");
    			TypeSDKNotify.payFail("数据解析失败");
    		}

        }
    };

}
