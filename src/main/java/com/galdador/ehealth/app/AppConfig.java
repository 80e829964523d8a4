package com.galdador.ehealth.app;

import com.galdador.model.TFunctionInfo;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TUserInfo;
import com.galdador.model.TUserLog;

import java.io.Serializable;
import java.util.List;

/**
 * What a login brings: the user, the company's health modules, the insured members and the login
 * record whose key is the session key. It is cached under "CACHE_USER_INFO".
 */
public class AppConfig implements Serializable {
    private TUserInfo UserInfo;
    private List<TFunctionInfo> HealthModules;
    private List<TMemberInfo> Members;
    private TUserLog Log;

    public TUserInfo getUserInfo() {
        return UserInfo;
    }

    public List<TFunctionInfo> getHealthModules() {
        return HealthModules;
    }

    public List<TMemberInfo> getMembers() {
        return Members;
    }

    public TUserLog getLog() {
        return Log;
    }
}
