/*
 * Sets up the process at startup. It switches debug mode off and reads the stored login flag. If
 * an account is saved, it starts loading that user's configuration in the background. Last, it
 * runs AppInitializer.
 */
package com.lin.majiabao.base;

import app.common.config.AppConfig;
import app.common.config.AppFlags;
import app.task.ConfigLoadTask;
import app.main.core.data.repository.AppInitializer;
import app.session.LoginPrefs;
import app.session.SessionState;

import com.lin.linbase.base.BaseApplication;

import lib.util.DensityUtils;

public class MyApplication extends BaseApplication {
  @Override
  public void onCreate() {
    super.onCreate();
    //设置Debug模式
    AppFlags.debug = false;
    AppConfig.getInstance().debug = AppFlags.debug;

    //@判断用户是否在线
    SessionState.loggedIn = LoginPrefs.getInstance().isLoggedIn();
    //@异步加载用户参数
    //  读取用户帐号
    String userAccount = LoginPrefs.getInstance().getUserAccount();
    //  未登陆
    if (userAccount.equals("")) {

      //  标记内存中的用户为null
      SessionState.currentUser = null;
    } else {
      //  创建加载任务
      DensityUtils.runAsync(new ConfigLoadTask(this, userAccount));
    }

    //@应用数据初始化与加载
    AppInitializer.getInstance().init();
  }
}
