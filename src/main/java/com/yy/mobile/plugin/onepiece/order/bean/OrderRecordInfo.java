/*
 * Plain holder for one order record: an id, a name, status and type codes, content and a remark.
 */
package com.yy.mobile.plugin.onepiece.order.bean;

public class OrderRecordInfo {
    public long recordId;
    public String recordName;
    public int recordStatus;
    public int recordType;
    public String recordContent;
    public String recordRemark;
}
