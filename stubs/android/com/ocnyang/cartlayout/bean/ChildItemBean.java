// Stand-in for CartLayout (com.github.OCNYang:CartLayout, the customised fork the app uses), not served by Maven Central.
package com.ocnyang.cartlayout.bean;

/**
 * A child row, grouped under the group header it follows.
 */
public class ChildItemBean extends CartItemBean implements IChildItem {
    private long groupId;

    public ChildItemBean() {
        setItemType(TYPE_CHILD);
    }

    @Override
    public long getGroupId() {
        return groupId;
    }

    @Override
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
