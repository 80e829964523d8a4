/*
 * Application class that owns the session. At start it loads the cached AppConfig and passes it
 * through setAppConfig, which keeps the in-memory copy, the cache and AppApi's session key in
 * step. The other getters read from that config and fall back to null or an empty list when no one
 * is logged in.
 */
package com.galdador.ehealth.app;

import android.app.Application;
import android.os.Build;

import com.galdador.ehealth.api.AppApi;
import com.galdador.model.TFunctionInfo;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TUserInfo;
import com.galdador.model.TUserLog;
import com.galdador.utils.CacheUtils;

import cn.finalteam.galleryfinal.GalleryFinal;

import java.util.ArrayList;
import java.util.List;

/**
 * The application. It holds the logged-in user's AppConfig, read back from the cache at start.
 */
public class AppContext extends Application {
    public static final String CACHE_USER_INFO = "CACHE_USER_INFO";

    private static AppContext instance;

    private AppConfig appConfig;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set first so that getInstance, which returns null before this point, works for
        // the code run below.
        instance = this;
        GalleryFinal.init(this);
        // Going through setAppConfig restores the session key as well. A null read clears the
        // cache and the key, as a logout does.
        setAppConfig((AppConfig) CacheUtils.readObject(this, CACHE_USER_INFO));
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    /**
     * Keeps the config and its session key; null logs out and clears the cache too.
     */
    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
        if (appConfig == null) {
            CacheUtils.deleteObject(this, CACHE_USER_INFO);
            AppApi.getInstance().setSessionKey(null);
        } else {
            CacheUtils.saveObject(this, appConfig, CACHE_USER_INFO);
            // A config without a login record leaves no session key.
            AppApi.getInstance().setSessionKey(appConfig.getLog() == null ? null : appConfig.getLog().getSYSV_KY());
        }
    }

    public TUserInfo getUserInfo() {
        return appConfig == null ? null : appConfig.getUserInfo();
    }

    public String getCompID() {
        return getUserInfo() == null ? null : getUserInfo().getCOMP_ID();
    }

    public TUserLog getLog() {
        return appConfig == null ? null : appConfig.getLog();
    }

    public List<TFunctionInfo> getHealthModules() {
        // When nothing is held this returns a new empty list, so items added to it are not kept.
        return appConfig == null || appConfig.getHealthModules() == null ? new ArrayList<TFunctionInfo>() : appConfig.getHealthModules();
    }

    public List<TMemberInfo> getMemebers() {
        return appConfig == null || appConfig.getMembers() == null ? new ArrayList<TMemberInfo>() : appConfig.getMembers();
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
