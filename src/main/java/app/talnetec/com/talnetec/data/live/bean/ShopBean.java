/*
 * Models one shop as a group row of the cart, typed TYPE_GROUP, carrying shop details and the
 * goods bought from it in shopCartResponseList. It can travel through a Parcel, where
 * writeToParcel and the Parcel constructor must keep the same field order. It can also be cloned,
 * which returns the superclass copy with its goods list swapped for a new empty one.
 */
package app.talnetec.com.talnetec.data.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ShopBean extends GroupItemBean implements Cloneable, Parcelable {

    /*bizBeginTime: "07:00"
    bizEndTime: "22:00"
    bizType: 1 // 服务类型：1=生鲜类 2=餐饮类 3=其他类', 4=线下实体门店,5=线上商户',
    bizDate: "12345670"
    merchantId: 1
        name: "测试商铺",
        code: "201903034534"
        headImg: "/kdfsdfsdf/sdfsfs/sdfsdf/png"
        id: 1
        introduction: "商铺的简介"
        shopLatitude: "13.888888"
        shopLongitude: "3.777777"
        starScore: 5
        ShopCartResponseList:[{
                "id": 1,
                "merchantId": 1,
                "productId": 5,
                "specId": 1,
                "price": null,
                "productNum": 1,
                "picUrl": null,
                "productName": null,
                "specName": null
        }]
    */
    private int id;
    /**
     * Numeric category code whose values are listed in the sample above.
     */
    private int bizType;
    private String name;
    private String code;
    private String headImg;
    private String headImgUrl;
    private String introduction;
    private int starScore;
    private String address;
    /**
     * Coordinates are kept as the strings the sample shows, such as "13.888888", and are not
     * parsed in this class.
     */
    private String shopLongitude;
    private String shopLatitude;
    /**
     * The sample gives bizDate as a digit string; like the opening hours, it is stored unparsed.
     */
    private String bizDate;
    private String bizBeginTime;
    private String bizEndTime;
    private String linkPerson;
    private String linkPhone;
    private String linkEmail;

    /**
     * Kept apart from the childs list inherited from GroupItemBean; setting one does not fill the
     * other.
     */
    private List<GoodsBean> shopCartResponseList;

    /**
     * Delegates to the superclass equals, so equality is whatever the parent defines.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int getItemType() {
        // Returns a fixed group type, so a stored item type set through setItemType does not
        // change what this returns.
        return TYPE_GROUP;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor field for field. bizBeginTime and bizEndTime
     * are written right after bizDate.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.bizType);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.headImg);
        dest.writeString(this.headImgUrl);
        dest.writeString(this.introduction);
        dest.writeInt(this.starScore);
        dest.writeString(this.address);
        dest.writeString(this.shopLongitude);
        dest.writeString(this.shopLatitude);
        dest.writeString(this.bizDate);
        dest.writeString(this.bizBeginTime);
        dest.writeString(this.bizEndTime);
        dest.writeString(this.linkPerson);
        dest.writeString(this.linkPhone);
        dest.writeString(this.linkEmail);
        // writeTypedList writes each GoodsBean through its own writeToParcel, or a -1 count when
        // the list is null.
        dest.writeTypedList(this.shopCartResponseList);
    }

    /**
     * Reads back only what writeToParcel wrote; the inherited childs list is not parceled, so it
     * is null in the rebuilt shop.
     */
    protected ShopBean(Parcel in) {
        this.id = in.readInt();
        this.bizType = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
        this.headImg = in.readString();
        this.headImgUrl = in.readString();
        this.introduction = in.readString();
        this.starScore = in.readInt();
        this.address = in.readString();
        this.shopLongitude = in.readString();
        this.shopLatitude = in.readString();
        this.bizDate = in.readString();
        this.bizBeginTime = in.readString();
        this.bizEndTime = in.readString();
        this.linkPerson = in.readString();
        this.linkPhone = in.readString();
        this.linkEmail = in.readString();
        // Returns null for a -1 count, so a null goods list round-trips as null.
        this.shopCartResponseList = in.createTypedArrayList(GoodsBean.CREATOR);
    }

    /**
     * Rebuilds shops from a Parcel and sizes arrays for typed-array reads.
     */
    public static final Creator<ShopBean> CREATOR = new Creator<ShopBean>() {
        @Override
        public ShopBean createFromParcel(Parcel source) {
            return new ShopBean(source);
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

    /**
     * Stores the caller's list itself, so later changes to that list show through this shop.
     */
    public void setShopCartResponseList(List<GoodsBean> shopCartResponseList) {
        this.shopCartResponseList = shopCartResponseList;
    }

    /**
     * Returns the live list rather than a copy; it can be null before any setter runs or after
     * unparceling a null list.
     */
    public List<GoodsBean> getShopCartResponseList() {
        return shopCartResponseList;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        ShopBean shallow = (ShopBean) super.clone();
        // 浅拷贝后，商品列表换成新的空列表
        shallow.setShopCartResponseList(new ArrayList<GoodsBean>());
        return shallow;
    }
}
