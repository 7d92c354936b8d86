/*
 * Plain record of one care task: the elder, the location, an int work type, the care content,
 * staff type and times as strings.
 */
package com.garlaza.pension.bean;

public class ExecutionBean {
    public String elderName;
    public String banName;//楼栋
    public int workType;//执行类型
    public String time;
    public String createTime;
    public String nursingWorkName;//护理内容

    public String floorName;
    public String roomName;
    public String bedName;
    public String staffTypeName;
    public String staffWorkId;
}
