/*
 * Serializable record of an elder's id, name and building, floor, room and bed names, so it can be
 * passed between screens.
 */
package com.garlaza.pension.bean;

import java.io.Serializable;

/**
 * 老人信息
 */
public class ElderBean implements Serializable {
    public String elderId;
    public String elderName;
    public String banName;//楼栋
    public String floorName;//楼层名字
    public String roomName;//房间名字
    public String bedName;//床位名字
}
