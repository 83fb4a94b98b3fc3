/*
 * Holds one ticket type for the order list: its display name, unit price and chosen count, the
 * direction of the last count change, and per-type purchase limits. GroupViewHolder writes the
 * count and direction when the user taps minus or plus. OrderAdapter reads the name, price and
 * count when it binds the row.
 */
package app.talnetec.com.talnetec.ui.order.bean;

import com.ocnyang.cartlayout.bean.GroupItemBean;

public class GroupBean extends GroupItemBean {
    private String group_name;
    private double group_price;
    private int group_amount = 0;
    /**
     * GroupViewHolder sets this to true after an increment and false after a decrement. It starts
     * as true before any tap.
     */
    private boolean isAdd = true;
    private long specsId;
    /**
     * Zero means no upper limit. For any non-zero value, GroupViewHolder refuses an increment once
     * the count reaches it.
     */
    private int limitNum;
    private int minNum;
    private int stockCount;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public double getGroup_price() {
        return group_price;
    }

    public void setGroup_price(double group_price) {
        this.group_price = group_price;
    }

    public int getGroup_amount() {
        return group_amount;
    }

    public void setGroup_amount(int group_amount) {
        this.group_amount = group_amount;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public Long getSpecsId() {
        return specsId;
    }

    public void setSpecsId(long specsId) {
        this.specsId = specsId;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }
}
