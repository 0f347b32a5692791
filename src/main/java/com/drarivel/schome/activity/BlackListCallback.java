/*
 * Receives the result of a blacklist fetch. On success it stores the returned names through the
 * contact manager and then marks the blacklist synced; on error it only clears that synced flag.
 */
package com.drarivel.schome.activity;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMContactManager;
import com.drarivel.schome.utils.ManagerFactory;

import java.util.List;

/**
 * （内部工具类）用于黑名单获取的回调
 * 
 */
public class BlackListCallback implements EMValueCallBack<List<String>>{

	@Override
	public void onSuccess(List<String> value) {
		handleBlackList(value);
	}

	/**
	 * 处理黑名单列表
	 */
	public void handleBlackList(List<String> value){
		// 保存黑名单数据
		EMContactManager.getInstance().saveBlackList(value);
		ManagerFactory.getInstance().setBlackListSynced(true);
	}
	
	@Override
	public void onError(int error, String errorMsg) {
		ManagerFactory.getInstance().setBlackListSynced(false);
	}
}
