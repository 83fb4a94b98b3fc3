/*
 * Bridges wallet screens to WalletRepository: each public method creates a new MutableLiveData,
 * runs the matching repository call inside launchGo, stores the result as its value and returns
 * the LiveData at once. The only shared state is the one repository instance.
 */
package app.talnetec.com.talnetec.ui.wallet

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.ui.order.bean.OrderWechatResponse

import com.talnetec.base.base.BaseViewModel

class WalletViewModle : BaseViewModel() {

    private var walletRepository = WalletRepository()


    fun getMyWallet(): MutableLiveData<WalletBean> {
        // A fresh LiveData per call means observers of an earlier call never receive this call's
        // result.
        val data = MutableLiveData<WalletBean>()
        launchGo {
            data.value = walletRepository.getMyWallet()
        }
        // Returned before launchGo's block sets a value, so callers must observe it rather than
        // read value immediately.
        return data
    }

    //钱包微信支付
    fun orderWechatPay(
        refresh: Boolean = false, payType: String, orderId: String,
        productName: String, totalPrice: Double, payPrice: Double
    ): MutableLiveData<OrderWechatResponse> {
        val data = MutableLiveData<OrderWechatResponse>()
        launchGo {
            data.value = walletRepository.orderWechatPay(
                payType, orderId, productName, totalPrice, payPrice
            )
        }
        return data
    }


    //钱包支付
    fun orderPay(
        refresh: Boolean = false, payType: String, orderId: String,
        productName: String, totalPrice: Double, payPrice: Double
    ):  MutableLiveData<OrderWechatResponse> {
        val data = MutableLiveData<OrderWechatResponse>()
        launchGo {
            // Same arguments as orderWechatPay, routed to the repository's orderPay; both results
            // share the OrderWechatResponse type.
            data.value = walletRepository.orderPay(
                payType, orderId, productName, totalPrice, payPrice
            )
        }
        return data
    }

    //余额充值
    fun returnWallet(  inputPrice: Double): MutableLiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        launchGo {
            data.value = walletRepository.returnWallet(inputPrice)
        }
        return data
    }

    //获取钱包流水
    fun getMyWalletList():   MutableLiveData<WalletDetailsList> {
        val data: MutableLiveData<WalletDetailsList> = MutableLiveData()
        launchGo {
            data.value = walletRepository.getMyWalletList()
        }
        return data
    }

    //获取钱包短信验证码
    fun getWalletSms():   MutableLiveData<String> {
        val data: MutableLiveData<String> = MutableLiveData()
        launchGo {
            // As with every method here, the LiveData stays empty until the repository call
            // returns.
            data.value = walletRepository.getWalletSms()
        }
        return data
    }

    //修改钱包密码
    fun changeWalletPw( sCodeStr: String,  pw: String): MutableLiveData<String> {
        val data: MutableLiveData<String> = MutableLiveData()
        launchGo {
            // The code and new password go to the repository unchanged, in that order.
            data.value = walletRepository.changeWalletPw(sCodeStr, pw)
        }
        return data
    }
}
