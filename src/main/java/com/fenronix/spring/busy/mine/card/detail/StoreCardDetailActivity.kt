/*
 * Shows one stored-value card. initView reads the card id from the "data" extra and starts the
 * first load. onCountDownFinished fetches the detail and passes it to bindBean, or shows an error
 * on failure. bindBean fills the name and validity, shows the recharge amount only when present,
 * and lists rights records through RightsRecordAdapter. The rights container is hidden unless at
 * least one of those two parts is visible. Navigator.start puts the id into that extra.
 */
package com.fenronix.spring.busy.mine.card.detail

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.spring.R
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.fenronix.spring.base.BaseSwipeBackActivity
import com.fenronix.spring.extend.requestMap
import com.fenronix.spring.extend.startSingleTop
import com.fenronix.spring.network.RequestUtils
import kotlinx.android.synthetic.main.score_card_detail_activity.*

class StoreCardDetailActivity : BaseSwipeBackActivity<BasePresenter<*>>() {

  override fun getLayoutId(): Int = R.layout.score_card_detail_activity

  override fun createPresenter(): Nothing? = null

  private var cardId: String? = null

  override fun initView() {
    mTitleNameView?.text = "储值卡"
    cardId = intent.getStringExtra("data")
    // Runs the same load routine that onCountDownFinished overrides, so the first fetch and any
    // later call share one path.
    onCountDownFinished()
  }

  override fun onCountDownFinished() {
    showLoading()
    RequestUtils.getCardOrderService().getStoreCardDetail(cardId)
        .requestMap(bindUntilDestroyView()) {
          onNext {
            bindBean(this)
            hideLoading()
          }
          onError {
            showError(this)
          }
        }
  }

  private fun bindBean(bean: StoreCardBean) {
    cardNameView.text = bean.specsName
    cardDeathLineView.text = bean.cardDate
    // Set by either the recharge text or the rights list, and it decides whether rightRootView is
    // shown.
    var hasGive = false
    if (TextUtils.isEmpty(bean.rechargePrice)) {
      giveMoneyView.visibility = View.GONE
    } else {
      giveMoneyView.text = "充值" + bean.rechargePrice + "元"
      giveMoneyView.visibility = View.VISIBLE
      hasGive = true
    }

    if (bean.rightsRecord.isNullOrEmpty()) {
      rlv.visibility = View.GONE
    } else {
      rlv.layoutManager = LinearLayoutManager(this)
      // The bean argument is accepted by the adapter but not used by convert.
      rlv.adapter = RightsRecordAdapter(bean, R.layout.storecard_list_item, bean.rightsRecord)
      rlv.visibility = View.VISIBLE
      hasGive = true
    }
    rightRootView.visibility = if (hasGive) View.VISIBLE else View.GONE
  }


  /*权益记录*/
  internal class RightsRecordAdapter(
    bean: StoreCardBean,
    layoutResId: Int,
    data: List<RightsRecord>?
  ) :
      BaseRecyclerAdapter<RightsRecord>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: RightsRecord) {
      helper.getView<TextView>(R.id.infoSkuNameView)
          .text = (helper.getAdapterPosition() + 1).toString() + "." + item.rightName

      // With BRVAH's setGone the spacer is visible only when the condition is true. With 3
      // records, rows 0 and 1 keep it and the last row hides it.
      helper.setGone(R.id.spacingView,
          helper.getAdapterPosition() < data.size - 1)
    }
  }

  companion object Navigator {
    fun start(context: Context?, order_detail_id: String) {
      if (context != null) {
        // A null context silently does nothing, so no screen opens.
        context.startSingleTop({ it.putExtra("data", order_detail_id) }, StoreCardDetailActivity::class.java)
      }
    }
  }
}
