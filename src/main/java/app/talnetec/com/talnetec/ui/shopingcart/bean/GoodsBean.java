/*
 * Holds one cart line item as a child entry of the cart list and carries it across Parcel
 * boundaries. The merchant id doubles as the group id and the line id as the item id, so goods are
 * tied to their shop row by merchantId. Item type 2 sets goods apart from shop rows, which report
 * 1. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package app.talnetec.com.talnetec.ui.shopingcart.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ocnyang.cartlayout.bean.ChildItemBean;

public class GoodsBean extends ChildItemBean implements Parcelable {

    private int id;
    private int merchantId;
    private int productId;
    /**
     * Boxed so a missing spec can be null; the Parcel form marks it with a presence byte.
     */
    private Long specId;
    private Double price;
    private int productNum;
    private String picUrl;
    private String productName;
    private String specName;

    @Override
    public long getGroupId() {
        // The int merchant id widens to long, and goods with the same merchant id share a group
        // id.
        return getMerchantId();
    }

    @Override
    public long getItemId() {
        return getId();
    }

    @Override
    public int getItemType() {
        return 2;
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

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public Long getSpecId() {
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

    protected GoodsBean(Parcel in) {
        id = in.readInt();
        merchantId = in.readInt();
        productId = in.readInt();
        // A 0 byte means the value was null and nothing follows; otherwise the value follows. For
        // example, specId 7 is written as byte 1 then long 7, and a null price is written as byte
        // 0 alone.
        if (in.readByte() == 0) {
            specId = null;
        } else {
            specId = in.readLong();
        }
        if (in.readByte() == 0) {
            price = null;
        } else {
            price = in.readDouble();
        }
        productNum = in.readInt();
        picUrl = in.readString();
        productName = in.readString();
        specName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(merchantId);
        dest.writeInt(productId);
        if (specId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(specId);
        }
        if (price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(price);
        }
        dest.writeInt(productNum);
        dest.writeString(picUrl);
        dest.writeString(productName);
        dest.writeString(specName);
    }

    @SuppressWarnings("unused")
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel in) {
            return new GoodsBean(in);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };
}
