/*
 * Declares the app's HTTP calls as a Retrofit interface. Each method is one POST whose relative
 * path is resolved against Retrofit's base URL. The reply body is converted into the declared
 * entity type and emitted by an RxJava 1 Observable, so nothing is sent until that Observable is
 * subscribed. Most calls send their inputs as multipart parts from a Map of RequestBody, a few
 * send url-encoded fields, and most carry a string in a header named token. Paths fall under two
 * prefixes, api/ and push/cougar/, on the same base URL.
 */
package com.dradefen.mature.cougar.http.api;

import com.dradefen.mature.cougar.ui.ent.AuthEnt;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.ent.ChatListEnt;
import com.dradefen.mature.cougar.ui.ent.CreateChatEnt;
import com.dradefen.mature.cougar.ui.ent.CupidEnt;
import com.dradefen.mature.cougar.ui.ent.IndexBlockedEnt;
import com.dradefen.mature.cougar.ui.ent.LikeViewMatchesEnt;
import com.dradefen.mature.cougar.ui.ent.MatchedEnt;
import com.dradefen.mature.cougar.ui.ent.NewPublicPhotosEnt;
import com.dradefen.mature.cougar.ui.ent.NotReadEnt;
import com.dradefen.mature.cougar.ui.ent.NoticeNoticeEnt;
import com.dradefen.mature.cougar.ui.ent.PhotosEnt;
import com.dradefen.mature.cougar.ui.ent.PricInfo;
import com.dradefen.mature.cougar.ui.ent.ReplyListList;
import com.dradefen.mature.cougar.ui.ent.SecretDetailsEnt;
import com.dradefen.mature.cougar.ui.ent.SecretEnt;
import com.dradefen.mature.cougar.ui.ent.SendMsgEnt;
import com.dradefen.mature.cougar.ui.ent.SignInSignUpEnt;
import com.dradefen.mature.cougar.ui.ent.UserInfoEnt;
import com.dradefen.mature.cougar.ui.ent.VersionEnt;
import com.dradefen.mature.cougar.ui.ent.ViewLikeEnt;
import com.dradefen.mature.cougar.ui.ent.ZonePhotosEnt;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Instances come from Retrofit.create(UserApiService.class). Paths without a leading slash are
 * appended to the base URL's path, which Retrofit requires to end in a slash.
 */
public interface UserApiService {

    /**
     * Each map key becomes a form-data part name with its RequestBody as content. No token header
     * is sent here, and the reply type is the same one reg and automaticLogin use.
     */
    @Multipart
    @POST("api/communal/login")
        //登录
    Observable<SignInSignUpEnt> login(
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/communal/register")
        //注册
    Observable<SignInSignUpEnt> reg(
            @PartMap() Map<String, RequestBody> map);

    /**
     * When the token argument is null, Retrofit leaves the header out instead of sending an empty
     * one.
     */
    @Multipart
    @POST(" api/event/match")
        //获取match页
    Observable<MatchedEnt> match(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    /**
     * As with every call here, the declared type is the body rather than a Response, so a non-2xx
     * status reaches the subscriber's onError as an HttpException instead of onNext.
     */
    @Multipart
    @POST(" api/photos/getPhotos")
        //获取照片
    Observable<PhotosEnt> getPhotos(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    /**
     * like and view differ only in path and comment; both take all their inputs from the parts map
     * and reply with BaseEnt.
     */
    @Multipart
    @POST("api/event/like")
        //喜欢
    Observable<BaseEnt> like(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/event/view")
        //查看
    Observable<BaseEnt> view(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/event/viewList")
        //查看消息列表
    Observable<ViewLikeEnt> viewList(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    /**
     * meLikeList and likeList post to the same path but parse the reply into different types,
     * ViewLikeEnt and LikeViewMatchesEnt, so the method chosen decides which fields the caller can
     * read.
     */
    @Multipart
    @POST("api/event/likeList")
        //喜欢消息列表
    Observable<ViewLikeEnt> meLikeList(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/event/likeList")
        //喜欢消息列表
    Observable<LikeViewMatchesEnt> likeList(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/user/getUserInfo")
        //获取userinfo
    Observable<UserInfoEnt> userInfo(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    /**
     * update and noticeStatus post to the same api/user/updateUser path; the two differ only in
     * name and comment, so the parts placed in the map are all that sets them apart.
     */
    @Multipart
    @POST("api/user/updateUser")
        //修改个人信息
    Observable<BaseEnt> update(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/user/updateUser")
        //修改通知设置
    Observable<BaseEnt> noticeStatus(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    /**
     * updateOffline sits under push/cougar/, the same prefix as the chat calls at the end of the
     * interface.
     */
    @Multipart
    @POST("push/cougar/updateOffline")
        //updateOffline
    Observable<BaseEnt> updateOffline(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    /**
     * read targets api/user/read, while push_read below targets push/cougar/read, so the two are
     * separate endpoints despite the shared comment.
     */
    @Multipart
    @POST("api/user/read")
        //read
    Observable<BaseEnt> read(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/user/notice")
        //获取通知设置
    Observable<NoticeNoticeEnt> notice(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    /**
     * Takes the token as a header and replies with SignInSignUpEnt, the type login and reg also
     * return, so one handler can process all three results.
     */
    @Multipart
    @POST("api/user/automaticLogin")
        //根据token登录
    Observable<SignInSignUpEnt> automaticLogin(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);
    /**
     * delUser carries no token header, unlike the other api/user calls here, so everything it
     * sends comes from the parts map.
     */
    @Multipart
    @POST("api/user/delete")
        //注销
    Observable<BaseEnt> delUser(

            @PartMap() Map<String, RequestBody> map);
    @Multipart
    @POST("push/cougar/read")
        //read
    Observable<BaseEnt> push_read(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);
    @Multipart
    @POST("api/user/head")
        //修改图像
    Observable<BaseEnt> newHead(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    /**
     * From getkeys through authPsd no call takes a token header; their whole input is the parts
     * map, and each replies with BaseEnt.
     */
    @Multipart
    @POST("api/communal/getKey")
        //getKey
    Observable<BaseEnt> getkeys(
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/communal/contrastCode")
        //验证码是否正确
    Observable<BaseEnt> contrastCode(
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/communal/getEmailCode")
        //获取邮箱验证码
    Observable<BaseEnt> forgetPassword(
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/communal/verifyEmail")
        //验证邮箱
    Observable<BaseEnt> asynchEmail(
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/communal/verifyUser")
        //验证账号
    Observable<BaseEnt> asynchUser(
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/communal/resetPassword")
        //重置密码
    Observable<BaseEnt> resetPassword(
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/communal/authPsd")
        //密码验证
    Observable<BaseEnt> authPsd(
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/user/listBlocked")
        //listBlocked
    Observable<IndexBlockedEnt> listBlocked(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/user/createBlocked")
        //createBlocked
    Observable<BaseEnt> createBlocked(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/user/delBlocked")
        //delBlocked
    Observable<BaseEnt> delBlocked(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/user/unreadCount")
        //unreadCount
    Observable<BaseEnt> unreadCount(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/user/report")
        //举报
    Observable<BaseEnt> report(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/user/recommend")
        //recommend
    Observable<BaseEnt> recommend(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/user/version")
        //版本
    Observable<VersionEnt> version(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/user/forYou")
        //forYou
    Observable<NewPublicPhotosEnt> getForYou(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/user/cupid")
        //cupid
    Observable<CupidEnt> cupid(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    /**
     * publicSecret and userSecret differ only in path and both parse into SecretEnt, so code
     * reading SecretEnt handles either reply.
     */
    @Multipart
    @POST("api/secret/getPublicSecret")
        //getPublicSecret
    Observable<SecretEnt> publicSecret(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/user/setDesc")
        //setDesc
    Observable<BaseEnt> updateDesc(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/secret/getUserSecret")
        //getUserSecret
    Observable<SecretEnt> userSecret(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    /**
     * delSecret, newAdd, secret_reply and delReply all reply with BaseEnt, while getReply and
     * secretInfo parse into their own types.
     */
    @Multipart
    @POST("api/secret/delSecret")
        //delSecret
    Observable<BaseEnt> delSecret(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/secret/create")
        //create
    Observable<BaseEnt> newAdd(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    /**
     * The ReplyListList parsed here is the type whose DataDTO.ListDTO entries
     * TeamViewHolder.update renders, one row at a time.
     */
    @Multipart
    @POST("api/secret/firstReply")
        //回复列表
    Observable<ReplyListList> getReply(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/secret/secretInfo")
        //secretInfo
    Observable<SecretDetailsEnt> secretInfo(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/secret/createReply")
        //回复
    Observable<BaseEnt> secret_reply(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/secret/delReply")
        //delReply
    Observable<BaseEnt> delReply(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/photos/zonePhotos")
        //zonePhotos
    Observable<ZonePhotosEnt> zonePhotos(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    /**
     * Any RequestBody, file content included, can be a map value; the key becomes the part name
     * and the body's own media type is sent with the part.
     */
    @Multipart
    @POST("api/photos/uploadPhotos")
        //uploadPhotos
    Observable<BaseEnt> uploadPhotos(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/photos/delPhotos")
        //delPhotos
    Observable<BaseEnt> delPhotos(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/photos/getAuth")
        //getAuth
    Observable<AuthEnt> getAuth(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/photos/setAuth")
        //setAuth
    Observable<BaseEnt> setAuth(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("api/order/price")
        //price
    Observable<PricInfo> price(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    /**
     * Switches to url-encoded form fields: each map value is sent as its toString form, and a null
     * key or value makes Retrofit throw before the request is sent.
     */
    @FormUrlEncoded
    @POST("api/order/google_pay")
        //google_pay
    Observable<BaseEnt> postGoogle_pay(@Header("token") String token, @FieldMap Map<String, Object> filedMap);

    /**
     * Same encoding as postGoogle_pay; the Map<String, Object> lets callers put numbers or
     * booleans in without converting them first.
     */
    @FormUrlEncoded
    @POST("api/user/privatePhotos")
        //privatePhotos
    Observable<BaseEnt> privatePhotos(@Header("token") String token, @FieldMap Map<String, Object> filedMap);

    //=================chat=======================
    @Multipart
    @POST("push/cougar/bind")
        //bind
    Observable<BaseEnt> bind(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    /**
     * From bind onward the calls target push/cougar/; chatList, notRead, createChat and sendMsg
     * have their own reply types, while bind and delChat reply with BaseEnt.
     */
    @Multipart
    @POST("push/cougar/chatList")
        //聊天列表
    Observable<ChatListEnt> chatList(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("push/cougar/notRead")
        //未读消息
    Observable<NotReadEnt> notRead(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("push/cougar/delChat")
        //删除对话
    Observable<BaseEnt> delChat(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("push/cougar/createChat")
        //创建对话
    Observable<CreateChatEnt> createChat(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    @Multipart
    @POST("push/cougar/sendMsg")
        //发送消息
    Observable<SendMsgEnt> sendMsg(
            @Header("token") String token,
            @PartMap() Map<String, RequestBody> map);

    /**
     * updateToken uses the url-encoded form like postGoogle_pay, sending the token header as well
     * as the filedMap fields.
     */
    @FormUrlEncoded
    @POST("api/user/updateToken")
        //更新Token
    Observable<BaseEnt> updateToken(@Header("token") String token, @FieldMap Map<String, Object> filedMap);
}
