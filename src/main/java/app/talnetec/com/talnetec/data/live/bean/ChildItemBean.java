/*
 * Construction marks the row TYPE_CHILD, which setItemType can still change. groupId is an int
 * starting at 0, unlike the long itemId.
 */
package app.talnetec.com.talnetec.data.live.bean;

/**
 * A cart row under a group (shop) row, found by the group's id.
 */
public class ChildItemBean extends CartItemBean implements IChildItem {
    private int groupId;

    public ChildItemBean() {
        setItemType(TYPE_CHILD);
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
