/*
 * Plain record of one electronic fence alert: the elder, the location, an int type, warning and
 * handle times, and a staff name.
 */
package com.garlaza.pension.bean;

public class ElectronicBean {
    public String elderName;
    public String banName;
    public int type;//预警类型
    public String earlyWarningTime;
    public String handleTime;
    public String floorName;
    public String roomName;
    public String bedName;
    public String electronicFenceId;

    public String elderId;
    public String staffName;
}
