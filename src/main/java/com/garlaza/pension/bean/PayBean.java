package com.garlaza.pension.bean;

/**
 * @name 缴费
 */
public class PayBean {
    public int costState;
    public int costCategory;
    public String costRemark;
    public String costTime;
    /**
     * PayListAdapter also shows codes 5 to 8, which the notes below leave out.
     */
    public int costType;
    public String cost;
    public String elderId;
//@        costState int 消费状态，1-消费，2-缴费，3-退款
//@        costCategory int 费用类型,1-单次，2-每月
//@        costRemark string 费用项目
//@        costTime String 费用时间
//@        costType int 费用类型，1-月费用，2-入住费，3-选择费用，4-特殊服务费，9-床位费

}
