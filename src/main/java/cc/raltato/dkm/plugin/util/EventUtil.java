/*
 * Uploads an SDK event log: it resolves the user's id and name, falling back to the stored login
 * record and caching it in the shared config, then sends the event code, caller params and
 * entered-role info through the HTTP helper, logging only success or failure.
 */
package cc.raltato.dkm.plugin.util;

import android.text.TextUtils;

import cc.sylerel.DkmUserInfo;
import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.publicclass.dkm.UserInfoOperateCls;

import java.util.SortedMap;

import org.json.JSONObject;

public class EventUtil {

	public static void uploadSDKEventLog(String sdkEventCode,SortedMap<String, String> param) {
		 
		//uid
		String user_id="";
		//用戶名 
		String user_name="";
		try{
			user_id=AkSDKConfig.sNewUid;
			user_name=AkSDKConfig.sUserName;
		}catch(Exception e){
			e.printStackTrace();
		}
		// If either field is empty, the stored login record is used; if none exists, the empty
		// strings are sent as they are.
		if( TextUtils.isEmpty(user_id) || TextUtils.isEmpty(user_name) ){ //当登陆标识为空或者为空字符串时
			DkmUserInfo user = UserInfoOperateCls.getInstance().getLoginUserInfo();
			if(user!=null){ 
				user_id=user.getUserId();
				user_name=user.getUserName();
				AkSDKConfig.sNewUid = user_id;
				AkSDKConfig.sUserName = user_name;
			}
		}
	
		AkRoleParam roleParam = AkSDKConfig.onEnterRoleInfo;
		// Before any role is entered, an empty AkRoleParam is sent so the upload still goes ahead.
		if(AkSDKConfig.onEnterRoleInfo == null){
			roleParam = new AkRoleParam();
		}
		
		dkmHttp.SdkEventLogForParam(param,roleParam, "event", "", sdkEventCode, user_id, user_name, new dkmHttp.HttpCallback() {
			
			@Override
			public void onSuccess(JSONObject response) {
				AKLogUtil.d("数据上报成功");
			}
			
			@Override
			public void onMessage(String message) {
			}
			
			@Override
			public void onFail(JSONObject response) {
				AKLogUtil.d("数据上报失败");
			}
			
			@Override
			public void onComplete() {
			}
		});
	}

}
