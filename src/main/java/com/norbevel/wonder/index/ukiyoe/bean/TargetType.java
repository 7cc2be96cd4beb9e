/*
 * Lists six target kinds, each with a distinct int code from 1 to 6 and a text label in desc.
 */
package com.norbevel.wonder.index.ukiyoe.bean;

public enum TargetType {
    COMMENT(1, "评论"),
    ORDER_ID(2, "订单购买的订单id"),
    GROUP_ORDER_ID(3, "团购的订单id"),
    REWARD(4, "打赏"),
    ASK_PAINT(5, "作品下的求他画"),
    ASK_PRODUCTION(6, "作品下求他画对应的作品");
    private int type;
    private String desc;

    TargetType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Scans values() in declaration order and returns the constant whose code equals type, so 4
     * gives REWARD. Any other code, such as 0 or 7, returns null, which callers must check.
     */
    public static TargetType getTargetType(int type) {
        for (TargetType targetType : TargetType.values()) {
            if (targetType.getType() == type) return targetType;
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
