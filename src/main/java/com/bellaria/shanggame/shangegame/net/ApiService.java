/*
 * Declares the Retrofit contract between the app and its backend. Each method maps to one HTTP
 * endpoint: a relative path resolves under the Retrofit base URL, while a path starting with
 * "/app.php/" resolves from the host root. A caller builds a String map of parameters, calls the
 * method on the Retrofit-generated implementation, and subscribes to the returned Observable,
 * whose body is parsed into a BaseResult envelope typed with a bean. A raw BaseResult is declared
 * where no payload type is given, and the two Pay/recharge methods return a plain Call with no
 * envelope. The only shared state is the three URL constants, each built from
 * AppConstants.serverUrl.
 */
package com.bellaria.shanggame.shangegame.net;

import com.bellaria.shanggame.shangegame.AppConstants;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.BenifitCenterBean;
import com.bellaria.shanggame.shangegame.bean.BindListBean;
import com.bellaria.shanggame.shangegame.bean.CheckAccountBean;
import com.bellaria.shanggame.shangegame.bean.CircleListBean;
import com.bellaria.shanggame.shangegame.bean.CommentDetailBean;
import com.bellaria.shanggame.shangegame.bean.DownloadRelationGameBean;
import com.bellaria.shanggame.shangegame.bean.DrawRecordBean;
import com.bellaria.shanggame.shangegame.bean.GameGiftBean;
import com.bellaria.shanggame.shangegame.bean.GameShareBean;
import com.bellaria.shanggame.shangegame.bean.GetHBiBean;
import com.bellaria.shanggame.shangegame.bean.GiftDetailBean;
import com.bellaria.shanggame.shangegame.bean.GiftGameListBean;
import com.bellaria.shanggame.shangegame.bean.GiftListBean;
import com.bellaria.shanggame.shangegame.bean.GiftSearchBean;
import com.bellaria.shanggame.shangegame.bean.GonggaoBean;
import com.bellaria.shanggame.shangegame.bean.HBiDetailBean;
import com.bellaria.shanggame.shangegame.bean.HomeBeanV3;
import com.bellaria.shanggame.shangegame.bean.HomeEntity;
import com.bellaria.shanggame.shangegame.bean.HomeHeaderEntity;
import com.bellaria.shanggame.shangegame.bean.HomeRankEntity;
import com.bellaria.shanggame.shangegame.bean.HomeSearchBean;
import com.bellaria.shanggame.shangegame.bean.ImageBean;
import com.bellaria.shanggame.shangegame.bean.InformationBean;
import com.bellaria.shanggame.shangegame.bean.InformationSearchList;
import com.bellaria.shanggame.shangegame.bean.InvitationCatalogBean;
import com.bellaria.shanggame.shangegame.bean.InvitationCommentBean;
import com.bellaria.shanggame.shangegame.bean.InvitationDetailBean;
import com.bellaria.shanggame.shangegame.bean.InvitationGameBean;
import com.bellaria.shanggame.shangegame.bean.KeywordGameBean;
import com.bellaria.shanggame.shangegame.bean.LoginThirdBean;
import com.bellaria.shanggame.shangegame.bean.LuckDrawBean;
import com.bellaria.shanggame.shangegame.bean.MessageBean;
import com.bellaria.shanggame.shangegame.bean.MessageCenterBean;
import com.bellaria.shanggame.shangegame.bean.MsgDetailBean;
import com.bellaria.shanggame.shangegame.bean.MyCodeBean;
import com.bellaria.shanggame.shangegame.bean.MyNewGameBean;
import com.bellaria.shanggame.shangegame.bean.MyRendBean;
import com.bellaria.shanggame.shangegame.bean.MyServiceBean;
import com.bellaria.shanggame.shangegame.bean.NewGameBean;
import com.bellaria.shanggame.shangegame.bean.NoLoginInfo;
import com.bellaria.shanggame.shangegame.bean.PostSuccessBean;
import com.bellaria.shanggame.shangegame.bean.RebateRuleBean;
import com.bellaria.shanggame.shangegame.bean.RechargeTipsBean;
import com.bellaria.shanggame.shangegame.bean.RecommendGameBean;
import com.bellaria.shanggame.shangegame.bean.SearchGameResultEntity;
import com.bellaria.shanggame.shangegame.bean.ShareBean;
import com.bellaria.shanggame.shangegame.bean.ShopTipsBean;
import com.bellaria.shanggame.shangegame.bean.SignBean;
import com.bellaria.shanggame.shangegame.bean.SignListBean;
import com.bellaria.shanggame.shangegame.bean.SpecialGameBean;
import com.bellaria.shanggame.shangegame.bean.SplashBannerBean;
import com.bellaria.shanggame.shangegame.bean.TixingBean;
import com.bellaria.shanggame.shangegame.bean.TongzhiBean;
import com.bellaria.shanggame.shangegame.net.bean.AboutUsAndVersionCode;
import com.bellaria.shanggame.shangegame.net.bean.AboutUsBean;
import com.bellaria.shanggame.shangegame.net.bean.AppShareBean;
import com.bellaria.shanggame.shangegame.net.bean.BalanceBean;
import com.bellaria.shanggame.shangegame.net.bean.BalanceDetialBean;
import com.bellaria.shanggame.shangegame.net.bean.BalanceInfoBean;
import com.bellaria.shanggame.shangegame.net.bean.BrowseBean;
import com.bellaria.shanggame.shangegame.net.bean.CategoryGameBean;
import com.bellaria.shanggame.shangegame.net.bean.CategoryItemBean;
import com.bellaria.shanggame.shangegame.net.bean.CategoryRecommendBean;
import com.bellaria.shanggame.shangegame.net.bean.CheckIsBindPhoneBean;
import com.bellaria.shanggame.shangegame.net.bean.CollectCNTBean;
import com.bellaria.shanggame.shangegame.net.bean.CollectGameBean;
import com.bellaria.shanggame.shangegame.net.bean.Dynamyic;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailBean;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailComment;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailGiftBean;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailItemBean;
import com.bellaria.shanggame.shangegame.net.bean.IntegerAndPtbInfo;
import com.bellaria.shanggame.shangegame.net.bean.IntegerBean;
import com.bellaria.shanggame.shangegame.net.bean.IntegerShopBean;
import com.bellaria.shanggame.shangegame.net.bean.IntegerShopDetailBean;
import com.bellaria.shanggame.shangegame.net.bean.MyCommentBean;
import com.bellaria.shanggame.shangegame.net.bean.MyGifBean;
import com.bellaria.shanggame.shangegame.net.bean.MyIntegerRemarkBean;
import com.bellaria.shanggame.shangegame.net.bean.MyInviteHistoryBean;
import com.bellaria.shanggame.shangegame.net.bean.NewServiceTipBean;
import com.bellaria.shanggame.shangegame.net.bean.OpenedServiceBean;
import com.bellaria.shanggame.shangegame.net.bean.PersonalHeader;
import com.bellaria.shanggame.shangegame.net.bean.RebateBindPhoneBean;
import com.bellaria.shanggame.shangegame.net.bean.RebateDetailHistoryBean;
import com.bellaria.shanggame.shangegame.net.bean.RebateHistoryBean;
import com.bellaria.shanggame.shangegame.net.bean.RebateInstallBean;
import com.bellaria.shanggame.shangegame.net.bean.RebateunInstallBean;
import com.bellaria.shanggame.shangegame.net.bean.SettingPasswordBean;
import com.bellaria.shanggame.shangegame.net.bean.TakeGiftBean;
import com.bellaria.shanggame.shangegame.net.bean.UserInfoBean;
import com.bellaria.shanggame.shangegame.net.bean.WillOpenServiceBean;
import com.bellaria.shanggame.shangegame.net.bean.WxPayBean;
import com.bellaria.shanggame.shangegame.net.bean.ZFBPayBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * Interface fields are implicitly public static final, so these strings are built once, when
     * ApiService is initialized. The suffix is joined directly to AppConstants.serverUrl with no
     * separator, so serverUrl must already end in "/" for the result to be a valid path. The
     * constants are plain strings and not Retrofit endpoints, so they follow serverUrl and not the
     * Retrofit base URL.
     */
    String userAgreement = AppConstants.serverUrl + "Article/agreement.html";     // 用户协议地址
    /**
     * Like the agreement address above, this value is only a concatenated string; its path segment
     * is lowercase, unlike "Article/agreement.html".
     */
    String secretAgreement = AppConstants.serverUrl + "article/privacy_policy";   // 隐私协议地址
    /**
     * Built the same way as the two agreement URLs, so any change to AppConstants.serverUrl moves
     * this help page along with them.
     */
    String REBATE_HELP_URL = AppConstants.serverUrl + "Rebate/help";              // 返利申请帮助

    /**
     * 登录/注册
     * **/
    @FormUrlEncoded
    @POST("user/user_register")
    Observable<BaseResult<SettingPasswordBean>> register(@FieldMap Map<String, String> params);

    // 注册绑定
    @FormUrlEncoded
    @POST("user/NewUserRegister")
    Observable<BaseResult<SettingPasswordBean>> registerBind(@FieldMap Map<String, String> params);

    // 未登录时的信息
    @GET("user/get_nologin_info")
    Observable<BaseResult<NoLoginInfo>> getKefuQQ();

    // 用户登录
    @FormUrlEncoded
    @POST("user/user_login")
    Observable<BaseResult> userLogin(@Field("account") String userName, @Field("password") String pwd, @Field("pkey") String pkey);

    // 检查登录账号
    @FormUrlEncoded
    @POST("user/check_login_account")
    Observable<BaseResult> checkLoginHasUserId(@Field("account") String account);

    // 手机登录
    @FormUrlEncoded
    @POST("user/phone_login")
    Observable<BaseResult> phoneSMSLogin(@FieldMap Map<String, String> params);

    // 第三方登录
    @GET("user/thirds_login_add_switch")
    Observable<BaseResult<LoginThirdBean>> loginBy3(@QueryMap Map<String, String> params);

    // 第三方登录绑定
    @GET("user/thirds_login_open_switch")
    Observable<BaseResult<LoginThirdBean>> loginBy3Bind(@QueryMap Map<String, String> params);

    // 绑定第三方账号
    @GET("user/bind_thirds_login")
    Observable<BaseResult> bindThird(@QueryMap Map<String, String> params);

    // 解绑第三方账号
    @GET("user/unbind_thirds_login")
    Observable<BaseResult> unBindThird(@QueryMap Map<String, String> params);

    // 获取用户信息
    @FormUrlEncoded
    @POST("user/get_user_info")
    Observable<BaseResult> getUserInfo(@Field("token") String token);

    // 获取用户信息
    @FormUrlEncoded
    @POST("/app.php/user/get_user_info")
    Observable<BaseResult<UserInfoBean>> getUserInfo(@FieldMap Map<String, String> params);

    /**
     * 消息中心
     **/
    @GET("user/MyMsgCenterByJt")
    Observable<BaseResult<MessageCenterBean>> getMessage(@QueryMap Map<String, String> params);

    // 消息列表
    @FormUrlEncoded
    @POST("User/msgCenter")
    Observable<BaseResult<List<MessageBean>>> getMsgList(@FieldMap Map<String, String> params);

    /**
     * 消息详情
     **/
    @FormUrlEncoded
    @POST("user/msg_detail")
    Observable<BaseResult<MsgDetailBean>> getMsgDetail(@FieldMap Map<String, String> params);

    /**
     * 设为已读
     **/
    @GET("user/read_all")
    Observable<BaseResult> setAllRead(@QueryMap Map<String, String> params);

    /**
     * 设置服务器通知已读
     */
    @GET("user/read_all_server_notice")
    Observable<BaseResult> setAllReadTixing(@QueryMap Map<String, String> params);

    /**
     * Sends a GET to read_check_status with the caller's map as URL query parameters, which
     * Retrofit URL-encodes. The response is a raw BaseResult, so callers can only inspect the
     * envelope and get no typed payload. Unlike setAllRead and setAllReadTixing, this method has
     * no descriptive comment, but it shares their GET-with-query-map shape.
     */
    @GET("user/read_check_status")
    Observable<BaseResult> setNewsRead(@QueryMap Map<String, String> params);

    /**
     * 首页
     **/
    @GET("index/get_banner")
    Observable<BaseResult<HomeHeaderEntity>> getHomeHeader(@QueryMap Map<String, String> params);


    /**
     * Loads the index list as HomeEntity items from index/get_index, while getNewHomeList below
     * uses index/get_index_v4 and parses into HomeBeanV3. The two payloads are separate bean
     * types, so a screen's adapter must match the endpoint it calls.
     */
    @GET("index/get_index")
    Observable<BaseResult<List<HomeEntity>>> getHomeList(@QueryMap Map<String, String> params);

    // 首页
    @GET("index/get_index_v4")
    Observable<BaseResult<List<HomeBeanV3>>> getNewHomeList(@QueryMap Map<String, String> params);

    // 实时搜索
    @GET("game/real_time_search")
    Observable<BaseResult<KeywordGameBean>> getKeywordGame(@QueryMap Map<String, String> params);
    // 热搜
    @GET("game/get_hot_search_v2")
    Observable<BaseResult<HomeSearchBean>> getHomeHotSearch(@QueryMap Map<String, String> params);

    // 推荐游戏
    @GET("index/getGameList")
    Observable<BaseResult<List<RecommendGameBean>>> getHotGameList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/app.php/?s=index/get_rank")
    Observable<BaseResult<List<HomeRankEntity>>> getGameRank(@FieldMap Map<String, String> params);

    // 发送验证码
    @FormUrlEncoded
    @POST("user/send_msg")
    Observable<BaseResult> sendMsg(@Field("phone") String phone,
                                   @Field("type") String smsType);

    // 获取短信验证码
    @FormUrlEncoded
    @POST("User/currency_sms")
    Observable<BaseResult> getSmsCode(@FieldMap Map<String, String> params);

    // 校验手机号(忘记密码)
    @FormUrlEncoded
    @POST("user/forget_pwd_check")
    Observable<BaseResult> checkPhoneFormForget(@FieldMap Map<String, String> params);

    // 校验验证码(忘记密码)
    @FormUrlEncoded
    @POST("user/forget_password")
    Observable<BaseResult> forgetPasswordToValidate(@FieldMap Map<String, String> params);

    // 用新密码替代被遗忘的密码
    @FormUrlEncoded
    @POST("user/reset_password")
    Observable<BaseResult> forgetPasswordToReset(@FieldMap Map<String, String> params);

    // 修改密码
    @FormUrlEncoded
    @POST("/app.php/user/change_pwd_by_vcode")
    Observable<BaseResult> modifyPw(@FieldMap Map<String, String> params);

    // 签到列表
    @FormUrlEncoded
    @POST("Point/sign_in_list")
    Observable<BaseResult<SignListBean>> getSignList(@FieldMap Map<String, String> params);

    // 执行签到
    @FormUrlEncoded
    @POST("Point/sign_in")
    Observable<BaseResult<SignBean>> toSign(@FieldMap Map<String, String> params);

    // 获取H币
    @FormUrlEncoded
    @POST("welfareCenter/h_coin_guide")
    Observable<BaseResult<List<GetHBiBean>>> getHBi(@FieldMap Map<String, String> params);

    // 抽奖
    @FormUrlEncoded
    @POST("welfareCenter/lottery")
    Observable<BaseResult<LuckDrawBean>> goodLuck(@FieldMap Map<String, String> params);

    // 抽奖记录
    @FormUrlEncoded
    @POST("welfareCenter/lottery_record")
    Observable<BaseResult<List<DrawRecordBean>>> getDrawRecord(@FieldMap Map<String, String> params);

    // H币明细
    @FormUrlEncoded
    @POST("welfareCenter/h_coin_record")
    Observable<BaseResult<List<HBiDetailBean>>> getHBiDetail(@FieldMap Map<String, String> params);

    // 福利中心
    @FormUrlEncoded
    @POST("welfareCenter/index")
    Observable<BaseResult<BenifitCenterBean>> getBenifitCenter(@FieldMap Map<String, String> params);

    // 已领取礼包数量
    @FormUrlEncoded
    @POST("Gift/get_receive_gift_num")
    Observable<BaseResult> getGiftNum(@FieldMap Map<String, String> params);

    //我的礼包
    @FormUrlEncoded
    @POST("Gift/get_my_gift_list")
    Observable<BaseResult<List<MyGifBean>>> getMyGiftList(@FieldMap Map<String, String> params);

    //游戏礼包
    @FormUrlEncoded
    @POST("Gift/get_gift_lists")
    Observable<BaseResult<List<GameDetailGiftBean>>> getGameGiftList(@FieldMap Map<String, String> params);

    //游戏领取新手礼包
    @FormUrlEncoded
    @POST("Gift/get_novice")
    Observable<BaseResult> takeGameGifts(@FieldMap Map<String, String> params);

    /**
     * Builds exactly the same request as takeGameGifts above: same Gift/get_novice path, form
     * encoding, parameter type and untyped BaseResult result. Either method can be used, and a
     * change to the endpoint must be made to both declarations.
     */
    @FormUrlEncoded
    @POST("Gift/get_novice")
    Observable<BaseResult> getGameGift(@FieldMap Map<String, String> params);

    //获取礼包
    @FormUrlEncoded
    @POST("gift/get_giftbag")
    Observable<BaseResult<TakeGiftBean>> takeGifts(@FieldMap Map<String, String> params);


    /**
     * 分享
     **/
    @FormUrlEncoded
    @POST("game/getShareInfo")
    Observable<BaseResult<GameShareBean>> getGameShareBean(@FieldMap Map<String, String> params);

    /**
     * The bean type is written with its full package name because an import for bean.ShareBean is
     * already in place for getShare. A second import with the simple name ShareBean would not
     * compile, so this line is the only place net.bean.ShareBean is named.
     */
    @FormUrlEncoded
    @POST("Share/get_share_url")
    Observable<BaseResult<com.bellaria.shanggame.shangegame.net.bean.ShareBean>> getShareBean(@FieldMap Map<String, String> params);

    /**
     * 个人中心头部信息
     **/
    @FormUrlEncoded
    @POST("User/my_page_msg")
    Observable<BaseResult<PersonalHeader>> getPersonHeader(@FieldMap Map<String, String> params);

    /**
     * Posts to User/user_dynamic_info and expects one IntegerAndPtbInfo object, not a list. By
     * contrast, getIntegerBean just below expects a List of IntegerBean from Point/get_user_data.
     */
    @FormUrlEncoded
    @POST("User/user_dynamic_info")
    Observable<BaseResult<IntegerAndPtbInfo>> getIntegerAndPTBInfo(@FieldMap Map<String, String> params);

    /**
     * 积分信息
     */
    @FormUrlEncoded
    @POST("Point/get_user_data")
    Observable<BaseResult<List<IntegerBean>>> getIntegerBean(@FieldMap Map<String, String> params);

    /**
     * 积分规则
     */
    @FormUrlEncoded
    @POST("Point/point_guide")
    Observable<BaseResult<List<MyIntegerRemarkBean>>> getMyIntegerRemarkList(@FieldMap Map<String, String> params);

    /**
     * 我的评论列表
     **/
    @FormUrlEncoded
    @POST("Comment/user_comment")
    Observable<BaseResult<List<MyCommentBean>>> getMyCommentList(@FieldMap Map<String, String> params);

    /**
     * 修改头像
     */
    @Multipart
    @POST("/app.php/Files/upload_head")
    Observable<BaseResult> uploadAvator(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part[] files);

    /**
     * 编辑用户信息
     */
    @FormUrlEncoded
    @POST("/app.php/user/update_user")
    Observable<BaseResult<UserInfoBean>> editUserInfo(@FieldMap Map<String, String> params);

    // 删除评论
    @FormUrlEncoded
    @POST("Comment/del_my_comment")
    Observable<BaseResult> delMyComment(@FieldMap Map<String, String> params);

    /**
     * This is a third declaration for get_user_info. The Map overload of getUserInfo posts to the
     * root-relative "/app.php/user/get_user_info", while this one uses the relative
     * "user/get_user_info" under the base URL. It needs its own name because Java does not allow
     * two methods that differ only in return type, and this one takes the same Map parameter as
     * that overload.
     */
    @FormUrlEncoded
    @POST("user/get_user_info")
    Observable<BaseResult<UserInfoBean>> getUserInfo1(@FieldMap Map<String, String> params);

    /**
     * 绑定手机
     */
    @FormUrlEncoded
    @POST("user/bind_phone")
    Observable<BaseResult> bindPhone(@FieldMap Map<String, String> params);

    /**
     * Posts the caller's fields to User/check_auth and returns only the untyped envelope. Callers
     * decide whether the check passed from the BaseResult fields, since no payload bean is parsed.
     */
    @FormUrlEncoded
    @POST("User/check_auth")
    Observable<BaseResult> checkToken(@FieldMap Map<String, String> params);

    /**
     * The leading slash sends this form POST to "/app.php/user/idcard_change" from the host root,
     * whatever path the base URL carries. The result is an untyped BaseResult.
     */
    @FormUrlEncoded
    @POST("/app.php/user/idcard_change")
    Observable<BaseResult> commitIdentify(@FieldMap Map<String, String> params);

    /**
     * 按名称搜索游戏
     **/
    @FormUrlEncoded
    @POST("/app.php/Game/get_game_lists_by_name")
    Observable<BaseResult<List<SearchGameResultEntity>>> searchGame(@FieldMap Map<String, String> params);


    /**
     * Unlike the Observable methods, this returns a Retrofit Call whose body is parsed straight
     * into WxPayBean, with no BaseResult envelope. The caller must run execute() or enqueue(). A
     * Call can be run only once, so a retry needs clone(). getZfbPay posts to the same
     * Pay/recharge path, so the parameters sent must lead the server to return the shape of the
     * bean the caller picked.
     */
    @FormUrlEncoded
    @POST("Pay/recharge")
    Call<WxPayBean> getWxPay(@FieldMap Map<String, String> params);

    /**
     * This shares Pay/recharge and the Call style with getWxPay, but parses the body as
     * ZFBPayBean. The only difference in the request is the map the caller passes, so choosing
     * this method or getWxPay fixes only how the response is read.
     */
    @FormUrlEncoded
    @POST("Pay/recharge")
    Call<ZFBPayBean> getZfbPay(@FieldMap Map<String, String> params);

    /**
     * This is a GET from the host root, "/app.php/Game/down", with the map as query parameters.
     * The result is an untyped BaseResult, so any download address must be read from the
     * envelope's untyped contents, not from a bean.
     */
    @GET("/app.php/Game/down")
    Observable<BaseResult> getDownloadURL(@QueryMap Map<String, String> params);

    // 重置密码
    @FormUrlEncoded
    @POST("user/reset_password")
    Observable<BaseResult> resetPassword(@FieldMap Map<String, String> params);

    /**
     * 绑定手机验证处- 获取手机验证码
     **/
    @FormUrlEncoded
    @POST("user/currency_sms_by_token")
    Observable<BaseResult> getBindPhoneCode(@FieldMap Map<String, String> params);

    /**
     * 开服相关接口
     **/
    @FormUrlEncoded
    @POST("Server/set_notice")
    Observable<BaseResult> notice(@FieldMap Map<String, String> params);

    /**
     * This sends the same request as notice above: a form POST to Server/set_notice that returns
     * an untyped BaseResult. The two names are interchangeable at the HTTP level.
     */
    @FormUrlEncoded
    @POST("Server/set_notice")
    Observable<BaseResult> registerNewServer(@FieldMap Map<String, String> params);

    /**
     * This is a GET to server/new_server parsed as a list of WillOpenServiceBean. getNewServerBean
     * declares the identical request and type, and getNewGameBean declares the same path but
     * parses it into NewGameBean.
     */
    @GET("server/new_server")
    Observable<BaseResult<List<WillOpenServiceBean>>> getWillOpenService(@QueryMap Map<String, String> params);

    /**
     * This is identical in path, method and response type to getWillOpenService; either one yields
     * the same request and the same parsed list.
     */
    @GET("server/new_server")
    Observable<BaseResult<List<WillOpenServiceBean>>> getNewServerBean(@QueryMap Map<String, String> params);

    /**
     * This is a form POST to server/new_server_search. Unlike the other new_server calls, it
     * declares an untyped BaseResult, so the search results are not mapped to a bean here.
     */
    @FormUrlEncoded
    @POST("server/new_server_search")
    Observable<BaseResult> searchNewServer(@FieldMap Map<String, String> params);

    /**
     * This is a GET to Server/get_lists whose payload is parsed as a list of OpenedServiceBean;
     * the path segment starts with a capital S, unlike the server/new_server calls.
     */
    @GET("Server/get_lists")
    Observable<BaseResult<List<OpenedServiceBean>>> getOpenedService(@QueryMap Map<String, String> params);

    /**
     * This reuses the server/new_server GET from getWillOpenService but maps each element to
     * NewGameBean. The same JSON is therefore read through a different bean, and fields absent
     * from that bean are not filled.
     */
    @GET("server/new_server")
    Observable<BaseResult<List<NewGameBean>>> getNewGameBean(@QueryMap Map<String, String> params);

    /**
     * This is a form POST to server/my_server_notice that returns a list of NewServiceTipBean; the
     * caller's parameters go in the request body, not the URL.
     */
    @FormUrlEncoded
    @POST("server/my_server_notice")
    Observable<BaseResult<List<NewServiceTipBean>>> getNewServiceTipBean(@FieldMap Map<String, String> params);

    /**
     * This is a GET to server/my_new_server parsed into MyNewGameBean items. getMyNewService on
     * the next line requests the same path but parses it into MyServiceBean.
     */
    @GET("server/my_new_server")
    Observable<BaseResult<List<MyNewGameBean>>> getMyNewGame(@QueryMap Map<String, String> params);

    /**
     * This sends the same server/my_new_server request as getMyNewGame; only the element type used
     * to parse the list differs.
     */
    @GET("server/my_new_server")
    Observable<BaseResult<List<MyServiceBean>>> getMyNewService(@QueryMap Map<String, String> params);

    /**
     * 专题游戏
     **/
    @GET("index/getProjectList")
    Observable<BaseResult<SpecialGameBean>> getSpecialGame(@QueryMap Map<String, String> params);

    /**
     * 最近浏览
     */
    @FormUrlEncoded
    @POST("User/lately_browse")
    Observable<BaseResult<List<BrowseBean>>> getBrowseHistory(@FieldMap Map<String, String> params);

    /**
     * 游戏分类
     **/
    @FormUrlEncoded
    @POST("Game/get_type_list")
    Observable<BaseResult<List<CategoryItemBean>>> getCategoryList(@FieldMap Map<String, String> params);

    /**
     * 游戏分类的推荐
     **/
    @FormUrlEncoded
    @POST("Game/get_recommend")
    Observable<BaseResult<List<CategoryRecommendBean>>> getCategoryRecommend(@FieldMap Map<String, String> params);

    /**
     * 获取分类的游戏列表详情
     **/
    @GET("Game/get_game_lists_by_type")
    Observable<BaseResult<CategoryGameBean>> getGameList(@QueryMap Map<String, String> params);

    /**
     * This is a form POST to Article/get_article_lists whose payload is a list of InformationBean.
     * The keyword search over articles is the separate GET searchInformation, which returns
     * InformationSearchList.
     */
    @FormUrlEncoded
    @POST("Article/get_article_lists")
    Observable<BaseResult<List<InformationBean>>> getInformationBean(@FieldMap Map<String, String> params);

    /**
     * 社区模块相关接口
     **/

    // 圈子帖子列表
    @GET("community/circle_list")
    Observable<BaseResult<List<CircleListBean>>> getCircleList(@QueryMap Map<String, String> params);

    // 查找圈子
    @GET("community/get_post_bank_lists_by_name")
    Observable<BaseResult<List<InvitationCatalogBean>>> searchInvitationCatalog(@QueryMap Map<String, String> params);

    // 查找游戏
    @GET("community/get_post_game_lists_by_name")
    Observable<BaseResult<List<InvitationGameBean>>> searchInvitationGames(@QueryMap Map<String, String> params);

    // 圈子列表
    @GET("community/get_post_default_plate")
    Observable<BaseResult<List<InvitationCatalogBean>>> getInvitationCatalog(@QueryMap Map<String, String> params);

    // 游戏列表
    @GET("community/get_post_check_game_default")
    Observable<BaseResult<List<InvitationGameBean>>> getInvitationGames(@QueryMap Map<String, String> params);

    /**
     * This is a multipart POST to files/upload_post_img. Each PartMap entry becomes a named part
     * whose key is the part name, and each MultipartBody.Part in the array is added as it was
     * built, so the file name and content type must be set when the Part is created. The response
     * is a list of ImageBean, so one upload can return several image entries.
     */
    @Multipart
    @POST("files/upload_post_img")
    Observable<BaseResult<List<ImageBean>>> uploadImage(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part[] files);

    //发帖
    @FormUrlEncoded
    @POST("community/send_post")
    Observable<BaseResult<PostSuccessBean>> sendInvitation(@FieldMap Map<String, String> params);

    // 我的帖子
    @GET("user/my_post")
    Observable<BaseResult<List<CircleListBean>>> getMyInvitation(@QueryMap Map<String, String> params);

    //删除帖子
    @GET("community/delete_post")
    Observable<BaseResult> deletePost(@QueryMap Map<String, String> params);

    //举报帖子
    @GET("community/report_post")
    Observable<BaseResult> reportPost(@QueryMap Map<String, String> params);


    //删除动态
    @GET("user/del_my_dynamic_by_jt")
    Observable<BaseResult> delDynamic(@QueryMap Map<String, String> params);


    // 查看评论详情
    @GET("comment/get_comment_detail")
    Observable<BaseResult<CommentDetailBean>> getCommentDetail(@QueryMap Map<String, String> params);

    // 评论点赞
    @GET("comment/like_post_comment")
    Observable<BaseResult> priseComment(@QueryMap Map<String, String> params);

    // 删除评论
    @GET("comment/del_post_comment")
    Observable<BaseResult> deleteComment(@QueryMap Map<String, String> params);

    /**
     * 游戏详情
     **/
    @FormUrlEncoded
    @POST("game/get_game_v2")
    Observable<BaseResult<GameDetailBean>> getGameDetail(@FieldMap Map<String, String> params);

    /**
     * 游戏详情
     **/
    @GET("Game/get_game_detail")
    Observable<BaseResult<GameDetailItemBean>> getGameDetailItemData(@QueryMap Map<String, String> params);

    /**
     * 游戏相关操作
     **/
    // 游戏收藏
    @FormUrlEncoded
    @POST("Game/collect_game")
    Observable<BaseResult<CollectCNTBean>> collectGame(@FieldMap Map<String, String> params);

    /**
     * This posts to the same Game/collect_game path as collectGame but declares an untyped
     * BaseResult, so a caller that needs the returned CollectCNTBean must use collectGame instead.
     */
    @FormUrlEncoded
    @POST("Game/collect_game")
    Observable<BaseResult> collectionGame(@FieldMap Map<String, String> params);

    // 获取收藏过的游戏
    @FormUrlEncoded
    @POST("Game/my_collect_game")
    Observable<BaseResult<List<CollectGameBean>>> getCollectGameList(@FieldMap Map<String, String> params);

    // 获取玩过的游戏
    @FormUrlEncoded
    @POST("Game/my_once_game")
    Observable<BaseResult<List<CollectGameBean>>> getPlayedGameList(@FieldMap Map<String, String> params);

    /**
     * 游戏详情-点赞或点踩
     **/
    // 点赞
    @FormUrlEncoded
    @POST("comment/like_game_comment")
    Observable<BaseResult> commentZan(@FieldMap Map<String, String> params);

    // 点踩
    @FormUrlEncoded
    @POST("comment/hate_game_comment")
    Observable<BaseResult> commentCai(@FieldMap Map<String, String> params);

    /**
     * 游戏评论提交
     **/
    // 游戏评论
    @FormUrlEncoded
    @POST("comment/add_game_comment_by_jt")
    Observable<BaseResult> submitGameComment(@FieldMap Map<String, String> params);

    /**
     * 游戏详情评论列表
     **/
    // 游戏详情评论列表
    @GET("comment/get_game_comment_by_jt")
    Observable<BaseResult<GameDetailComment>> getGameDetailComment(@QueryMap Map<String, String> params);


    /**
     * 帖子详情
     **/
    // 帖子详情
    @GET("community/post_details")
    Observable<BaseResult<InvitationDetailBean>> getInvitationDetail(@QueryMap Map<String, String> params);

    // 帖子内点赞
    @GET("comment/like_post")
    Observable<BaseResult> priseInvitation(@QueryMap Map<String, String> params);

    // 帖子内的评论列表
    @GET("comment/get_post_comment_by_jt")
    Observable<BaseResult<InvitationCommentBean>> getInvitationComments(@QueryMap Map<String, String> params);

    // 提交帖子内的评论信息
    @GET("comment/add_post_comment_by_jt")
    Observable<BaseResult> addInvitationComments(@QueryMap Map<String, String> params);

    // 余额明细
    @FormUrlEncoded
    @POST("Pay/balance_detail")
    Observable<BaseResult<List<BalanceInfoBean>>> getbalanceInfo(@FieldMap Map<String, String> params);

    // 余额订单明细
    @FormUrlEncoded
    @POST("Pay/balance_order")
    Observable<BaseResult<BalanceDetialBean>> getBalanceDetail(@FieldMap Map<String, String> params);

    // 获取分享信息
    @GET("user/get_share_info")
    Observable<BaseResult<ShareBean>> getShare(@QueryMap Map<String, String> params);

    /**
     * 礼包
     **/
    // 礼包列表
    @GET("gift/gift_list")
    Observable<BaseResult<GiftListBean>> getGiftList(@QueryMap Map<String, String> params);

    // 礼包详情
    @GET("gift/detail")
    Observable<BaseResult<GiftDetailBean>> getGiftDetail(@QueryMap Map<String, String> params);

    // 礼包推荐游戏列表
    @GET("gift/recommend_game_list")
    Observable<BaseResult<GiftGameListBean>> getGiftDetailGame(@QueryMap Map<String, String> params);

    /**
     * 绑定手机号
     **/
    // 校验手机号
    @FormUrlEncoded
    @POST("user/verifyPhone")
    Observable<BaseResult> checkPhone(@FieldMap Map<String, String> params);

    /**
     * 查看邀请记录
     **/
    // 查看邀请记录
    @FormUrlEncoded
    @POST("Share/get_my_invite_record")
    Observable<BaseResult<MyInviteHistoryBean>> getMyInviteHistory(@FieldMap Map<String, String> params);


    /**
     * 我的评论
     **/
    // 获取评论
    @GET("user/my_comment_by_jt")
    Observable<BaseResult<List<Dynamyic>>> getMyComment(@QueryMap Map<String, String> params);

    // 邀请好友二维码
    @FormUrlEncoded
    @POST("Share/invitation_qrcode")
    Observable<BaseResult<MyCodeBean>> getMyCode(@FieldMap Map<String, String> params);

    // 我的动态
    @GET("user/my_dynamic_by_jt")
    Observable<BaseResult<List<MyRendBean>>> getMyRends(@QueryMap Map<String, String> params);

    // 我的动态
    @FormUrlEncoded
    @POST("User/my_dynamic")
    Observable<BaseResult<List<Dynamyic>>> getDynamyicList(@FieldMap Map<String, String> params);

    // 第三方绑定列表
    @GET("user/show_bind_thirds")
    Observable<BaseResult<BindListBean>> getBindList(@QueryMap Map<String, String> params);

    /**
     * This is a form POST to user/check_band_phone parsed as CheckIsBindPhoneBean.
     * rebateCheckBindPhone sends the same request but reads the payload as RebateBindPhoneBean, so
     * the bean used depends only on which method the caller picks.
     */
    @FormUrlEncoded
    @POST("user/check_band_phone")
    Observable<BaseResult<CheckIsBindPhoneBean>> checkBindPhone(@FieldMap Map<String, String> params);

    // 返利绑定手机号校验
    @FormUrlEncoded
    @POST("user/check_band_phone")
    Observable<BaseResult<RebateBindPhoneBean>> rebateCheckBindPhone(@FieldMap Map<String, String> params);

    /**
     * This is a form POST to User/get_user_bind_coin whose payload is a list of BalanceBean, one
     * entry per element of the returned JSON array.
     */
    @FormUrlEncoded
    @POST("User/get_user_bind_coin")
    Observable<BaseResult<List<BalanceBean>>> getUserBindCoin(@FieldMap Map<String, String> params);

    /**
     * 消息提醒相关接口
     **/
    // 公告列表
    @GET("user/getPtPushMsgList")
    Observable<BaseResult<List<GonggaoBean>>> getGonggaoList(@QueryMap Map<String, String> params);

    // 通知列表
    @GET("user/getPostResport")
    Observable<BaseResult<List<TongzhiBean>>> getTongzhiList(@QueryMap Map<String, String> params);

    // 服务器提醒
    @GET("user/getPushGameServer")
    Observable<BaseResult<List<TixingBean>>> getTixingList(@QueryMap Map<String, String> params);

    // 手机号注册
    @FormUrlEncoded
    @POST("user/user_phone_register")
    Observable<BaseResult> regiterByPhone(@FieldMap Map<String, String> params);

    // 下载推荐游戏
    @GET("/app.php/game/dow_recommend")
    Observable<BaseResult<List<DownloadRelationGameBean>>> getDownloadRelationGames(@QueryMap Map<String, String> params);

    // 积分商城列表
    @FormUrlEncoded
    @POST("PointShop/get_lists")
    Observable<BaseResult<List<IntegerShopBean>>> getIntegerShopList(@FieldMap Map<String, String> params);

    // 积分商品详情
    @FormUrlEncoded
    @POST("PointShop/get_data")
    Observable<BaseResult<IntegerShopDetailBean>> getIntegerShopDetail(@FieldMap Map<String, String> params);

    //积分商城购买
    @FormUrlEncoded
    @POST("PointShop/buy_coin")
    Observable<BaseResult> buyFromIntegerShop(@FieldMap Map<String, String> params);

    /**
     * This is a GET to Share/shareScale with the caller's query map. It declares an untyped
     * BaseResult, so the value must be read from the envelope's untyped contents.
     */
    @GET("Share/shareScale")
    Observable<BaseResult> getYQPercent(@QueryMap Map<String, String> params);


    /**
     * This method takes no parameters, so Retrofit sends a plain GET to Share/app_share with no
     * query string, and the payload is parsed as AppShareBean.
     */
    @GET("Share/app_share")
    Observable<BaseResult<AppShareBean>> getShareAppInfo();


    // 今日推荐游戏
    @GET("game/get_today_recommend_JP")
    Observable<BaseResult<List<RecommendGameBean>>> getRecommendList(@QueryMap Map<String, String> params);

    // 关于我们
    @GET("Base/about_us")
    Observable<BaseResult<AboutUsBean>> getAboutUs(@QueryMap Map<String, String> params);

    // 版本信息
    @FormUrlEncoded
    @POST("Base/about_us")
    Observable<BaseResult<AboutUsAndVersionCode>> getAppVersion(@FieldMap Map<String, String> params);

    // 意见反馈
    @FormUrlEncoded
    @POST("Base/app_feedback")
    Observable<BaseResult> submitFeedBack(@FieldMap Map<String, String> params);

    // 启动页图片
    @GET("user/open_picture")
    Observable<BaseResult<List<SplashBannerBean>>> getSplashImg(@QueryMap Map<String, String> params);


    // 检查账号是否已被注册了
    @FormUrlEncoded
    @POST("user/CheckUserAccountByJt")
    Observable<BaseResult<CheckAccountBean>> checkRegiterHasUserId(@FieldMap Map<String, String> params);

    // 商品提示
    @GET("point_shop/get_notice_content")
    Observable<BaseResult<ShopTipsBean>> getShopTips();

    // 充值提示
    @GET("pay/get_notice_content")
    Observable<BaseResult<RechargeTipsBean>> getRechargeTips();

    // 礼包搜索
    @FormUrlEncoded
    @POST("gift/search")
    Observable<BaseResult<GiftSearchBean>> searchGameGifts(@FieldMap Map<String, String> params);

    // 提交返利申请
    @FormUrlEncoded
    @POST("rebate/apply")
    Observable<BaseResult> submitRebate(@FieldMap Map<String, String> params);

    /**
     * This is a GET to article/search with the map as query parameters; unlike most list calls
     * here, its payload is one InformationSearchList object, not a List.
     */
    @GET("article/search")
    Observable<BaseResult<InformationSearchList>> searchInformation(@QueryMap Map<String, String> params);

    // 礼包列表
    @GET("gift/gift_all_lists")
    Observable<BaseResult<List<GameGiftBean>>> getGameGifts(@QueryMap Map<String, String> params);

    // 返利申请记录
    @FormUrlEncoded
    @POST("rebate/record")
    Observable<BaseResult<List<RebateHistoryBean>>> getRebateHistory(@FieldMap Map<String, String> params);

    // 返利已安装的游戏列表
    @FormUrlEncoded
    @POST("rebate/install_list")
    Observable<BaseResult<List<RebateInstallBean>>> getRebateInstallList(@FieldMap Map<String, String> params);

    // 返利未安装的游戏列表
    @FormUrlEncoded
    @POST("rebate/uninstall_list")
    Observable<BaseResult<List<RebateunInstallBean>>> getRebateUnInstall(@FieldMap Map<String, String> params);

    // 返利申请记录详情
    @FormUrlEncoded
    @POST("rebate/detail")
    Observable<BaseResult<RebateDetailHistoryBean>> getRebateHistoryDetail(@FieldMap Map<String, String> params);

    // 返利申请规则
    @GET("rebate/desc")
    Observable<BaseResult<RebateRuleBean>> getRebateRule(@QueryMap Map<String, String> params);
}
