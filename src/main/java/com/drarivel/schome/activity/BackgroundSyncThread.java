/*
 * A thread whose run asks the ManagerFactory singleton to sync contacts off the UI thread. It
 * keeps a reference to the network status handler it is given.
 */
package com.drarivel.schome.activity;

import com.drarivel.schome.utils.ManagerFactory;

/**
 * 在后台执行同步的线程
 */
class BackgroundSyncThread extends Thread {

	final MessageActivity.NetworkStatusHandler networkHandler;

	/**
	 * 构造器。
	 * @param networkHandler 网络状态监听对象
	 */
	BackgroundSyncThread(MessageActivity.NetworkStatusHandler networkHandler)
	{
		this.networkHandler = networkHandler;
	}
	
	/**
	 * 任务代码
	 */
	@Override
	public void run() {
		ManagerFactory.getInstance().syncContacts();
	}
}
