/*
 * Builds the server endpoint URLs once, when the class loads, and keeps them as static string
 * constants. The base comes from the system property read into SERVER. That property must be set
 * before Urls is first used, because later changes have no effect. Most endpoints sit under HOST,
 * the interface/ folder. The verification-code and password-change endpoints sit under phone/
 * directly beneath SERVER. Callers such as ManagerActivity pass these constants to Http.get
 * together with a map of request parameters.
 */
package com.garlaza.pension.http;

/**
 * Holds only static final strings, so each value is fixed once the class has initialized.
 */
public class Urls {
    /**
     * The server's address, from the system property "pension.server" (today's host by default).
     */
    private static final String SERVER = System.getProperty("pension.server", "http://www.beadhouse.example:8099") + "/beadhouseManager/";
    /**
     * SERVER already ends in a slash, so HOST ends in "/beadhouseManager/interface/". For example,
     * login resolves to that prefix followed by "loginApp.htm".
     */
    private static final String HOST = SERVER + "interface/";

    /**
     * 登录
     */
    public final static String login = HOST + "loginApp.htm";

    /**
     * 查询全部单数居  ||  执行记录列表
     */
    public final static String findExecutionRecordList = HOST + "findExecutionRecordList.htm";

    /**
     * 查询老人情况  ||  养老监护
     */
    public final static String findElderSituationList = HOST + "findElderSituationList.htm";

    /**
     * 员工情况
     */
    public final static String findStaffSituationList = HOST + "findStaffSituationList.htm";

    /**
     * 缴费情况
     */
    public final static String findPaymentStatusList = HOST + "findPaymentStatusList.htm";

    public final static String findChoiceElderList = HOST + "findChoiceElderList.htm";

    /**
     * 查询电子围栏
     */
    public final static String findElectronicFenceList = HOST + "findElectronicFenceList.htm";

    /**
     * 下单执行记录
     */
    public final static String findPlaceOrderList = HOST + "findPlaceOrderList.htm";

    /**
     * 下单选护工
     */
    public final static String findChoiceWorkList = HOST + "findChoiceWorkList.htm";

    /**
     * 加单选护工
     */
    public final static String findAddWorkList = HOST + "findAddWorkList.htm";

    /**
     * 呼叫
     */
    public final static String callManagement = HOST + "callManagement.htm";

    /**
     * 老人呼叫
     */
    public final static String updateCallElder = HOST + "updateCallElder.htm";

    /**
     * 更新呼叫状态
     */
    public final static String updateCallType = HOST + "updateCallType.htm";

    /**
     * 首页通知消息/广告查询
     */
    public final static String findAdList = HOST + "findAdList.htm";

    /**
     * 查询老人位置/地图
     */
    public final static String selectElderLocation = HOST + "selectElderLocation.htm";

    /**
     * 获取考核
     */
    public final static String findAssessmetInterface = HOST + "findAssessmetInterface.htm";

    /**
     * 上传老人坐标
     */
    public final static String findElderGpsList = HOST + "findElderGpsList.htm";

    /**
     * 获取帮助列表
     */
    public final static String findHelpList = HOST + "findHelpList.jsp";

    /**
     * 获取关于列表
     */
    public final static String findAboutList = HOST + "findAboutList.jsp";

    /**
     * 获取隐私列表
     */
    public final static String findPrivacyList = HOST + "findPrivacyList.jsp";
    /**
     * 获取反馈列表
     */
    public final static String findFeedbackList = HOST + "findFeedbackList.jsp";
    /**
     * 获取验证码
     */
    public final static String obtainVerificationCode = SERVER + "phone/obtainVerificationCode.htm";

    /**
     * 修改密码
     */
    public final static String updateUserPassword = SERVER + "phone/updateUserPassword.htm";

    /**
     * 养老院管理  修改处理状态
     */
    public final static String updateWorkType = HOST + "updateWorkType.htm";

    /**
     * 护工个人修改处理状态
     */
    public final static String updateHandleType = HOST + "updateHandleType.htm";

}
