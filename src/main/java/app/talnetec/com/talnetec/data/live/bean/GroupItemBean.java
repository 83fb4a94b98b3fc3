/*
 * Cart group item that stores its children as a plain list of ChildItemBean, set and returned as
 * the same list object.
 */
package app.talnetec.com.talnetec.data.live.bean;

import java.util.List;

public class GroupItemBean extends CartItemBean implements IGroupItem<ChildItemBean> {
    private List<ChildItemBean> childs;

    @Override
    public List<ChildItemBean> getChilds() {
        return childs;
    }

    @Override
    public void setChilds(List<ChildItemBean> childs) {
        this.childs = childs;
    }


}
