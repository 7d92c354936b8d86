package com.garlaza.pension.bean;

public class OldmanBean {
    /**
     * An int here, while the other beans keep ids as strings.
     */
    public int elderId;//老人id
    public String banName;//楼栋
    public String elderName; //老人名字
    public String elderPhone; //老人电话
    public String contacts;//联系人
    public String contactsPhone;//联系人电话
    public String floorName;//楼层名字
    public String roomName;//房间名字
    public String bedName;//床位名字
    public String nationName;//国籍名字
    public String selfCareSituation;//自理情况
    public String religiousBelief;//信仰
    /**
     * OldManAdapter treats only 1 as on leave.
     */
    public int elderNormal;//是否请假
    public String staffId;
    public String staffName;
    public String staffPhone;
}
