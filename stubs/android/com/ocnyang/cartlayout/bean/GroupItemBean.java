// Stand-in for CartLayout (com.github.OCNYang:CartLayout, the customised fork the app uses), not served by Maven Central.
package com.ocnyang.cartlayout.bean;

import java.util.List;

/**
 * A group header; its children are listed by setChilds before the group is added to an adapter.
 */
public class GroupItemBean extends CartItemBean implements IGroupItem<ChildItemBean> {
    private List<ChildItemBean> childs;

    public GroupItemBean() {
        setItemType(TYPE_GROUP);
    }

    @Override
    public List<ChildItemBean> getChilds() {
        return childs;
    }

    @Override
    public void setChilds(List<ChildItemBean> childs) {
        this.childs = childs;
    }
}
