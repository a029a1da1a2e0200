/*
 * Stores small key-value data in Android SharedPreferences, using three separate stores. The
 * attribute methods use caller-named files opened with SHAREPREFERNECE_MODEL. saveData and getData
 * use the fixed FILE_NAME file in private mode, and the object methods keep Base64-encoded
 * serialized objects in the default preferences. The user-session methods build on saveData and
 * getData: saveUserData writes profile fields and copies them into static MyApplication fields,
 * getUserData reads them back into those fields, and loginOut overwrites them. Every write goes
 * through commit, so each call blocks until its values are written.
 */
package com.cyvenix.master.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.cyvenix.master.MyApplication;
import com.cyvenix.master.utils.mvc.model.gson.UserInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public class SharedPreferencesUtil {
    /**
     * Selectors passed as valueClass to getAttributeByKey; each one picks which typed getter and
     * which default value is used.
     */
    public static final int VALUE_IS_STRING = 0;
    public static final int VALUE_IS_BOOLEAN = 1;
    public static final int VALUE_IS_INT = 2;
    public static final int VALUE_IS_FLOAT = 3;
    public static final int VALUE_IS_LONG = 4;

    /**
     * Mode that getSP receives from every attribute method; saveData, getData and the object
     * methods do not use it.
     */
    public static final int SHAREPREFERNECE_MODEL = 4;
    /**
     * File behind saveData, getData and the user-session methods saveUserData, loginOut and
     * getUserData.
     */
    public static final String FILE_NAME = "save_qc_master";

    /*--------------------------------------------------------单独存储属性 start--------------------------------------------------------*/
    public static void saveOrUpdateAttribute(Context mContext, String fileName, String key, Object value){
        SharedPreferences sp = getSP(mContext, fileName, SHAREPREFERNECE_MODEL);
        SharedPreferences.Editor editor = sp.edit();
        // A null value removes the key instead of storing anything, as handled in
        // saveOrUpdateValue.
        saveOrUpdateValue(editor, key, value);
        // commit writes synchronously; its boolean result is dropped here, so the caller gets no
        // success flag.
        editor.commit();
    }
    /** 批量保存或更新属性
     * @param map 使用对象的属性名作为map的key，使用属性值作为map的value
     */
    public static void saveOrUpdateAttributes(Context mContext, String fileName, Map<String, ? extends Object> map){
        SharedPreferences sp = getSP(mContext, fileName, SHAREPREFERNECE_MODEL);
        SharedPreferences.Editor editor = sp.edit();
        // All entries go into one editor and one commit, so the batch is written together; e.g.
        // {"a":1,"b":null} puts an int under a and removes b.
        for (Map.Entry<String, ? extends Object>  entry: map.entrySet()){
            saveOrUpdateValue(editor, entry.getKey(), entry.getValue());
        }
        editor.commit();
    }
    /**
     * Maps a value onto the editor by its runtime type. Null removes the key. A type outside
     * String, Boolean, Integer, Float and Long (e.g. a Double) is skipped without error, leaving
     * any old value under that key in place.
     */
    private static void saveOrUpdateValue(SharedPreferences.Editor editor, String key, Object value){
        if(value == null){
            editor.remove(key);
        }else if(value instanceof String){
            editor.putString(key, (String)value);
        }else if(value instanceof Boolean){
            editor.putBoolean(key, (Boolean)value);
        }else if(value instanceof Integer){
            editor.putInt(key, (Integer)value);
        }else if(value instanceof Float){
            editor.putFloat(key, (Float)value);
        }else if(value instanceof Long){
            editor.putLong(key, (Long)value);
        }
    }

    /** 按文件名和模式获取SharedPreferences，失败时返回null
     * @param name
     * @param mode
     * @return
     */
    private static SharedPreferences getSP(Context mContext, String name, int mode){
        // Any exception from opening the file is printed and turned into a null return.
        try {
            return mContext.getSharedPreferences(name, mode);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据key获取属性值
     *
     * @param context
     * @param key     属性名
     * @param valueClass 支持 String、 Boolean  Int Float ...
     * @return
     */
    public static Object getAttributeByKey(Context context, String fileName, String key, int valueClass ) {
        // A null context yields null before any file is opened.
        if(context == null){
            return null;
        }
        Object value = null;
        SharedPreferences sp = getSP(context, fileName, SHAREPREFERNECE_MODEL);
        // Missing keys yield "", false, 0, 0f or 0L. A valueClass outside the five constants
        // leaves value null. The caller must cast the result to the boxed type matching
        // valueClass.
        switch (valueClass){
            case VALUE_IS_STRING:
                value = sp.getString(key, "");
                break;
            case VALUE_IS_BOOLEAN:
                value = sp.getBoolean(key, false);
                break;
            case VALUE_IS_INT:
                value = sp.getInt(key, 0);
                break;
            case VALUE_IS_FLOAT:
                value = sp.getFloat(key, 0f);
                break;
            case VALUE_IS_LONG:
                value = sp.getLong(key, 0L);
                break;
        }

        return value;
    }

    /** 根据属性名删除已保存属性
     * @param mContext
     * @param key
     */
    public static void deleteAttributeByKey(Context mContext, String fileName, String key) {
        SharedPreferences sp = getSP(mContext, fileName, SHAREPREFERNECE_MODEL);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /** 清除已保存到属性文件里的所有该有属性值
     * @param mContext
     * @param fileNames
     */
    public static void clearSharePreference(Context mContext, String... fileNames){
        // Each named file is emptied by its own commit; with no names passed, nothing happens.
        for (String name: fileNames){
            SharedPreferences sp = getSP(mContext, name, SHAREPREFERNECE_MODEL);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.commit();
        }
    }
/*--------------------------------------------------------单独存储属性 end--------------------------------------------------------*/

    // 根据不同类型存储数据
    public static void saveData(Context context, String key, Object object) {
        // The branch is chosen by simple class name, so object must be non-null. An unmatched type
        // still commits an empty edit and changes nothing.
        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        editor.commit();
    }

    public static Object getData(Context context, String key, Object defaultObject) {
        // The default's type picks the getter, so defaultObject must be non-null and match the
        // stored type; e.g. getData(ctx, "adminLogin", "2") reads a String and returns "2" when
        // the key is absent. Unsupported types return null.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }
        return null;
    }










    public static boolean setObjectToShare(Context context, Object obj, String key) {
        // Objects live in the default preferences rather than FILE_NAME, so keys used here are
        // separate from saveData keys.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // A null object deletes the key and returns the commit result.
        if(obj == null) {
            return sp.edit().remove(key).commit();
        }
        /**创建字节输出流*/
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        String objectVal = null;
        ObjectOutputStream oos = null;
        // obj must be Serializable. Otherwise writeObject throws an IOException, which is caught
        // and reported as false without touching the store.
        try {
            /**创建对象输出流，并封装字节流*/
            oos = new ObjectOutputStream(baos);
            /**将对象写入字节流*/
            oos.writeObject(obj);
            /**将字节流编码成base64的字符窜*/
            objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // Close failures are only printed and do not stop the save.
        try {
            baos.close();
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, objectVal);
        return editor.commit();
    }

    public static Object getObjectFromShare(Context context, String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        ObjectInputStream ois = null;
        try {
            // A missing key and an empty stored string both mean there is no object.
            String objectVal = sp.getString(key, "");
            if(objectVal ==null || objectVal.equals("")){
                return null;
            }
            // Reverses setObjectToShare: Base64 decode, then Java deserialization; the caller
            // casts the result to the expected type.
            byte[] buffer = Base64.decode(objectVal.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ois = new ObjectInputStream(bais);
            Object obj = ois.readObject();
            bais.close();
            ois.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * 保存用户属性
     *
     * @param context
     * @param userInfo
     */
    public static void saveUserData(Activity context, UserInfo userInfo) {
        // Role ids are joined into MyApplication.roleIds only and are not persisted. With two or
        // more ids, each gets a trailing comma (["3","7"] becomes "3,7,"). A single id stays bare
        // ("3"), and an empty or null list gives "".
        if(userInfo.getRoleIdList() != null) {
            StringBuilder roleIdsSb = new StringBuilder();
            if (userInfo.getRoleIdList().size() > 1) {
                for (String str : userInfo.getRoleIdList()) {
                    roleIdsSb.append(str + ",");
                }
            } else if (userInfo.getRoleIdList().size() == 1) {
                roleIdsSb.append(userInfo.getRoleIdList().get(0));
            }
            MyApplication.roleIds = roleIdsSb.toString();
        }else{
            MyApplication.roleIds = "";
        }
        // Each text field is saved and copied only when non-empty, so a blank field keeps whatever
        // an earlier login stored.
        if(!TextUtils.isEmpty(userInfo.getUserName())){
            SharedPreferencesUtil.saveData(context, "userName", userInfo.getUserName());
            MyApplication.userName = userInfo.getUserName();
        }
        if(!TextUtils.isEmpty(userInfo.getPhone())){
            SharedPreferencesUtil.saveData(context, "mobile", userInfo.getPhone());
            MyApplication.userPhone = userInfo.getPhone();
        }
        if(!TextUtils.isEmpty(userInfo.getAvatar())){
            SharedPreferencesUtil.saveData(context, "imageUrl", userInfo.getAvatar());
            MyApplication.userImage = userInfo.getAvatar();
        }
        if(!TextUtils.isEmpty(userInfo.getStoreName())){
            SharedPreferencesUtil.saveData(context, "storeName", userInfo.getStoreName());
            MyApplication.storeName = userInfo.getStoreName();
        }
        if(!TextUtils.isEmpty(userInfo.getStoreId())){
            SharedPreferencesUtil.saveData(context, "storeId", userInfo.getStoreId());
            MyApplication.storeId = userInfo.getStoreId();
        }
        if(!TextUtils.isEmpty(userInfo.getUserId())){
            SharedPreferencesUtil.saveData(context, "masterUserId", userInfo.getUserId());
            MyApplication.userId = userInfo.getUserId();
        }
        // The three flags are stored as strings, "1" for true and "2" for false, because
        // getUserData reads them with String defaults and compares against "1".
        SharedPreferencesUtil.saveData(context, "adminLogin", userInfo.isAdmin()?"1":"2");
        MyApplication.isBoss = userInfo.isAdmin();
        SharedPreferencesUtil.saveData(context, "isLeaderFlag", userInfo.isLeaderFlag()? "1":"2");
        MyApplication.isLeaderFlag = userInfo.isLeaderFlag();
        SharedPreferencesUtil.saveData(context, "jDPersonFlag", userInfo.isJdpersonFlag()? "1":"2");
        MyApplication.jDPersonFlag = userInfo.isJdpersonFlag();
    }


    /**
     * 退出登录清除数据
     *
     * @param context
     */
    public static void loginOut(Context context) {
        // Every key that getUserData reads is overwritten with "" or "2" rather than removed, so
        // later reads give the same values as the getData defaults.
        SharedPreferencesUtil.saveData(context, "userName", "");
        MyApplication.userName = "";
        SharedPreferencesUtil.saveData(context, "mobile", "");
        MyApplication.userPhone = "";
        // saveUserData never writes token, but it is cleared here and read back by getUserData.
        SharedPreferencesUtil.saveData(context, "token", "");
        MyApplication.platformToken = "";
        SharedPreferencesUtil.saveData(context, "imageUrl", "");
        MyApplication.userImage = "";
        SharedPreferencesUtil.saveData(context, "storeName", "");
        MyApplication.storeName = "";
        SharedPreferencesUtil.saveData(context, "storeId", "");
        MyApplication.storeId = "";
        SharedPreferencesUtil.saveData(context, "adminLogin", "2");
        MyApplication.isBoss = false;
        MyApplication.userId = "";
        SharedPreferencesUtil.saveData(context, "masterUserId", "");
        SharedPreferencesUtil.saveData(context, "isLeaderFlag", "2");
        MyApplication.isLeaderFlag = false;
        SharedPreferencesUtil.saveData(context, "jDPersonFlag", "2");
        MyApplication.jDPersonFlag = false;
        // roleIds lives only in memory, so resetting the field is enough.
        MyApplication.roleIds = "";
    }

    /**
     * 读取已保存的用户属性
     *
     * @param activity
     */
    public static void getUserData(Activity activity) {
        // Keys must match those written by saveUserData and loginOut. The String defaults make a
        // missing key yield "" rather than null.
        MyApplication.storeName = (String) SharedPreferencesUtil.getData(activity, "storeName", "");
        MyApplication.storeId = (String) SharedPreferencesUtil.getData(activity, "storeId", "");
        MyApplication.platformToken = (String) SharedPreferencesUtil.getData(activity, "token", "");
        MyApplication.userPhone = (String) SharedPreferencesUtil.getData(activity, "mobile", "");
        MyApplication.userName = (String) SharedPreferencesUtil.getData(activity, "userName", "");
        MyApplication.userImage = (String) SharedPreferencesUtil.getData(activity, "imageUrl", "");
        MyApplication.userId = (String) SharedPreferencesUtil.getData(activity, "masterUserId", "");
        // Flags default to "2", so a flag that was never saved reads as false.
        String adminLogin = (String) SharedPreferencesUtil.getData(activity, "adminLogin", "2");
        MyApplication.isBoss = adminLogin.equals("1");
        String isLeaderFlag = (String) SharedPreferencesUtil.getData(activity, "isLeaderFlag", "2");
        MyApplication.isLeaderFlag = isLeaderFlag.equals("1");
        String jDPersonFlag = (String) SharedPreferencesUtil.getData(activity, "jDPersonFlag", "2");
        MyApplication.jDPersonFlag = jDPersonFlag.equals("1");
    }

}
