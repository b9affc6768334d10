/*
 * Resource IDs for the title image, allusion title and allusion text of one page.
 */
package com.tool.supertalent.allusion;

/**
 * 典故页展示数据
 */
public class AllusionPageInfo {
    public int titleImageId;
    public int allusionTitleId;
    public int allusionContentId;
}
