/*
 * Holds one cart line item (merchant, product, spec, price, quantity and display text) and acts as
 * a child row of the cart tree, whose group id is its merchant id and whose item id is its own id.
 * It can be passed through a Parcel, where writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package app.talnetec.com.talnetec.data.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsBean extends ChildItemBean implements Parcelable {

    /*ShopCartResponseList:{
        "id": 1,
        "merchantId": 1,
        "productId": 5,
        "specId": 1,
        "price": null,
        "productNum": 1,
        "picUrl": null,
        "productName": null,
        "specName": null
    }
    */

    private int id;
    private int merchantId;
    private int productId;
    private int specId;
    /**
     * Boxed so a missing price stays null, as in the sample where price is null.
     */
    private Double price;
    private int productNum;
    private String picUrl;
    private String productName;
    private String specName;

    @Override
    public int getItemType() {
        return TYPE_CHILD;
    }

    @Override
    public int getGroupId() {
        // The group key is taken from merchantId rather than from a separately stored group field.
        return getMerchantId();
    }

    @Override
    public long getItemId() {
        // Widens the int id to long for the cart item id.
        return getId();
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductId() {
        return productId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public int getSpecId() {
        return specId;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getPrice() {
        return price;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecName() {
        return specName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.merchantId);
        dest.writeInt(this.productId);
        dest.writeInt(this.specId);
        // A flag byte tells the reader whether a double follows: 0 means null with no double, and
        // 1 means a double comes next.
        if (this.price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.price);
        }
        dest.writeInt(this.productNum);
        // Strings may be null; readString gives them back as null.
        dest.writeString(this.picUrl);
        dest.writeString(this.productName);
        dest.writeString(this.specName);
    }

    /**
     * Reads in exactly the write order; shifting any read would misassign every later field.
     */
    protected GoodsBean(Parcel in) {
        this.id = in.readInt();
        this.merchantId = in.readInt();
        this.productId = in.readInt();
        this.specId = in.readInt();
        // Mirrors the flag byte so a null price survives the round trip.
        if (in.readByte() == 0) {
            this.price = null;
        } else {
            this.price = in.readDouble();
        }
        this.productNum = in.readInt();
        this.picUrl = in.readString();
        this.productName = in.readString();
        this.specName = in.readString();
    }

    /**
     * Lets Parcel readers, such as ShopBean's typed goods list, rebuild GoodsBean objects.
     */
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            return new GoodsBean(source);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };
}
