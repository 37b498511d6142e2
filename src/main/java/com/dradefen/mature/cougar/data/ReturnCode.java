/*
 * Names the string keys shared across the app for profile fields, login settings, unread counters,
 * purchase details and search filters. Only the text values matter to a lookup. Several constant
 * names differ from their keys, so code should reference the constants rather than retype the
 * text. Every value in the class is distinct, so no two constants address the same entry.
 */
package com.dradefen.mature.cougar.data;

public class ReturnCode {
    public static final String LIKES_DATA_TYPE = "likes_data_type";
    public static final String LOGIN_NAME = "login_name";
    public static final String LOGIN_PASSWORD = "login_password";
    public static final String IS_REMEMBER_PASSWORD = "remember_password";
    public static final String SEND_MSG_NUM = "send_msg_num";
    public static final String UNREAD_CHAT_NUM = "unread_chat_num";
    /**
     * The key text ends in _count while the constant ends in NUM, and the like and match counters
     * below follow the same pattern. UNREAD_CHAT_NUM and UNREAD_COUNT_NUM, by contrast, end in
     * _num.
     */
    public static final String UNREAD_VIEWS_NUM = "unread_views_count";
    public static final String UNREAD_LIKE_NUM = "unread_like_count";
    public static final String UNREAD_MATCH_NUM = "unread_match_count";
    public static final String UNREAD_COUNT_NUM = "unread_count_num";
    public static final String USER_ID = "user_id";
    /**
     * The key is spelled nickname, unlike the constant name.
     */
    public static final String NIKE_NAME = "nickname";
    /**
     * Distinct from the login_password key held by LOGIN_PASSWORD, so the two entries never
     * overwrite each other.
     */
    public static final String PASSWORD = "password";
    public static final String TOKEN = "token";
    public static final String STATUS = "status";
    public static final String VERIFY = "verify";
    public static final String CLOUD_ID = "cloud_id";
    public static final String CLOUD_TOKEN = "cloud_token";
    public static final String SEX = "sex";
    public static final String COUNTRY = "country";
    public static final String CITY = "city";
    public static final String STATE = "state";
    public static final String HEAD = "head";
    public static final String HEAD_STATUS = "head_status";
    public static final String NOTICE = "notice";
    public static final String Age = "age";
    /**
     * The lower and upper age bounds are separate keys from the single age value above.
     */
    public static final String Age_small = "age_small";
    public static final String Age_max = "age_max";
    public static final String Space_num = "space_num";
    public static final String Emotion = "emotion";
    public static final String Height = "height";
    public static final String Weight = "weight";
    public static final String Life = "life";
    public static final String Details = "details";
    public static final String Cupid_user_id = "cupid_user_id";
    public static final String Religion = "religion";
    public static final String Interest = "interest";
    public static final String Lookingfor = "lookingfor";
    public static final String Intentions = "intentions";
    /**
     * Each doubled constant name maps to one plain key, such as product_id, signature or type.
     */
    public static final String Product_id_Product_id = "product_id";
    public static final String Signature_Signature = "signature";
    public static final String Transaction_id_Transaction_id = "transaction_id";
    public static final String Type_Type = "type";
    public static final String Unlock_user_id = "unlock_user_id";
    public static final String Order_type = "order_type";
    public static final String Receipt_Receipt = "receipt";
    public static final String Like_expire_time = "like_expire_time";
    public static final String View_expire_time = "view_expire_time";
    public static final String Vip_expire_time = "vip_expire_time";
    /**
     * The key text adds view to the constant's name, so a lookup must use user_view_like_me_type.
     */
    public static final String UserLikeLikeMeType = "user_view_like_me_type";
    public static final String Photos_only = "photos_only";
    public static final String IS_VIP = "is_vip";
    /**
     * The key is remove_user_or_new, with an "or" that the constant name lacks.
     */
    public static final String REMOVE_USER_NEW = "remove_user_or_new";
    public static final String Unlock_user_time = "unlock_user_time";
    public static final String NEW_DATA_TYPE = "new_data_type";

    /**
     * Despite the "is" prefix, each of these constants is a key string, not a boolean value.
     */
    public static final String isNoShowScoreDialog = "is_no_show_score_dialog";
    public static final String isLoginLastTime = "is_login_last_time";
    public static final String isLikeUserNum = "is_like_user_num";
    public static final String isMatchUserNum = "is_match_user_num";
    public static final String OPEN_LIKES_POS = "open_likes_pos";
    public static final String CHAT_NOTICE = "chat_notice";
    /**
     * Search filter keys are separate from the country, city and state keys, so the two sets of
     * entries stay independent.
     */
    public static final String SEARCH_COUNTRY = "search_country";
    public static final String SEARCH_CITY = "search_city";
    public static final String SEARCH_STATE = "search_state";

}
