/*
 * Binds one card entry to a reusable row view for a card list whose layout comes from
 * getLoadingLayoutId. Two constructor flags pick one of three row states: bindMode shows a bind or
 * activate button, showUserInfo (consulted only when bindMode is false) shows holder details and
 * an action label, and otherwise the row shows a disabled button with an unusable notice. Each tap
 * is forwarded to the Callback, and the adapter performs no card action itself.
 */
package com.fenronix.spring.busy.mine.card.list

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.util.ImageLoader
import com.fenronix.library.util.NumberUtils
import com.fenronix.library.util.ValidatorUtils
import com.fenronix.spring.R
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter
import com.fenronix.spring.busy.mine.card.CardItemBean
import com.qmuiteam.qmui.kotlin.onClick

/**
 * bindMode takes priority over showUserInfo, so with bindMode true the showUserInfo value is never
 * read.
 */
class CardListAdapter(list: MutableList<MultiItemEntity>?, private val bindMode: Boolean, private val showUserInfo: Boolean, val callback: Callback)
    : BLoadingMultiItemQuickAdapter<CardItemBean>(list) {
    /**
     * Fixed usage rules, passed to showTips only for non-activation cards when bindMode is false.
     */
    private val tips = "1.请提前至少1-3天线上预约，预约成功方可使用，未预约成功不可用；\n" +
            "2.每月开放新一轮的预约库存，您可根据需要的时段进行预约，每月仅限预约入住1次，按入住次数扣卡；\n" +
            "3.如需取消或改期，请于入住当日前24小时在“卡包”中修改，每月仅享有1次免费取消的机会；\n" +
            "4.如预约成功后未入住、未取消、未更改、未使用，则视为当月违约，当月入住权益自动默认已用，按次数扣卡，次数不予补回及兑现；\n" +
            "5.如当月未预约、未使用则视为逾期失效，当月入住权益自动默认已用，按次数扣卡，次数不予补回及兑现；\n" +
            "6.预约成功并核销使用后，方能预约下个月的入住时段；\n" +
            "7.如直接跳过当月预约下个月的入住时段，则默认当月入住次数已使用，按次数扣卡，次数不予补回及兑现；\n" +
            "8.客房每日大库存保障，但请尽早预约使用，不接受指定日期或因预约不到而退款，如有此条特殊要求请谨慎购买！"

    /**
     * Branches in this order: bindMode, then showUserInfo, then the unusable state; the steps
     * before the first branch run for every row.
     */
    override fun convertItem(helper: BaseViewHolder, item: CardItemBean) {
        val cardTypeView = helper.getView<TextView>(R.id.tvType)
        val tipsView = helper.getView<TextView>(R.id.tvTips)
        val cardIDView = helper.getView<TextView>(R.id.tvCardID)
        val cardNameView = helper.getView<TextView>(R.id.tvCardName)
        val userNameView = helper.getView<TextView>(R.id.tvUserName)
        val idNumberView = helper.getView<TextView>(R.id.tvIDNumber)
        val userFaceView = helper.getView<ImageView>(R.id.ivFace)
        val cardDeathLineView = helper.getView<TextView>(R.id.tvDate)
        val cardHandleView = helper.getView<TextView>(R.id.btnHolder)
        val cardExtraHandleView = helper.getView<TextView>(R.id.btnExtra)
        val cardBindTipsView = helper.getView<TextView>(R.id.tvTips2)
        val cardHandleView2 = helper.getView<TextView>(R.id.btn2)

        // The card background image loads before any branching, so every state shows it.
        ImageLoader.load(mContext, helper.getView<ImageView>(R.id.ivBg), item.card_img)

        // sku_type 8: the card is activated instead of bound
        val isActivate = item.sku_type == 8

        // TextUtils.isEmpty is true for null as well as "", so a missing label hides the type tag.
        if (TextUtils.isEmpty(item.lable)) {
            cardTypeView.visibility = View.GONE
        } else {
            cardTypeView.text = item.lable
            cardTypeView.visibility = View.VISIBLE
        }
        cardIDView.text = item.getCardNo()
        cardNameView.text = item.specs_name
        cardDeathLineView.text = item.getCardDate()
        // Default tips title and listener, set before branching; only the non-bind, non-activation
        // path replaces both with the fixed rules text, so bind rows and sku_type 8 rows keep
        // showing item.explain.
        tipsView.text = "激活须知"
        tipsView.onClick {
            val content = NumberUtils.formatText(item.explain)
            callback.showTips("激活须知", content)
        }
        // Bind state: only the second button and status text are shown, and user details are
        // cleared.
        if (bindMode) {
            cardHandleView.visibility = View.GONE
            cardExtraHandleView.visibility = View.GONE
            cardHandleView2.isEnabled = true
            cardHandleView2.setTextColor(Color.parseColor("#004850"))
            // The button text and the status line below both switch on isActivate, while the tap
            // always goes to onBind.
            cardHandleView2.text = if (isActivate) "立即激活" else "立即绑定"
            cardHandleView2.onClick {
                callback.onBind(item)
            }
            // item clicks do nothing in this mode
            helper.itemView.onClick { }
            cardBindTipsView.text = if (isActivate) "未激活" else "此卡未绑定  绑定后可预约使用"
            cardHandleView2.visibility = View.VISIBLE
            cardBindTipsView.visibility = View.VISIBLE
            userNameView.text = ""
            idNumberView.visibility = View.GONE
            userFaceView.visibility = View.GONE
        } else {
            if (!isActivate) {
                tipsView.text = "使用说明"
                tipsView.onClick {
                    callback.showTips("使用说明", tips)
                }
            }
            // Each detail view is hidden when its field is empty, so a row shows only the fields
            // the card has.
            if (showUserInfo) {
                if (TextUtils.isEmpty(item.user_name)) {
                    userNameView.visibility = View.GONE
                } else {
                    // With a phone the text is the name, a separator and the phone masked by
                    // maskMiddle; with no phone it is the name alone.
                    val text = if (TextUtils.isEmpty(item.phone)) {
                        item.user_name
                    } else {
                        item.user_name + "  |  " + ValidatorUtils.maskMiddle(item.phone)
                    }
                    userNameView.text = text
                    userNameView.visibility = View.VISIBLE
                }

                if (TextUtils.isEmpty(item.id_num)) {
                    idNumberView.visibility = View.GONE
                } else {
                    idNumberView.text = ValidatorUtils.maskMiddle(item.id_num).toString()
                    idNumberView.visibility = View.VISIBLE
                }
                if (TextUtils.isEmpty(item.face_img)) {
                    userFaceView.visibility = View.GONE
                } else {
                    ImageLoader.load(mContext, userFaceView, item.face_img)
                    userFaceView.onClick {
                        // face_img is non-empty here because this branch runs only after the
                        // isEmpty check above.
                        callback.onPreviewFace(userFaceView, item.face_img!!)
                    }
                    userFaceView.visibility = View.VISIBLE
                }

                // Label priority is ban, then activation, then needFinishInfo, then plain use; for
                // example, a banned sku_type 8 card shows the ban label, not the rights label.
                if (item.isBan()) {
                    cardHandleView.text = "已被封卡？"
                    cardExtraHandleView.visibility = View.GONE
                } else {
                    if (isActivate) {
                        cardHandleView.text = "查看权益"
                        cardExtraHandleView.visibility = View.GONE
                    } else {
                        if (item.needFinishInfo()) {
                            cardHandleView.text = "补充信息"
                            cardExtraHandleView.visibility = View.GONE
                        } else {
                            cardHandleView.text = "使用"
                            // The extra rights button can appear only for a card that is not
                            // banned, not sku_type 8 and needs no further info.
                            if (item.hasExtraRights()) {
                                cardExtraHandleView.onClick {
                                    callback.onViewRights(item)
                                }
                                cardExtraHandleView.visibility = View.VISIBLE
                            } else {
                                cardExtraHandleView.visibility = View.GONE
                            }
                        }
                    }
                }

                // A row tap checks only needFinishInfo: incomplete cards go to onBind and all
                // others, including banned ones, go to onUse.
                helper.itemView.onClick {
                    if (item.needFinishInfo()) {
                        callback.onBind(item)
                    } else {
                        callback.onUse(item)
                    }
                }

                // Hides the bind-state controls, which the reused view may still be showing.
                cardHandleView2.visibility = View.GONE
                cardBindTipsView.visibility = View.GONE
                cardHandleView.isEnabled = true
            } else {
                // item clicks do nothing for unusable cards
                helper.itemView.onClick { }
                userNameView.text = ""
                idNumberView.visibility = View.GONE
                userFaceView.visibility = View.GONE
                // The second button is shown greyed and disabled, and the status line names the
                // card's label text, e.g. label text X gives "此卡X  无法使用".
                cardHandleView2.setTextColor(Color.parseColor("#bababa"))
                cardHandleView2.isEnabled = false
                cardBindTipsView.text = "此卡" + item.getLabelText() + "  无法使用"
                cardHandleView.visibility = View.GONE
                cardExtraHandleView.visibility = View.GONE
                cardHandleView2.visibility = View.VISIBLE
                cardBindTipsView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Every row, whatever its state, uses this one layout.
     */
    override fun getLoadingLayoutId(): Int {
        return R.layout.item_card
    }

    /**
     * Implemented by the host; onBind serves both binding or activating a card and completing
     * missing info.
     */
    interface Callback {
        fun onUse(item: CardItemBean)
        fun onViewRights(item: CardItemBean)
        fun onPreviewFace(iv: ImageView, image: String)
        fun showTips(title: String, content: CharSequence)
        fun onBind(item: CardItemBean)
    }
}
