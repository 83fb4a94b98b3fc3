/*
 * Holds one shop as a group entry of the cart list, with its profile fields and the goods placed
 * in the cart under it, and carries all of it across Parcel boundaries. getItemType returns 1,
 * which sets shop rows apart from goods rows, which return 2. writeToParcel and the Parcel
 * constructor share one field order, with the goods list written as a typed list and rebuilt
 * through GoodsBean.CREATOR. clone gives a copy with the same profile but a new empty goods list,
 * so goods can be filled in for each copy without touching the original.
 */
package app.talnetec.com.talnetec.ui.shopingcart.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ocnyang.cartlayout.bean.GroupItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloneable lets clone rely on Object.clone; Parcelable needs the CREATOR below.
 */
public class ShopBean extends GroupItemBean implements Cloneable, Parcelable {

    private int id;
    private int bizType;
    private String name;
    private String code;
    private String headImg;
    private String headImgUrl;
    private String introduction;
    private int starScore;
    private String address;
    /**
     * Coordinates are kept as strings, and nothing in this class parses them.
     */
    private String shopLongitude;
    private String shopLatitude;
    private String bizDate;
    private String bizBeginTime;
    private String bizEndTime;
    private String linkPerson;
    private String linkPhone;
    private String linkEmail;
    /**
     * Goods in the cart for this shop. The field is null if never set, and it is replaced by an
     * empty list in clones.
     */
    private List<GoodsBean> shopCartResponseList;

    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Reads in the same order that writeToParcel writes; any mismatch would shift every later
     * field.
     */
    protected ShopBean(Parcel in) {
        id = in.readInt();
        bizType = in.readInt();
        name = in.readString();
        code = in.readString();
        headImg = in.readString();
        headImgUrl = in.readString();
        introduction = in.readString();
        starScore = in.readInt();
        address = in.readString();
        shopLongitude = in.readString();
        shopLatitude = in.readString();
        bizDate = in.readString();
        bizBeginTime = in.readString();
        bizEndTime = in.readString();
        linkPerson = in.readString();
        linkPhone = in.readString();
        linkEmail = in.readString();
        // Rebuilds the goods list element by element with GoodsBean.CREATOR; the list comes back
        // null if a null list was written.
        shopCartResponseList = in.createTypedArrayList(GoodsBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(bizType);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(headImg);
        dest.writeString(headImgUrl);
        dest.writeString(introduction);
        dest.writeInt(starScore);
        dest.writeString(address);
        dest.writeString(shopLongitude);
        dest.writeString(shopLatitude);
        dest.writeString(bizDate);
        dest.writeString(bizBeginTime);
        dest.writeString(bizEndTime);
        dest.writeString(linkPerson);
        dest.writeString(linkPhone);
        dest.writeString(linkEmail);
        // Each GoodsBean writes itself through its own writeToParcel, so the goods field order is
        // part of this format too.
        dest.writeTypedList(shopCartResponseList);
    }

    @SuppressWarnings("unused")
    public static final Creator<ShopBean> CREATOR = new Creator<ShopBean>() {
        @Override
        public ShopBean createFromParcel(Parcel in) {
            return new ShopBean(in);
        }

        @Override
        public ShopBean[] newArray(int size) {
            return new ShopBean[size];
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getBizType() {
        return bizType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setStarScore(int starScore) {
        this.starScore = starScore;
    }

    public int getStarScore() {
        return starScore;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setShopLongitude(String shopLongitude) {
        this.shopLongitude = shopLongitude;
    }

    public String getShopLongitude() {
        return shopLongitude;
    }

    public void setShopLatitude(String shopLatitude) {
        this.shopLatitude = shopLatitude;
    }

    public String getShopLatitude() {
        return shopLatitude;
    }

    public void setBizDate(String bizDate) {
        this.bizDate = bizDate;
    }

    public String getBizDate() {
        return bizDate;
    }

    public void setBizBeginTime(String bizBeginTime) {
        this.bizBeginTime = bizBeginTime;
    }

    public String getBizBeginTime() {
        return bizBeginTime;
    }

    public void setBizEndTime(String bizEndTime) {
        this.bizEndTime = bizEndTime;
    }

    public String getBizEndTime() {
        return bizEndTime;
    }

    public void setLinkPerson(String linkPerson) {
        this.linkPerson = linkPerson;
    }

    public String getLinkPerson() {
        return linkPerson;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkEmail(String linkEmail) {
        this.linkEmail = linkEmail;
    }

    public String getLinkEmail() {
        return linkEmail;
    }

    public void setShopCartResponseList(List<GoodsBean> shopCartResponseList) {
        this.shopCartResponseList = shopCartResponseList;
    }

    public List<GoodsBean> getShopCartResponseList() {
        return shopCartResponseList;
    }

    @Override
    public boolean equals(Object o) {
        // Delegates entirely to the superclass, so equality is whatever GroupItemBean defines, not
        // a comparison of these fields.
        return super.equals(o);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies every field shallowly, so without the next step the clone and the
        // original would share one goods list object.
        ShopBean clone = (ShopBean) super.clone();
        // Gives the clone its own empty list. For example, cloning a shop holding 3 goods yields
        // the same shop data with 0 goods, and adding to one list leaves the other unchanged.
        clone.setShopCartResponseList(new ArrayList<>());
        return clone;
    }
}
