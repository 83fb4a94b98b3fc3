/*
 * Dialog fragment for one ticket. newInstance stores the ticket in the arguments as a
 * Serializable. onCreateView reads it back and draws its QR code, the holder's name and whether it
 * has been checked.
 */
package app.talnetec.com.talnetec.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.order.bean.OrderProductTicketResponses

import com.king.zxing.util.CodeUtils

/**
 * Shows a ticket's QR code to scan at the entrance, with its holder and whether it was checked
 * (qrCodeStatus 1: not yet).
 */
class ZXingDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_zxing, container, false)
        // Arguments survive recreation of the fragment, so the ticket is read from them; a dialog
        // created without newInstance throws here.
        val ticket = requireArguments().getSerializable("ticket") as OrderProductTicketResponses
        // The QR bitmap is built at 600 px from the ticket's qrCode string.
        view.findViewById<ImageView>(R.id.iv_zxing_code).setImageBitmap(CodeUtils.createQRCode(ticket.qrCode, 600, null))
        view.findViewById<TextView>(R.id.tv_zxing_name).text = ticket.userName
        // Any status other than 1 shows as checked.
        view.findViewById<TextView>(R.id.tv_zxing_status).text = if (ticket.qrCodeStatus == 1) "未验单" else "已验单"
        return view
    }

    companion object {
        fun newInstance(ticket: OrderProductTicketResponses) = ZXingDialog().apply {
            arguments = Bundle().apply { putSerializable("ticket", ticket) }
        }
    }
}
