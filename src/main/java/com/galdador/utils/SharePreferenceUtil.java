/*
 * Reads and writes app settings as key-value pairs in one private SharedPreferences file, named by
 * the caller. Each setter writes one key and commits at once.
 */
package com.galdador.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {
    /**
     * Created once in the constructor and reused by every setter; commit writes synchronously on
     * the calling thread.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;

    public SharePreferenceUtil(Context context, String name) {
        this.sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.editor = this.sp.edit();
    }

    public Boolean getPushServiceState() {
        // Defaults to true when the key was never written, so the push service counts as on until
        // setPushServiceState(false) is called.
        return this.sp.getBoolean("serviceState", true);
    }

    public void setPushServiceState(boolean isOpen) {

        this.editor.putBoolean("serviceState", isOpen);
        this.editor.commit();

    }


    public String getProvince() {
        return this.sp.getString("province", "");
    }

    public void setProvince(String province) {
        this.editor.putString("province", province);
        this.editor.commit();
    }

    public int getCity() {
        // Returns 0 when no city id has been stored.
        return this.sp.getInt("city", 0);
    }

    public void setCity(int cid) {
        this.editor.putInt("city", cid);
        this.editor.commit();
    }

    /**
     * getInt yields an int that is autoboxed to Integer; it is 0 when unset.
     */
    public Integer getImg() {
        return this.sp.getInt("img", 0);
    }

    public void setImg(int i) {
        this.editor.putInt("img", i);
        this.editor.commit();
    }

    public boolean getIsStart() {
        return this.sp.getBoolean("isStart", false);
    }

    public void setIsStart(boolean isStart) {
        this.editor.putBoolean("isStart", isStart);
        this.editor.commit();
    }

    public void setIsFirst(boolean isFirst) {
        this.editor.putBoolean("isFirst", isFirst);
        this.editor.commit();
    }

    public boolean getisFirst() {
        // Defaults to true, so a fresh install reads as a first run until setIsFirst(false) is
        // called.
        return sp.getBoolean("isFirst", true);
    }

    public void setHotFunctions(String hotFunctions) {
        this.editor.putString("hotFunctions", hotFunctions);
        this.editor.commit();
    }

    public String getHotFunctions() {
        return sp.getString("hotFunctions", "");
    }
}
