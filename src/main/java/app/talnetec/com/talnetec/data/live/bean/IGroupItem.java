/*
 * Cart row that owns a list of child rows of one child type.
 */
package app.talnetec.com.talnetec.data.live.bean;

import java.util.List;

public interface IGroupItem<CHILD extends IChildItem> extends ICartItem {
    List<CHILD> getChilds();

    void setChilds(List<CHILD> childs);
}
