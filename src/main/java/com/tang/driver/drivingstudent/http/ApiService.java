package com.tang.driver.drivingstudent.http;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Every method returns an Observable because RetrofitManager registers
 * RxJavaCallAdapterFactory.create(). The request is sent when the Observable is subscribed, once
 * per subscription, on the subscribing thread, so subscribe on a background scheduler rather than
 * the Android main thread.
 */
public interface ApiService {
    /**
     * Must end with "/", because Retrofit.Builder.baseUrl throws IllegalArgumentException
     * otherwise. Relative paths resolve under it, so "user/login" becomes this value followed by
     * user/login. A path starting with "/" would replace everything after the host and drop the
     * traineeapi/web segments. The system property driver.baseUrl points it at another server.
     */
    String Base_URL = System.getProperty("driver.baseUrl", "https://api.company.example/traineeapi/web/");
    /**
     * 注册账号
     @param mobile
     *            手机号
     * @param password
     *            设置密码
     * @param verifycode
     *            验证码
     * @param invite_code
     *           推荐人
     */
    @POST("user/register")
    @FormUrlEncoded
    public Observable<JSONObject> register(@Field("mobile") String mobile,
                      @Field("password") String password,
                      @Field("verifycode") String verifycode,
                      @Field("invite_code") String invite_code);

    /**
     * 获取验证码
     * @param mobile 手机号
     * @param used 是否是注册
     * */
    @POST("user/getcode")
    @FormUrlEncoded
    public Observable<JSONObject> getConfirmCode(@Field("mobile") String mobile,
                                 @Field("used") int used);

    /**
     * 登录
     * */
    @POST("user/login")
    @FormUrlEncoded
    public Observable<JSONObject> login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     *忘记密码
     *
     * */
    @FormUrlEncoded
    @POST("user/findpassword")
    public Observable<JSONObject> findPass(@Field("mobile") String mobile,
                          @Field("password") String password,
                          @Field("newpassword") String newpassword);
    /**
     * 获取banner
     * */
    @GET("banner/index")
    public Observable<JSONObject> getBanner();

    /**
     *验证码验证
     * */
    @POST("user/checkcode")
    @FormUrlEncoded
    public Observable<JSONObject> confirm(@Field("mobile") String mobile,
                      @Field("verifycode") String verifycode);

    /**
     * 获取系统参数
     * */
    @GET("user/systemparams")
    public Observable<JSONObject> getSystemConfig();

    /**
     * 获取登录用户信息
     * */
    @FormUrlEncoded
    @POST("user/userinfo")
    public Observable<JSONObject> getPersonInfo(@Field("access_token") String access_token);

    /**
     * 修改登录用户信息
     * @param gender 性别 nan nv
     * @param address 地址
     * @param nickname 昵称
     * @param avatar 头像
     * */
    @FormUrlEncoded
    @POST("user/edituserinfo")
    public Observable<JSONObject> setPersonInfo(@Field("access_token") String access_token,
                           @Field("gender") String gender,
                           @Field("address") String address,
                           @Field("nickname") String nickname,
                           @Field("avatar") String avatar);
    /**
     * 设置支付密码
     * @param access_token 用户令牌
     * @param oldpaypass 旧支付密码
     * @param newpaypass 新支付密码
     * @param confirmpaypass 重复支付密码
     * */
    @FormUrlEncoded
    @POST("user/setpaypwd")
    public Observable<JSONObject> setPayPWD(@Field("access_token") String access_token,
                           @Field("oldpaypass") String oldpaypass,
                           @Field("newpaypass") String newpaypass,
                           @Field("confirmpaypass") String confirmpaypass);
    /**
     * 重置支付密码
     * @param access_token 用户令牌
     * @param confirmpaypass 重复支付密码
     * @param newpaypass 新支付密码
     * @param password 账号密码
     * */
    @FormUrlEncoded
    @POST("user/resetpaypwd")
    public Observable<JSONObject> resetPayPWD(@Field("access_token") String access_token,
                             @Field("password") String password,
                             @Field("newpaypass") String newpaypass,
                             @Field("confirmpaypass") String confirmpaypass);
    /**
     * 更新用户的经纬度
     * @param access_token 用户令牌
     * @param longitude 经度
     * @param latitude 纬度
     * */

    @FormUrlEncoded
    @POST("user/location")
    public Observable<JSONObject> updateLocation(@Field("access_token") String access_token,
                                @Field("longitude") float longitude,
                                @Field("latitude") float latitude);

    /**
     * 修改密码
     * @param password 确认的密码
     * @param access_token 用户令牌
     * @param newpassword 新的密码
     * @param oldpassword 旧的密码
     * */
    @FormUrlEncoded
    @POST("user/editpwd")
    public Observable<JSONObject> updatePass(@Field("access_token") String access_token,
                            @Field("password") String password,
                            @Field("newpassword") String newpassword,
                            @Field("oldpassword") String oldpassword);

    /**
     * 执教兄弟列表
     * @param access_token 用户令牌
     * @param distance 距离范围，以km为单位
     * @param gender 性别
     * @param order 1：根据距离排序，2：根据评价排序，3：根据时间排序
     * @param search 根据教练名搜索
     * @param pageindex 页码
     * */
    @FormUrlEncoded
    @POST("trainer/alltrainerlist")
    public Observable<JSONObject> getCoachList(@Field("access_token") String access_token,
                              @Field("pageindex") int pageindex,
                              @Field("search") String search,
                              @Field("order") int order,
                              @Field("gender") String gender,
                              @Field("distance") int distance);

    /**
     * 教练详情
     * @param access_token 用户令牌
     * @param trainer_id 教练id
     * */
    @FormUrlEncoded
    @POST("trainer/trainerinfo")
    public Observable<JSONObject> getCoachInfo(@Field("trainer_id") int trainer_id,
                              @Field("access_token") String access_token);

    /**
     *获取教练评价
     * */
    @FormUrlEncoded
    @POST("trainer/trainercommentlist")
    public Observable<JSONObject> getCoachComments(@Field("trainer_id") int trainer_id,
                              @Field("pageindex") int pageindex,
                              @Field("search") int search);

    /**
     *推荐人，推荐列表
     * @param access_token 令牌
     * @param pageindex 页码
     * @param type 类型，1:推荐人，2:被推荐人列表
     * */
    @FormUrlEncoded
    @POST("commission/recommendtrainee")
    public Observable<JSONObject> myRecomms(@Field("access_token") String access_token,
                           @Field("pageindex") int pageindex,
                           @Field("type") int type);

    /**
     *个人佣金列表
     * @param access_token 令牌
     * @param pageindex 页码
     * */
    @FormUrlEncoded
    @POST("commission/commissiondetail")
    public Observable<JSONObject> myCommissionDetail(@Field("access_token") String access_token,
                                    @Field("pageindex") int pageindex);

    /**
     *个人提现列表
     * @param access_token 令牌
     * @param pageindex 页码
     * */
    @FormUrlEncoded
    @POST("commission/comwithdrawal")
    public Observable<JSONObject> myDepositDetail(@Field("access_token") String access_token,
                                 @Field("pageindex") int pageindex);

    /**
     *提现
     * @param access_token 令牌
     * @param amount 提现数额
     * */
    @FormUrlEncoded
    @POST("commission/applycomwithdrawal")
    public Observable<JSONObject> depositAction(@Field("access_token") String access_token,
                               @Field("amount") float amount);

    /**
     *附近教练
     * @param city_id 城市id
     * @param district_id 区id
     * @param province_id 省id
     * */
    @FormUrlEncoded
    @POST("user/neartrainer")
    public Observable<JSONObject> getCoachList(@Field("province_id") int province_id,
                              @Field("city_id") int city_id,
                              @Field("district_id") int district_id,
                              @Field("pageindex") int pageindex);

    /**
     *明星教练
     * @param city_id 城市id
     * @param district_id 区id
     * @param province_id 省id
     * */
    @FormUrlEncoded
    @POST("user/startrainer")
    public Observable<JSONObject> getStarCoach(@Field("province_id") int province_id,
                              @Field("city_id") int city_id,
                              @Field("district_id") int district_id);
    /**
     *执教兄弟评价
     * @param access_token 令牌
     * @param content 评价内容
     * @param trainer_id 执教兄弟id
     * @param order_id 订单id
     * @param anonymous 是否匿名
     * */
    @POST("trainer/addtrainercomment")
    @FormUrlEncoded
    public Observable<JSONObject> doComment(@Field("access_token") String access_token,
                           @Field("trainer_id") int trainer_id,
                           @Field("content") String content,
                           @Field("anonymous") int anonymous,
                           @Field("order_id") int order_id,
                           @Field("score") int score);

    /**
     * 余额提现
     * @param access_token 令牌
     * @param amount 提现数额
     * @param source 数据源
     * @param destination 提现账号
     * @param pay_pass 支付密码
     * */
    @POST("user-account/applywithdrawal")
    @FormUrlEncoded
    public Observable<JSONObject> deposit(@Field("access_token") String access_token,
                         @Field("source") String source,
                         @Field("amount") float amount,
                         @Field("destination") String destination,
                         @Field("pay_pass") String pay_pass);
    /**
     * 充值
     * @param access_token 令牌
     * @param type 充值方式
     * @param amount 充值数额
     * */
    @FormUrlEncoded
    @POST("user/recharge")
    public Observable<JSONObject> pay(@Field("access_token") String access_token,
                     @Field("type") int type,
                     @Field("amount") float amount);
    /**
     * 余额提现记录
     * @param access_token 令牌
     * @param pageindex 页码
     * @param search 状态 1:待审核，2:已审核，3：拒绝
     * */
    @FormUrlEncoded
    @POST("user-account/withdrawal")
    public Observable<JSONObject> getDepositHis(@Field("access_token") String access_token,
                               @Field("pageindex") int pageindex,
                               @Field("search") int search);

    /***
     * 余额流水
     *
     * @param access_token
     *            令牌
     *@param pageindex 页码
     * */
    @FormUrlEncoded
    @POST("user-account/accountflow")
    public Observable<JSONObject> getDepositDetail(@Field("access_token") String access_token,
                                  @Field("pageindex") int pageindex);

    /***
     * 充值记录
     *
     * @param access_token
     *            令牌
     *@param pageindex 页码
     **/
    @FormUrlEncoded
    @POST("user-account/userincome")
    public Observable<JSONObject> getRechargeHis(@Field("access_token") String access_token,
                                @Field("pageindex") int pageindex);

    /***
     * 头像下载
     * @param url
     *            下载地址
     * **/
    @GET
    public Observable<ResponseBody> downloadFile(@Url String url);

    /****************************bbs 论坛*******************************************/


    /**
     * 发表评论
     * @param access_token 令牌
     * @param moment_id 圈子文章id
     * @param content 评论内容
     * */
    @FormUrlEncoded
    @POST("moment/writecomment")
    public  Observable<JSONObject> comComment(@Field("access_token") String access_token,
                                 @Field("moment_id") int moment_id,
                                 @Field("content") String content);

    /**
     *
     *我的帖子列表 包含点赞;
     * @param id 0 首页
     * @param access_token 令牌
     * @param type 1：首页（最新数据），2：我的帖子，3：他人
     * */
    @FormUrlEncoded
    @POST("moment/homemoment")
    public Observable<JSONObject> getCircleData(@Field("access_token") String access_token,
                               @Field("id") int id,
                               @Field("type") int type);
    /**
     *
     *发送圈子信息
     * @param access_token 令牌
     * @param content 发送内容
     * @param images 发送大图片
     * @param thumbs 发送小图片
     * */
    @FormUrlEncoded
    @POST("moment/writemoment")
    public Observable<JSONObject> circleSubmit(@Field("access_token") String access_token,
                                  @Field("content") String content,
                                  @Field("images") String images,
                                  @Field("thumbs") String thumbs);

    /**
     *删除个人文章
     * @param momentId 文章id
     * @param accessToken 令牌
     * */
    @FormUrlEncoded
    @POST("moment/deletemoment")
    public Observable<JSONObject> deleteMyCircle(@Field("access_token") String accessToken,
                                @Field("moment_id") int momentId);

     /**
     * 点赞
     * @param access_token 用户令牌
     * @param moment_id 圈子文章id
     * @param status 点赞状态
     * */
    @FormUrlEncoded
    @POST("moment/writefavorite")
    public  Observable<JSONObject> zanAction(@Field("access_token") String access_token,
                              @Field("moment_id") int moment_id,
                              @Field("status") boolean status);
    /****************************study 学车flow*******************************************/
    /**
     * 学生预约教练
     * @param access_token 用户令牌
     * @param trainer_id 教练id
     * @param subject 科目id
     * @param appointment 约定时间
     * @param cost 费用
     * */
    @FormUrlEncoded
    @POST("order/ordertrainer")
    public Observable<JSONObject> meetCoach(@Field("access_token") String access_token,
                           @Field("trainer_id") int trainer_id,
                           @Field("subject") int subject,
                           @Field("appointment") String appointment,
                           @Field("cost") float cost);

    /**
     * 学生支付预约教练
     * @param access_token 用户令牌
     * @param trainer_id 教练id
     * @param subject 科目id
     * @param cost 费用
     * @param pay_pass 支付密码
     * @param order_id 订单id
     * */
    @FormUrlEncoded
    @POST("order/payordertrainer")
    public Observable<JSONObject> parForCoach(@Field("order_id") String order_id,
                             @Field("access_token") String access_token,
                             @Field("trainer_id") int trainer_id,
                             @Field("subject") int subject,
                             @Field("pay_pass") String pay_pass,
                             @Field("cost") float cost);
    /**
     * 取消订单
     * @param access_token 用户令牌
     * @param order_id 订单id
     * */
    @FormUrlEncoded
    @POST("order/cancelorder")
    public Observable<JSONObject> cancelOrder(@Field("access_token") String access_token,
                             @Field("order_id") int order_id);



    /**
     * 预约列表
     * @param pageindex 页码
     * @param access_token 用户令牌
     * @param subject 科目id
     * */
    @FormUrlEncoded
    @POST("order/getordertrainer")
    public Observable<JSONObject> coachAppointmentList(@Field("subject") int subject,
                                      @Field("access_token") String access_token,
                                      @Field("pageindex") int pageindex);

    /**
     * 学生已经约过教练
     * @param access_token 用户令牌
     * */
    @FormUrlEncoded
    @POST("user/myordertrainer")
    public Observable<JSONObject> getMyCoachList(@Field("access_token") String access_token,
                                @Field("pageindex") int pageindex);

    /****************************enroll 车页报名*******************************************/

    /**
     * 首页存储payRequest参数
     * */
    @FormUrlEncoded
    @POST("enroll/enrollorder")
    public Observable<JSONObject> enrollorder(@Field("access_token") String access_token);
    /**
     *获取报名套餐
     * */
    @GET("enroll/get-region-package-v1")
    public Observable<JSONObject> getPackage();

    /***
     * 默认账户信息,报名填写信息
     *
     * @param access_token
     *            令牌
     * @param cost
     *            需支付金额
     * @param real_name
     *            真实姓名
     * @param telephone
     *            手机号
     * @param province_id
     * @param city_id
     * @param district_id
     * @param address
     *            地址
     *@param ID_number 身份证号
     * **/
    @FormUrlEncoded
    @POST("enroll/entry")
    public Observable<JSONObject> registerDetail(@Field("access_token") String access_token,
                                @Field("cost") float cost,
                                @Field("real_name") String real_name,
                                @Field("ID_number") String ID_number,
                                @Field("telephone") String telephone,
                                @Field("province_id") int province_id,
                                @Field("city_id") int city_id,
                                @Field("district_id") int district_id,
                                @Field("address") String address,
                                @Field("package") int packageType);

    /**
     * 首页支付
     * @param access_token 用户令牌
     * @param type 支付方式 1支付宝，2 微信, 3余额
     * @param pay_pass 支付密码
     * @param cost 支付金额
     * @param real_name 真实姓名
     * @param ID_number 身份证号
     * @param telephone 手机号
     * @param province_id 驾考地址的省id
     * @param city_id 驾考地址的市id
     * @param district_id 驾考地址的区id
     * @param address 驾考地址详细地址
     * @param package_type 报名套餐类别
     * @param station_id 报名驾校id
     * */
    @FormUrlEncoded
    @POST("enroll/entrypay")
    public Observable<JSONObject> goPayRegister(@Field("access_token") String access_token,
                                @Field("type") int type,
                                @Field("pay_pass") String pay_pass,
                                @Field("cost") float cost,
                                @Field("real_name") String real_name,
                                @Field("ID_number") String ID_number,
                                @Field("telephone") String telephone,
                                @Field("province_id") int province_id,
                                @Field("city_id") int city_id,
                                @Field("district_id") int district_id,
                                @Field("address") String address,
                                @Field("package_type") int package_type,
                                @Field("station_id") int station_id);

    /**
     * 获取用户驾驶证信息
     *  @param access_token 用户令牌
     * */
    @FormUrlEncoded
    @POST("user/partner")
    public Observable<JSONObject> getPartnerInfo(@Field("access_token") String access_token);

    /**
     * 创建预约考试
     *  @param access_token 用户令牌
     *  @param subject 科目id
     * */
    @FormUrlEncoded
    @POST("examination/orderexamination")
    public Observable<JSONObject> makeExamAppointment(@Field("subject") int subject,
                                     @Field("access_token") String access_token);

    /**
     * 预约考试信息
     *  @param access_token 用户令牌
     *  @param subject 科目id
     * */
    @FormUrlEncoded
    @POST("examination/getexaminationinfo")
    public Observable<JSONObject> examAppointmentStatus(@Field("subject") int subject,
                                       @Field("access_token") String access_token);

    /**
     * 综合练习
     *  @param subject 科目id
     * */
    @GET("item-bank/getquestion")
    public Observable<JSONObject> getExamUrl(@Query("subject") int subject);



    /** **************** item-bank 考题 *********************************************/

    /**
     * 考题单个题库拉取
     * @param subject 科目类型
     * @param access_token
     *            用户令牌
     * @param pageindex
     *            起始下标
     * **/
    @FormUrlEncoded
    @POST("item-bank/question")
    public Observable<JSONObject> getSubjectOneByPage(@Field("subject") int subject,
                                     @Field("access_token") String access_token,
                                     @Field("pageindex") int pageindex);



    /** **************** enroll 一站报名通 *********************************************/

    /**
     * 获取驾校
     * @param access_token 用户令牌
     * @param province_id
     *            省份id
     * @param city_id
     *            城市id
     * @param district_id
     *            区id
     **/
    @FormUrlEncoded
    @POST("enroll/getstation")
    public Observable<JSONObject> getStore(@Field("province_id") int province_id,
                          @Field("city_id") int city_id,
                          @Field("district_id") int district_id,
                          @Field("access_token") String access_token);

    /**
     * 选择驾校（支付）

     * @param access_token
     *            用户令牌
     * @param station
     *            驾校id
     * **/
    @FormUrlEncoded
    @POST("enroll/selectstation")
    public Observable<JSONObject> goPay(@Field("access_token") String access_token,
                       @Field("station") int station,
                       @Field("enroll_id") int enrollid);

    /**
     * 获取可预约教练
     * @param access_token 用户令牌
     * @param trainer 教练id
     * */
    @FormUrlEncoded
    @POST("trainer-schedule/schedule")
    public Observable<JSONObject> getTrainerPlan(@Field("trainer") int trainer,
                                @Field("access_token") String access_token);

    /***
     * 个人用户评论列表
     *
     * @param access_token
     *            令牌
     *@param pageindex 起始下标
     **/
    @FormUrlEncoded
    @POST("user/usercomment")
    public Observable<JSONObject> getUserComm(@Field("access_token") String access_token,
                             @Field("pageindex") int pageindex);




}
