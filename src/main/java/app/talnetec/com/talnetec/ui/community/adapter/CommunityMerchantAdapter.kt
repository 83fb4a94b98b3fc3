/*
 * Binds merchant rows with a rounded head image, name, address and a distance label. Tapping a row
 * saves the merchant's id and name in MmkvHelper under Constant keys and only then calls onChoose,
 * so the listener runs after the selection is stored.
 */
package app.talnetec.com.talnetec.ui.community.adapter

import android.widget.ImageView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.base.HFRecyclerAdapter
import app.talnetec.com.talnetec.base.ViewHolder
import app.talnetec.com.talnetec.utils.RoundedCorners
import com.bumptech.glide.Glide
import com.belvetia.community.android.bean.MerchantNew
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.common.contract.Constant
import java.math.BigDecimal
import java.math.RoundingMode

class CommunityMerchantAdapter(
    var data: ArrayList<MerchantNew>,
    var listener: onChooseMerchantListener
) :
    HFRecyclerAdapter<MerchantNew>(data, R.layout.item_merchant) {

    override fun onBind(holder: ViewHolder, position: Int, data: MerchantNew) {
        holder.itemView.setOnClickListener {
            MmkvHelper.getInstance()
                .putObject(Constant.MERCHANT_ID, data.id)
            MmkvHelper.getInstance()
                .putObject(Constant.MERCHANT_NAME, data.name)
            listener.onChoose()
        }

        Glide.with(context).load(data.headImgUrl)
            .transform(RoundedCorners(30, 30, 30, 30))
            .into(holder.bind(R.id.img_merchant_pic) as ImageView)
        holder.setText(R.id.tv_merchant_name, data.name)
        holder.setText(R.id.tv_merchant_address, data.address)
        // Distances above 1000 are shown in kilometres to two decimals, rounded half-up, so 1234
        // becomes 1.234 and then 1.23. Distances of 1000 or less are shown in metres with two
        // decimals, so 850 becomes 850.00 and 1000 stays in metres as 1000.00.
        if (data.distanceNum > 1000) {
            // Dividing by 1000 always ends in an exact decimal, so this divide without a scale
            // cannot throw for a non-terminating result.
            var decimal: BigDecimal = BigDecimal.valueOf(data.distanceNum.toLong()).divide(BigDecimal.valueOf(1000))
            decimal = decimal.setScale(2, RoundingMode.HALF_UP)
            holder.setText(R.id.tv_merchant_mi, "据您约$decimal" + "千米")
        } else {
            var decimal: BigDecimal = BigDecimal.valueOf(data.distanceNum.toLong())
            decimal = decimal.setScale(2, RoundingMode.HALF_UP)
            holder.setText(R.id.tv_merchant_mi, "据您约" + decimal + "米")
        }
    }

    /**
     * The count comes only from the list passed to this adapter.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    interface onChooseMerchantListener {
        fun onChoose()
    }
}
