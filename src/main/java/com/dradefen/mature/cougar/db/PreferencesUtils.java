/*
 * Keeps app-wide settings and the signed-in user's profile in one private SharedPreferences file,
 * and converts profile codes between numeric strings and English labels. The generic put, get,
 * remove and typed getter helpers open that same file on every call. The named accessors reach it
 * through BaseApplication.getInstance() and supply a default when a key is absent. savaInfo and
 * savaInfo2 copy a server user object into the file under the keys those accessors read, and
 * clearInfo removes them again. String lists are stored as one entry per index plus a count, and
 * id sets as comma-joined strings. In the code/label lookups, unmatched codes map to "none" and
 * unmatched labels to "0".
 */
package com.dradefen.mature.cougar.db;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.ui.ent.SignInSignUpEnt;
import com.dradefen.mature.cougar.ui.ent.UserInfoEnt;
import com.dradefen.mature.cougar.utils.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Has only static members and no state beyond the preferences file itself, so every call reads or
 * writes the shared on-disk store.
 */
public class PreferencesUtils {
    /**
     * Every method here uses this single file name, so values written under another name are never
     * seen by these getters.
     */
    public static final String FILE_NAME = "new_flirt_android_db";

    /**
     * Picks the typed setter from the runtime class of object, so a matching typed getter can read
     * it back. Storing an Integer lets getIntValue read it, while storing the same number as a
     * String would not. Other types, such as a Double 1.5, are stored as their toString() text
     * "1.5". A null object reaches the last branch and throws NullPointerException on toString().
     */
    public static void put(Context context, String key, Object object) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        // The write goes through SharedPreferencesCompat. That uses apply() when the method is
        // found and falls back to a blocking commit() otherwise.
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Rebuilds a list written by putStrListValue. It reads the count from key+"size", then each
     * element from key+index. For key "tags" with size 2 it reads "tags0" and "tags1". With no
     * count stored, the size is 0 and an empty list is returned. A missing element entry adds null
     * at that position.
     */
    public static List<String> getStrListValue(Context context, String key) {
        List<String> strList = new ArrayList<String>();
        int size = getIntValue(context, key + "size", 0);
        for (int i = 0; i < size; i++) {
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                    Context.MODE_PRIVATE);
            String val = sp.getString(key + i, null);
            strList.add(val);
        }
        return strList;
    }

    /**
     * A null list returns before anything is touched, so the stored list stays as it was.
     * Otherwise the old list is removed, each element is committed synchronously under key+index,
     * and the count is written last.
     */
    public static void putStrListValue(Context context, String key,
                                       List<String> strList) {
        //首先，删除原有
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (strList == null) {
            return;
        }
        // Removing first clears index entries beyond the new length. Replacing a 5-element list
        // with a 2-element one would otherwise leave key2 to key4 in the file, although
        // getStrListValue would not read them.
        removeStrList(context, key);

        for (int i = 0; i < strList.size(); i++) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key + i, strList.get(i));
            editor.commit();
        }
        // The count is written after the elements because getStrListValue reads exactly this many
        // indexes. An empty list stores a count of 0.
        SharedPreferences.Editor sizeEditor = sp.edit();
        sizeEditor.putInt(key + "size", strList.size());
        sizeEditor.commit();
    }

    /**
     * Relies on the stored count to find the index entries. If no count is stored or it is 0,
     * nothing is removed.
     */
    public static void removeStrList(Context context, String key) {
        int size = getIntValue(context, key + "size", 0);
        if (size == 0) {
            return;
        }
        remove(context, key + "size");
        for (int i = 0; i < size; i++) {
            remove(context, key + i);
        }
    }

    /**
     * Returns defaultObject when the key is absent. SharedPreferences throws ClassCastException if
     * the key holds a value of another type, so the key must have been stored through put with an
     * Integer.
     */
    public static int getIntValue(Context context, String key, int defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defaultObject);

    }

    /**
     * Returns defaultObject when absent, and needs the key to have been stored as a Float.
     */
    public static float getFloatValue(Context context, String key, float defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getFloat(key, defaultObject);

    }

    /**
     * Returns defaultObject when absent, and needs the key to have been stored as a Boolean, as
     * savaInfo does for "is_vip".
     */
    public static boolean getBooleanValue(Context context, String key, boolean defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultObject);

    }

    /**
     * String counterpart of the typed getters: it returns defaultObject when the key is absent,
     * and the value must have been stored as a String.
     */
    public static String get(Context context, String key, String defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defaultObject);

    }


    /**
     * Deletes one key through the apply-or-commit path. Deleting a key that is not present changes
     * nothing.
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }


    /**
     * Wipes every entry in the file, including the token, list counts and the comma-joined id
     * sets, not just the profile keys that clearInfo handles.
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Reports presence regardless of the stored value's type, so it can tell a stored 0 apart from
     * an absent key that a getter would also report as 0.
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);

    }


    /**
     * Returns every entry in the file, keyed by name, with values in whatever type each was
     * stored.
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }


    // Uses Editor.apply() when it exists, otherwise falls back to commit().
    private static class SharedPreferencesCompat {
        /**
         * Resolved once, when the nested class is first used. It is null when Editor exposes no
         * public apply() method, which sends every write to commit().
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * Looks up the public no-argument apply() by reflection. A missing method is swallowed and
         * reported as null.
         */
        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        /**
         * Invokes apply() reflectively when it was found and returns. If the method is missing, or
         * the invocation throws one of the three caught exceptions, control falls through to
         * commit(), which writes synchronously.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException unused) {
            } catch (IllegalAccessException unused) {
            } catch (InvocationTargetException unused) {
            }
            editor.commit();
        }
    }


    /**
     * Needs no Context because the application instance supplies one. An empty string means no
     * token has been stored, and clearInfo removes this key on sign-out.
     */
    public static String getToken() {
        return get(BaseApplication.getInstance(), "token", "");
    }

    /**
     * Returns 0 when no user id has been stored, for example before savaInfo has run or after
     * clearInfo.
     */
    public static int getUserId() {
        return getIntValue(BaseApplication.getInstance(), "user_id", 0);
    }

    /**
     * Returns an empty string when nothing is stored under "password". savaInfo does not write
     * this key, so it must be stored through put elsewhere.
     */
    public static String getPassword() {
        return get(BaseApplication.getInstance(), "password", "");
    }

    public static String getLogin_name() {
        return get(BaseApplication.getInstance(), "login_name", "");
    }

    public static String getLogin_password() {
        return get(BaseApplication.getInstance(), "login_password", "");
    }

    public static String getCountry() {
        return get(BaseApplication.getInstance(), "country", "");
    }

    public static String getState() {
        return get(BaseApplication.getInstance(), "state", "");
    }

    public static String getCity() {
        return get(BaseApplication.getInstance(), "city", "");
    }

    public static String getNikeName() {
        return get(BaseApplication.getInstance(), "nickname", "");
    }

    /**
     * Written as an int by savaInfo and returns 0 when absent.
     */
    public static int getAge() {
        return getIntValue(BaseApplication.getInstance(), "age", 0);
    }

    public static int getVerify() {
        return getIntValue(BaseApplication.getInstance(), "verify", 0);
    }

    public static String getHead() {
        return get(BaseApplication.getInstance(), "head", "");
    }

    public static int getHead_Status() {
        return getIntValue(BaseApplication.getInstance(), "head_status", 0);
    }

    public static int getSex() {
        return getIntValue(BaseApplication.getInstance(), "sex", 0);
    }

    public static int getStatus() {
        return getIntValue(BaseApplication.getInstance(), "status", 0);
    }

    /**
     * savaInfo stores this as a boolean derived from the server's is_vip == 1, so getBooleanValue
     * can read it without a type mismatch.
     */
    public static boolean getIsVip() {
        return getBooleanValue(BaseApplication.getInstance(), "is_vip", false);
    }

    /**
     * True for a VIP. Otherwise true when either stored view_expire_time or space_num is above 0.
     * A non-VIP with view_expire_time 0 and space_num 3 gets true, and one with both at 0 gets
     * false. The expiry value is only compared with 0, not with the current time.
     */
    public static boolean getIsViewMeType() {

        if (getIsVip()) {
            return true;
        } else {
            if (getIntValue(BaseApplication.getInstance(), "view_expire_time", 0) > 0) {
                return true;
            } else if (getIntValue(BaseApplication.getInstance(), "space_num", 0) > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * True for a VIP, otherwise only when stored like_expire_time is above 0. Like
     * getIsViewMeType, it does not compare the expiry with the clock.
     */
    public static boolean getIsLikeMeType() {
        if (getIsVip()) {
            return true;
        } else {
            if (getIntValue(BaseApplication.getInstance(), "like_expire_time", 0) > 0) {
                return true;
            } else {
                return false;
            }

        }
    }

    /**
     * Checks membership in the comma-joined id string written by putUnlockUserId. Wrapping both
     * sides in commas avoids partial matches: with "0,12,7" stored, id 1 searches for ",1," in
     * ",0,12,7," and is not found, where a plain contains("1") would match 12. The default "0"
     * makes id 0 report true even when nothing is stored.
     */
    public static boolean getUnlockUserId(int id) {
        boolean stoData = false;
        String unlock_user_ids = get(BaseApplication.getInstance(), "unlock_user_id", "0");
        if (("," + unlock_user_ids + ",").contains("," + id + ",")) {
            stoData = true;
        } else {
            stoData = false;
        }
        return stoData;
    }


    /**
     * Appends ","+id to the current string, starting from the default "0". A first call with 12
     * stores "0,12". There is no duplicate check, so repeating an id makes the string longer
     * without changing what getUnlockUserId reports.
     */
    public static void putUnlockUserId(int id) {
        String unlock_user_ids = get(BaseApplication.getInstance(), "unlock_user_id", "0");
        put(BaseApplication.getInstance(), "unlock_user_id", unlock_user_ids + "," + String.valueOf(id));
    }

    /**
     * Same comma-append scheme as putUnlockUserId, but on the separate "cupid_user_id" key. A
     * first call with 5 stores "0,5".
     */
    public static void putCupid_user_id(int id) {
        String unlock_user_ids = get(BaseApplication.getInstance(), "cupid_user_id", "0");
        put(BaseApplication.getInstance(), "cupid_user_id", unlock_user_ids + "," + String.valueOf(id));
    }


    /**
     * Same comma-wrapped membership test as getUnlockUserId, applied to the "cupid_user_id"
     * string.
     */
    public static boolean getCupid_user_id(int id) {
        boolean stoData = false;
        String unlock_user_ids = get(BaseApplication.getInstance(), "cupid_user_id", "0");
        if (("," + unlock_user_ids + ",").contains("," + id + ",")) {
            stoData = true;
        } else {
            stoData = false;
        }
        return stoData;
    }


    public static String getUnlock_user_time() {
        return get(BaseApplication.getInstance(), "unlock_user_time", "");
    }


    /**
     * Unread counters default to 0 when absent, and clearInfo does not remove them.
     */
    public static int getUnreadCountNum() {
        return getIntValue(BaseApplication.getInstance(), "unread_count_num", 0);
    }

    public static int getUnreadLikeNum() {
        return getIntValue(BaseApplication.getInstance(), "unread_like_count", 0);
    }

    public static int getUnreadViewNum() {
        return getIntValue(BaseApplication.getInstance(), "unread_views_count", 0);
    }

    public static int getUnreadMatchNum() {
        return getIntValue(BaseApplication.getInstance(), "unread_match_count", 0);
    }

    public static int getUnreadChatNum() {
        return getIntValue(BaseApplication.getInstance(), "unread_chat_num", 0);
    }

    public static String getCloudID() {
        return get(BaseApplication.getInstance(), "cloud_id", "");
    }

    public static String getCloudToken() {
        return get(BaseApplication.getInstance(), "cloud_token", "");
    }

    public static int getRemoveUserOrNew() {
        return getIntValue(BaseApplication.getInstance(), "remove_user_or_new", 0);
    }

    /**
     * Paired with setOpenLiksePos below, which stores the int that this getter reads back with a
     * default of 0.
     */
    public static int getOpenLiksePos() {
        return getIntValue(BaseApplication.getInstance(), "open_likes_pos", 0);
    }

    /**
     * Passes an int, so put stores it with putInt and getOpenLiksePos can read it.
     */
    public static void setOpenLiksePos(int type) {
        put(BaseApplication.getInstance(), "open_likes_pos", type);
    }

    /**
     * Stored as an int for getRemoveUserOrNew, which reads it with a default of 0.
     */
    public static void setRemoveUserOrNew(int type) {
        put(BaseApplication.getInstance(), "remove_user_or_new", type);
    }

    /**
     * Absent search bounds default to 18 for the minimum age and 100 for the maximum.
     */
    public static int getAge_small() {
        return getIntValue(BaseApplication.getInstance(), "age_small", 18);
    }

    public static int getAge_max() {
        return getIntValue(BaseApplication.getInstance(), "age_max", 100);
    }

    /**
     * The default "1,2,3" renders as "Male, Female, Couple" through getLookingSexStr.
     */
    public static String getLookingfor() {
        return get(BaseApplication.getInstance(), "lookingfor", "1,2,3");
    }

    /**
     * Defaults to 100 when the key is absent.
     */
    public static int getPhotos_only() {
        return getIntValue(BaseApplication.getInstance(), "photos_only", 100);
    }

    public static int getVip_expire_time() {
        return getIntValue(BaseApplication.getInstance(), "vip_expire_time", 0);
    }


    public static int getHeight() {
        return getIntValue(BaseApplication.getInstance(), "height", 0);
    }

    public static int getWeight() {
        return getIntValue(BaseApplication.getInstance(), "weight", 0);
    }

    public static int getEmotion() {
        return getIntValue(BaseApplication.getInstance(), "emotion", 0);
    }

    public static int getReligion() {
        return getIntValue(BaseApplication.getInstance(), "religion", 0);
    }

    public static int getIntentions() {
        return getIntValue(BaseApplication.getInstance(), "intentions", 0);
    }

    public static String getDetails() {
        return get(BaseApplication.getInstance(), "details", "");
    }

    public static String getInterest() {
        return get(BaseApplication.getInstance(), "interest", "");
    }

    public static String getLife() {
        return get(BaseApplication.getInstance(), "life", "");
    }


    /**
     * Reads the "transaction_id" key, which clearInfo removes along with the other purchase keys.
     */
    public static String getTransaction_id_Transaction_id() {
        return get(BaseApplication.getInstance(), "transaction_id", "");
    }


    /**
     * Copies the user object from a sign-in response into the preference keys read by the getters
     * above. Each put is a separate write. Any exception, such as a null getData(), stops the copy
     * at that line and is swallowed, so keys before it hold new values and keys after it keep old
     * ones. The token is not written here.
     */
    public static void savaInfo(Activity context, SignInSignUpEnt al) {
        try {
            // The write order has no dependencies. Each key is independent, so adding a field
            // means adding a put here, in savaInfo2 and in clearInfo.
            put(context, "verify", al.getData().getUser().getAuth_status());
            put(context, "nickname", al.getData().getUser().getNickname());
            put(context, "user_id", al.getData().getUser().getId());
            // String fields pass through StringUtils.isStringNull before storage, while nickname
            // and lookingfor are stored as they arrive.
            put(context, "head", StringUtils.isStringNull(al.getData().getUser().getHead()));
            put(context, "sex", al.getData().getUser().getSex());
            put(context, "head_status", al.getData().getUser().getHead_status());
            put(context, "status", al.getData().getUser().getStatus());
            // Converts the server's numeric flag to a boolean: 1 becomes true and any other value
            // false.
            put(context, "is_vip", al.getData().getUser().getIs_vip() == 1);
            put(context, "country", StringUtils.isStringNull(al.getData().getUser().getCountry()));
            put(context, "state", StringUtils.isStringNull(al.getData().getUser().getState()));
            put(context, "city", StringUtils.isStringNull(al.getData().getUser().getCity()));
            put(context, "cloud_id", StringUtils.isStringNull(al.getData().getUser().getCloud_id()));
            put(context, "cloud_token", StringUtils.isStringNull(al.getData().getUser().getCloud_token()));
            put(context, "chat_notice", al.getData().getUser().getChat_notice());
            put(context, "notice", al.getData().getUser().getNotice());
            put(context, "height", al.getData().getUser().getHeight());
            put(context, "age_small", al.getData().getUser().getAge_small());
            put(context, "age_max", al.getData().getUser().getAge_max());
            put(context, "lookingfor", al.getData().getUser().getLookingfor());
            // The search location keys start out as the user's own country, state and city, taken
            // from the same getters as above.
            put(context, "search_country", StringUtils.isStringNull(al.getData().getUser().getCountry()));
            put(context, "search_state", StringUtils.isStringNull(al.getData().getUser().getState()));
            put(context, "search_city", StringUtils.isStringNull(al.getData().getUser().getCity()));
            put(context, "photos_only", al.getData().getUser().getPhotos_only());
            put(context, "vip_expire_time", al.getData().getUser().getVip_expire_time());
            put(context, "view_expire_time", al.getData().getUser().getView_expire_time());
            put(context, "like_expire_time", al.getData().getUser().getLike_expire_time());
            put(context, "age", al.getData().getUser().getAge());

            put(context, "emotion", al.getData().getUser().getEmotion());
            put(context, "religion", al.getData().getUser().getReligion());
            put(context, "intentions", al.getData().getUser().getIntentions());
            put(context, "weight", al.getData().getUser().getWeight());

            put(context, "details", StringUtils.isStringNull(al.getData().getUser().getDetails()));
            put(context, "interest", StringUtils.isStringNull(al.getData().getUser().getInterest()));
            put(context, "life", StringUtils.isStringNull(al.getData().getUser().getLife()));


        } catch (Exception e) {
        }
    }


    /**
     * Same key set and same swallow-and-stop behaviour as savaInfo, but read from a UserInfoEnt
     * whose data holds the user under getList(). Keep both methods and clearInfo listing the same
     * keys.
     */
    public static void savaInfo2(Activity context, UserInfoEnt al) {
        try {
            put(context, "verify", al.getData().getList().getAuth_status());
            put(context, "nickname", al.getData().getList().getNickname());
            put(context, "user_id", al.getData().getList().getId());
            put(context, "head", StringUtils.isStringNull(al.getData().getList().getHead()));
            put(context, "sex", al.getData().getList().getSex());
            put(context, "head_status", al.getData().getList().getHead_status());
            put(context, "status", al.getData().getList().getStatus());
            // Same 1-to-true conversion as in savaInfo, so getIsVip reads a boolean regardless of
            // which method saved it.
            put(context, "is_vip", al.getData().getList().getIs_vip() == 1);
            put(context, "country", StringUtils.isStringNull(al.getData().getList().getCountry()));
            put(context, "state", StringUtils.isStringNull(al.getData().getList().getState()));
            put(context, "city", StringUtils.isStringNull(al.getData().getList().getCity()));
            put(context, "cloud_id", StringUtils.isStringNull(al.getData().getList().getCloud_id()));
            put(context, "cloud_token", StringUtils.isStringNull(al.getData().getList().getCloud_token()));
            put(context, "chat_notice", al.getData().getList().getChat_notice());
            put(context, "notice", al.getData().getList().getNotice());
            put(context, "height", al.getData().getList().getHeight());
            put(context, "age_small", al.getData().getList().getAge_small());
            put(context, "age_max", al.getData().getList().getAge_max());
            put(context, "lookingfor", al.getData().getList().getLookingfor());
            put(context, "search_country", StringUtils.isStringNull(al.getData().getList().getCountry()));
            put(context, "search_state", StringUtils.isStringNull(al.getData().getList().getState()));
            put(context, "search_city", StringUtils.isStringNull(al.getData().getList().getCity()));
            put(context, "photos_only", al.getData().getList().getPhotos_only());
            put(context, "vip_expire_time", al.getData().getList().getVip_expire_time());
            put(context, "view_expire_time", al.getData().getList().getView_expire_time());
            put(context, "like_expire_time", al.getData().getList().getLike_expire_time());
            put(context, "age", al.getData().getList().getAge());

            put(context, "emotion", al.getData().getList().getEmotion());
            put(context, "religion", al.getData().getList().getReligion());
            put(context, "intentions", al.getData().getList().getIntentions());
            put(context, "weight", al.getData().getList().getWeight());
            put(context, "details", StringUtils.isStringNull(al.getData().getList().getDetails()));
            put(context, "interest", StringUtils.isStringNull(al.getData().getList().getInterest()));
            put(context, "life", StringUtils.isStringNull(al.getData().getList().getLife()));
        } catch (Exception e) {
        }
    }


    /**
     * Removes the token, every key that savaInfo and savaInfo2 write, and the purchase keys
     * receipt, signature, product_id, transaction_id, type and order_type. It leaves unlock and
     * cupid id strings, unread counters, score-dialog keys and stored lists in place. Each remove
     * is its own apply-or-commit write.
     */
    public static void clearInfo(Activity context) {
        remove(context, "token");
        remove(context, "verify");
        remove(context, "nickname");
        remove(context, "user_id");
        remove(context, "head");
        remove(context, "sex");
        remove(context, "head_status");
        remove(context, "status");
        remove(context, "is_vip");
        remove(context, "country");
        remove(context, "state");
        remove(context, "city");
        remove(context, "cloud_id");
        remove(context, "cloud_token");
        remove(context, "chat_notice");
        remove(context, "notice");
        remove(context, "height");
        remove(context, "age_small");
        remove(context, "age_max");
        remove(context, "lookingfor");
        remove(context, "search_country");
        remove(context, "search_state");
        remove(context, "search_city");
        remove(context, "photos_only");
        remove(context, "vip_expire_time");
        remove(context, "view_expire_time");
        remove(context, "like_expire_time");
        remove(context, "age");
        remove(context, "emotion");
        remove(context, "religion");
        remove(context, "intentions");
        remove(context, "weight");
        remove(context, "details");
        remove(context, "interest");
        remove(context, "life");
        remove(context, "receipt");
        remove(context, "signature");
        remove(context, "product_id");
        remove(context, "transaction_id");
        remove(context, "type");
        remove(context, "order_type");

    }


    /**
     * Joins the parts that StringUtils.isNull does not reject with ", " and then cuts the trailing
     * separator. ("US", null, "Austin") builds "US, Austin, " and returns "US, Austin". If every
     * part is rejected, the result is "".
     */
    public static String getLocationStr(String country, String state, String city) {
        String data = "";
        if (!StringUtils.isNull(country)) {
            data = data + country + ", ";
        }
        if (!StringUtils.isNull(state)) {
            data = data + state + ", ";
        }
        if (!StringUtils.isNull(city)) {
            data = data + city + ", ";
        }
        // The 2 removed characters are exactly the ", " appended after the last part, so this only
        // runs when at least one part was added.
        if (data.length() > 0) {
            data = data.substring(0, data.length() - 2);
        } else {
            data = "";

        }
        return data;

    }


    /**
     * Uses substring tests rather than splitting, so "1,3" gives "Male, Couple" and the order is
     * always Male, Female, Couple whatever the input order. A value such as "12" also contains
     * both "1" and "2". A null input throws NullPointerException.
     */
    public static String getLookingSexStr(String lookingFor) {
        String data = "";
        if (lookingFor.contains("1")) {
            data = data + "Male" + ", ";
        }
        if (lookingFor.contains("2")) {
            data = data + "Female" + ", ";
        }
        if (lookingFor.contains("3")) {
            data = data + "Couple" + ", ";
        }
        if (data.length() > 0) {
            data = data.substring(0, data.length() - 2);
        } else {
            data = "";

        }
        return data;

    }


    /**
     * Two-way body type lookup. With isNumberToWord true, it parses data as an int for each
     * comparison, so "5" gives "Slim", codes outside 1 to 8 give "none", and non-numeric text
     * throws NumberFormatException. With it false, an exact, case-sensitive label match gives its
     * code, so "Slim" gives "5", and anything unmatched gives "0".
     */
    public static String getBodyType(boolean isNumberToWord, String data) {


        if (isNumberToWord) {
            if (Integer.parseInt(data) == 1) {
                data = "Athletic";
            } else if (Integer.parseInt(data) == 2) {
                data = "Stocky";
            } else if (Integer.parseInt(data) == 3) {
                data = "Full-figured";
            } else if (Integer.parseInt(data) == 4) {
                data = "Average";
            } else if (Integer.parseInt(data) == 5) {
                data = "Slim";
            } else if (Integer.parseInt(data) == 6) {
                data = "Petite";
            } else if (Integer.parseInt(data) == 7) {
                data = "Curvy";
            } else if (Integer.parseInt(data) == 8) {
                data = "Fit";
            } else {
                data = "none";
            }
        } else {
            if (data.equals("Athletic")) {
                data = "1";
            } else if (data.equals("Stocky")) {
                data = "2";
            } else if (data.equals("Full-figured")) {
                data = "3";
            } else if (data.equals("Average")) {
                data = "4";
            } else if (data.equals("Slim")) {
                data = "5";
            } else if (data.equals("Petite")) {
                data = "6";
            } else if (data.equals("Curvy")) {
                data = "7";
            } else if (data.equals("Fit")) {
                data = "0";  //8没算进去
            } else {
                data = "0";
            }

        }
        return data;
    }

    /**
     * Two-way occupation lookup for codes 1 to 22. For example, "10" gives
     * "Banking/Finance/Accounting" and that exact label gives "10" back. Labels are matched with
     * equals, so callers must pass the strings exactly as spelled here. Unmatched codes give
     * "none" and unmatched labels "0".
     */
    public static String getOccupation(boolean isNumberToWord, String data) {
        if (isNumberToWord) {
            if (Integer.parseInt(data) == 1) {
                data = "Student";
            } else if (Integer.parseInt(data) == 2) {
                data = "Sales/Marketing";
            } else if (Integer.parseInt(data) == 3) {
                data = "Administration";
            } else if (Integer.parseInt(data) == 4) {
                data = "Executive/Management";
            } else if (Integer.parseInt(data) == 5) {
                data = "Labor/Construction";
            } else if (Integer.parseInt(data) == 6) {
                data = "Architecture/Design";
            } else if (Integer.parseInt(data) == 7) {
                data = "Technology/Science/Engineering";
            } else if (Integer.parseInt(data) == 8) {
                data = "Art/Music/Writing";
            } else if (Integer.parseInt(data) == 9) {
                data = "Enterainment/Media";
            } else if (Integer.parseInt(data) == 10) {
                data = "Banking/Finance/Accounting";
            } else if (Integer.parseInt(data) == 11) {
                data = "Nonprofit organization/Philanthropy";
            } else if (Integer.parseInt(data) == 12) {
                data = "Education";
            } else if (Integer.parseInt(data) == 13) {
                data = "Hospitality";
            } else if (Integer.parseInt(data) == 14) {
                data = "Medical/Dental/Health";
            } else if (Integer.parseInt(data) == 15) {
                data = "Military";
            } else if (Integer.parseInt(data) == 16) {
                data = "Politics/Government";
            } else if (Integer.parseInt(data) == 17) {
                data = "Travel/Transportation";
            } else if (Integer.parseInt(data) == 18) {
                data = "Legal";
            } else if (Integer.parseInt(data) == 19) {
                data = "Retail";
            } else if (Integer.parseInt(data) == 20) {
                data = "Self-employed/Entrepreneur";
            } else if (Integer.parseInt(data) == 21) {
                data = "Retired";
            } else if (Integer.parseInt(data) == 22) {
                data = "Other";
            } else {
                data = "none";
            }
        } else {
            if (data.equals("Student")) {
                data = "1";
            } else if (data.equals("Sales/Marketing")) {
                data = "2";
            } else if (data.equals("Administration")) {
                data = "3";
            } else if (data.equals("Executive/Management")) {
                data = "4";
            } else if (data.equals("Labor/Construction")) {
                data = "5";
            } else if (data.equals("Architecture/Design")) {
                data = "6";
            } else if (data.equals("Technology/Science/Engineering")) {
                data = "7";
            } else if (data.equals("Art/Music/Writing")) {
                data = "8";
            } else if (data.equals("Enterainment/Media")) {
                data = "9";
            } else if (data.equals("Banking/Finance/Accounting")) {
                data = "10";
            } else if (data.equals("Nonprofit organization/Philanthropy")) {
                data = "11";
            } else if (data.equals("Education")) {
                data = "12";
            } else if (data.equals("Hospitality")) {
                data = "13";
            } else if (data.equals("Medical/Dental/Health")) {
                data = "14";
            } else if (data.equals("Military")) {
                data = "15";
            } else if (data.equals("Politics/Government")) {
                data = "16";
            } else if (data.equals("Travel/Transportation")) {
                data = "17";
            } else if (data.equals("Legal")) {
                data = "18";
            } else if (data.equals("Retail")) {
                data = "19";
            } else if (data.equals("Self-employed/Entrepreneur")) {
                data = "20";
            } else if (data.equals("Retired")) {
                data = "21";
            } else if (data.equals("Other")) {
                data = "22";
            } else {
                data = "0";
            }
        }
        return data;

    }

    /**
     * Two-way education lookup for codes 1 to 6, so "4" gives "Bachelors Degree" and back. Code
     * parsing follows the same rules as getBodyType, including NumberFormatException on
     * non-numeric input.
     */
    public static String getEducation(boolean isNumberToWord, String data) {

        if (isNumberToWord) {
            if (Integer.parseInt(data) == 1) {
                data = "High School";
            } else if (Integer.parseInt(data) == 2) {
                data = "Some College";
            } else if (Integer.parseInt(data) == 3) {
                data = "Associates Degree";
            } else if (Integer.parseInt(data) == 4) {
                data = "Bachelors Degree";
            } else if (Integer.parseInt(data) == 5) {
                data = "Graduate Degree";
            } else if (Integer.parseInt(data) == 6) {
                data = "Ph.D.(Post Doctoral)";
            } else {
                data = "none";
            }
        } else {
            if (data.equals("High School")) {
                data = "1";
            } else if (data.equals("Some College")) {
                data = "2";
            } else if (data.equals("Associates Degree")) {
                data = "3";
            } else if (data.equals("Bachelors Degree")) {
                data = "4";
            } else if (data.equals("Graduate Degree")) {
                data = "5";
            } else if (data.equals("Ph.D.(Post Doctoral)")) {
                data = "6";
            } else {
                data = "0";
            }
        }
        return data;

    }


    /**
     * Two-way ethnicity lookup for codes 1 to 10. The reverse direction compares against the
     * identical label strings used in the forward direction, so a label produced here always maps
     * back to its code.
     */
    public static String getEthnicity(boolean isNumberToWord, String data) {


        if (isNumberToWord) {
            if (Integer.parseInt(data) == 1) {
                data = "Caucasian/Whote";
            } else if (Integer.parseInt(data) == 2) {
                data = "Black";
            } else if (Integer.parseInt(data) == 3) {
                data = "Asian";
            } else if (Integer.parseInt(data) == 4) {
                data = "Hispanic/Latino";
            } else if (Integer.parseInt(data) == 5) {
                data = "Indian";
            } else if (Integer.parseInt(data) == 6) {
                data = "Mixed";
            } else if (Integer.parseInt(data) == 7) {
                data = "Arabic/Middle Eastern";
            } else if (Integer.parseInt(data) == 8) {
                data = "Native American";
            } else if (Integer.parseInt(data) == 9) {
                data = "Pacific Islander";
            } else if (Integer.parseInt(data) == 10) {
                data = "Other";
            } else {
                data = "none";
            }

        } else {
            if (data.equals("Caucasian/Whote")) {
                data = "1";
            } else if (data.equals("Black")) {
                data = "2";
            } else if (data.equals("Asian")) {
                data = "3";
            } else if (data.equals("Hispanic/Latino")) {
                data = "4";
            } else if (data.equals("Indian")) {
                data = "5";
            } else if (data.equals("Mixed")) {
                data = "6";
            } else if (data.equals("Arabic/Middle Eastern")) {
                data = "7";
            } else if (data.equals("Native American")) {
                data = "8";
            } else if (data.equals("Pacific Islander")) {
                data = "9";
            } else if (data.equals("Other")) {
                data = "10";
            } else {
                data = "0";
            }

        }
        return data;

    }

    /**
     * Two-way eye colour lookup for codes 1 to 7. Each table is independent: "Black" is 1 here but
     * 2 in getHair_color, so labels must be converted with the lookup for the same field.
     */
    public static String getEye_color(boolean isNumberToWord, String data) {
        if (isNumberToWord) {
            if (Integer.parseInt(data) == 1) {
                data = "Black";
            } else if (Integer.parseInt(data) == 2) {
                data = "Blue";
            } else if (Integer.parseInt(data) == 3) {
                data = "Brown";
            } else if (Integer.parseInt(data) == 4) {
                data = "Gray";
            } else if (Integer.parseInt(data) == 5) {
                data = "Green";
            } else if (Integer.parseInt(data) == 6) {
                data = "Hazel";
            } else if (Integer.parseInt(data) == 7) {
                data = "Other";
            } else {
                data = "none";
            }
        } else {
            if (data.equals("Black")) {
                data = "1";
            } else if (data.equals("Blue")) {
                data = "2";
            } else if (data.equals("Brown")) {
                data = "3";
            } else if (data.equals("Gray")) {
                data = "4";
            } else if (data.equals("Green")) {
                data = "5";
            } else if (data.equals("Hazel")) {
                data = "6";
            } else if (data.equals("Other")) {
                data = "7";
            } else {
                data = "0";
            }
        }
        return data;

    }

    /**
     * Two-way hair colour lookup for codes 1 to 7, so "3" gives "Blonde" and "Blonde" gives "3".
     * Unmatched codes give "none" and unmatched labels "0".
     */
    public static String getHair_color(boolean isNumberToWord, String data) {


        if (isNumberToWord) {
            if (Integer.parseInt(data) == 1) {
                data = "Auburn";
            } else if (Integer.parseInt(data) == 2) {
                data = "Black";
            } else if (Integer.parseInt(data) == 3) {
                data = "Blonde";
            } else if (Integer.parseInt(data) == 4) {
                data = "Light Brown";
            } else if (Integer.parseInt(data) == 5) {
                data = "Grey";
            } else if (Integer.parseInt(data) == 6) {
                data = "White";
            } else if (Integer.parseInt(data) == 7) {
                data = "Other";
            } else {
                data = "none";
            }
        } else {
            if (data.equals("Auburn")) {
                data = "1";
            } else if (data.equals("Black")) {
                data = "2";
            } else if (data.equals("Blonde")) {
                data = "3";
            } else if (data.equals("Light Brown")) {
                data = "4";
            } else if (data.equals("Grey")) {
                data = "5";
            } else if (data.equals("White")) {
                data = "6";
            } else if (data.equals("Other")) {
                data = "7";
            } else {
                data = "0";
            }
        }
        return data;

    }

    /**
     * Two-way relationship lookup for codes 1 to 5. "Other" is 5 here, while it is 22 in
     * occupations and 10 in ethnicity.
     */
    public static String getRelationship(boolean isNumberToWord, String data) {



        if (isNumberToWord) {
            if (Integer.parseInt(data) == 1) {
                data = "Single";
            } else if (Integer.parseInt(data) == 2) {
                data = "Married";
            } else if (Integer.parseInt(data) == 3) {
                data = "Separated";
            } else if (Integer.parseInt(data) == 4) {
                data = "Engaged";
            } else if (Integer.parseInt(data) == 5) {
                data = "Other";
            } else {
                data = "none";
            }
        } else {
            if (data.equals("Single")) {
                data = "1";
            } else if (data.equals("Married")) {
                data = "2";
            } else if (data.equals("Separated")) {
                data = "3";
            } else if (data.equals("Engaged")) {
                data = "4";
            } else if (data.equals("Other")) {
                data = "5";
            } else {
                data = "0";
            }
        }
        return data;

    }

    /**
     * This overload converts labels. To show the stored value, pass
     * String.valueOf(getIntentions()), where a stored 0 or absent key gives "none".
     */
    public static String getIntentions(boolean isNumberToWord, String data) {

        if (isNumberToWord) {
            if (Integer.parseInt(data) == 1) {
                data = "Marriage";
            } else if (Integer.parseInt(data) == 2) {
                data = "One night stand";
            } else if (Integer.parseInt(data) == 3) {
                data = "Hookup";
            } else if (Integer.parseInt(data) == 4) {
                data = "Friendship";
            } else {
                data = "none";
            }
        } else {
            if (data.equals("Marriage")) {
                data = "1";
            } else if (data.equals("One night stand")) {
                data = "2";
            } else if (data.equals("Hookup")) {
                data = "3";
            } else if (data.equals("Friendship")) {
                data = "4";
            } else {
                data = "0";
            }
        }
        return data;

    }

    /**
     * Two-way drinking lookup for codes 1 to 4, using the same labels and codes as getSmoking.
     */
    public static String getDrinking(boolean isNumberToWord, String data) {

        if (isNumberToWord) {
            if (Integer.parseInt(data) == 1) {
                data = "Never";
            } else if (Integer.parseInt(data) == 2) {
                data = "Socially";
            } else if (Integer.parseInt(data) == 3) {
                data = "Moderately";
            } else if (Integer.parseInt(data) == 4) {
                data = "Other";
            } else {
                data = "none";
            }
        } else {
            if (data.equals("Never")) {
                data = "1";
            } else if (data.equals("Socially")) {
                data = "2";
            } else if (data.equals("Moderately")) {
                data = "3";
            } else if (data.equals("Other")) {
                data = "4";
            } else {
                data = "0";
            }
        }
        return data;

    }

    /**
     * Same four labels and codes as getDrinking, so "2" gives "Socially" and back.
     */
    public static String getSmoking(boolean isNumberToWord, String data) {

        if (isNumberToWord) {
            if (Integer.parseInt(data) == 1) {
                data = "Never";
            } else if (Integer.parseInt(data) == 2) {
                data = "Socially";
            } else if (Integer.parseInt(data) == 3) {
                data = "Moderately";
            } else if (Integer.parseInt(data) == 4) {
                data = "Other";
            } else {
                data = "none";
            }
        } else {
            if (data.equals("Never")) {
                data = "1";
            } else if (data.equals("Socially")) {
                data = "2";
            } else if (data.equals("Moderately")) {
                data = "3";
            } else if (data.equals("Other")) {
                data = "4";
            } else {
                data = "0";
            }
        }
        return data;

    }

    /**
     * Two-way religion lookup for codes 1 to 6, pairing with getReligion(), which returns the
     * stored int code.
     */
    public static String getReligion(boolean isNumberToWord, String data) {

        if (isNumberToWord) {
            if (Integer.parseInt(data) == 1) {
                data = "Hinduism";
            } else if (Integer.parseInt(data) == 2) {
                data = "Judaism";
            } else if (Integer.parseInt(data) == 3) {
                data = "Buddhism";
            } else if (Integer.parseInt(data) == 4) {
                data = "Christianity";
            } else if (Integer.parseInt(data) == 5) {
                data = "Islam";
            } else if (Integer.parseInt(data) == 6) {
                data = "Other";
            } else {
                data = "none";
            }
        } else {
            if (data.equals("Hinduism")) {
                data = "1";
            } else if (data.equals("Judaism")) {
                data = "2";
            } else if (data.equals("Buddhism")) {
                data = "3";
            } else if (data.equals("Christianity")) {
                data = "4";
            } else if (data.equals("Islam")) {
                data = "5";
            } else if (data.equals("Other")) {
                data = "6";
            } else {
                data = "0";
            }
        }
        return data;

    }


    /**
     * Decides whether to show the score dialog. The dialog is suppressed while
     * "is_no_show_score_dialog" is true. Otherwise it shows when forced, when the like count
     * equals exactly 3, when the match count equals exactly 1, or when at least 86400 seconds have
     * passed since a stored login time. The counts are compared for equality, so values past 3 or
     * 1 do not trigger it again. This method writes only "is_login_last_time".
     */
    public static boolean isShowScoreDialog(boolean isFource) {
        boolean isNoShowDialog = getBooleanValue(BaseApplication.getInstance(), "is_no_show_score_dialog", false);
        int isLikeUserNum = getIntValue(BaseApplication.getInstance(), "is_like_user_num", 0);
        int isMatchUserNum = getIntValue(BaseApplication.getInstance(), "is_match_user_num", 0);
        int isLoginLastTime = getIntValue(BaseApplication.getInstance(), "is_login_last_time", 0);

        // Both values are in seconds since the epoch. With a stored 1,000,000 and a current
        // 1,090,000, loginTime is 90,000, which is at least 86,400.
        int loginTime = (int) (System.currentTimeMillis() / 1000) - isLoginLastTime;
        Log.e("TAG", "isShowScoreDialog==: " + isNoShowDialog + "  " + isLikeUserNum + " " + isMatchUserNum + " " + loginTime + " ");


        // The isLoginLastTime > 0 guard turns the time trigger off until a login time has been
        // stored, since an absent key reads as 0.
        if (!isNoShowDialog && (isFource || isLikeUserNum == 3 || isMatchUserNum == 1 || (isLoginLastTime > 0 && loginTime >= 86400))) {
            // Resets the stored time only when the time trigger fired, even if the call was also
            // forced. In the example above it becomes 1,090,000, so that trigger cannot fire again
            // for another 86,400 seconds.
            if (isLoginLastTime > 0 && loginTime >= 86400) {
                put(BaseApplication.getInstance(), "is_login_last_time", (int) (System.currentTimeMillis() / 1000));
            }

            return true;

        } else {
            return false;
        }
    }


    /**
     * Photo status text: type 0 and type 2 return two-line labels split by "\n", and every other
     * type returns "".
     */
    public static String getImgType(int type) {
        if (type == 0) {
            return "Photo \n" + "in review";
        } else if (type == 2) {
            return "Photo \n" + "in remove";
        } else {
            return "";
        }
    }

    /**
     * Uses the same 1, 2, 3 codes as getLookingSexStr, and returns an empty string for any other
     * value, including 0.
     */
    public static String getSexStr(int type) {
        if (type == 1) {
            return "Male";
        } else if (type == 2) {
            return "Female";
        } else if (type == 3) {
            return "Couple";
        } else {
            return "";
        }

    }


}
