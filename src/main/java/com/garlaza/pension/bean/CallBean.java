/*
 * Plain record of one alert: the elder, a building/floor/room/bed location, an int type and
 * warning and handle times as strings.
 */
package com.garlaza.pension.bean;

public class CallBean {
    public String braceletRecordId;
    public String banName;
    public String elderName;
    public int type;//预警类型
    public String earlyWarningTime;
    public String handleTime;
    public String floorName;
    public String roomName;
    public String bedName;
}
