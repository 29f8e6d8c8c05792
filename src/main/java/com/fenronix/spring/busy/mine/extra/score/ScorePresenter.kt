/*
 * Loads an order's evaluation questionnaire, turns it into per-group row lists for the screen, and
 * submits or tallies the user's answers. loadData fetches on an io thread, unwraps the response
 * with ResultFunc, runs DataMapper on io to build a DataBean, and hands the result to the view on
 * the main thread. DataMapper restores a locally saved draft from the "gold_issue_answer"
 * preference only when the response carries no use_awards, and it clears that draft otherwise.
 * submitAnswers sums the type 1 answers into a score and, when isSubmit is true, posts every
 * selected answer before reporting the score to the view.
 */
package com.fenronix.spring.busy.mine.extra.score

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.base.BApplication
import com.fenronix.library.bean.BaseBean
import com.fenronix.library.http.ApiException
import com.fenronix.library.http.JsonRequestBody
import com.fenronix.library.http.func.ResultFunc
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.GsonUtils
import com.fenronix.library.util.NumberUtils
import com.fenronix.library.util.SpUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.TitleEntry
import com.fenronix.spring.busy.mine.extra.score.data.DataBean
import com.fenronix.spring.busy.mine.extra.score.data.EmptyBean
import com.fenronix.spring.busy.mine.extra.score.data.IssueBean
import com.fenronix.spring.busy.mine.extra.score.data.IssueEditBean
import com.fenronix.spring.busy.mine.extra.score.data.NextBean
import com.fenronix.spring.busy.mine.extra.score.data.OriginDataBean
import com.fenronix.spring.busy.mine.extra.score.data.SubDataBean
import com.fenronix.spring.busy.mine.extra.score.data.UserAnswerBean
import com.fenronix.spring.busy.mine.extra.score.data.UserSelectDataBean
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class ScorePresenter(private val id: String) : ScoreBasePresenter() {

    /**
     * Selections are nested maps, so every inner map under every outer key is visited. For
     * example, type 1 answers with content "3" and "2" plus a text answer give a score of 5, while
     * the text answer only goes into the posted list.
     */
    fun submitAnswers(isSubmit: Boolean, userName: String, prizeId: String?, userSelectData: UserSelectDataBean) {
        val selected = userSelectData.getSelected()
        var score = 0
        var answers : ArrayList<UserAnswerBean>? = null
        if (selected != null && selected.size > 0) {
            for (pKey in selected.keys) {
                val map = selected[pKey]
                if (map != null && map.size > 0) {
                    for (sKey in map.keys) {
                        map[sKey]!!.let { item ->
                            if (item.type == 1) score += NumberUtils.toInt(item.content)
                            if (isSubmit) {
                                // The list is created only when the first answer is seen while
                                // submitting, so with no selections it is still null when
                                // serialised.
                                if (answers == null) answers = ArrayList<UserAnswerBean>()
                                answers!!.add(item)
                            }
                        }
                    }
                }
            }
        }
        if (isSubmit) {
            val answerJson = GsonUtils.toJson(answers)
            val builder = JsonRequestBody.Builder()
            // The answers are sent as a single JSON string under answer, alongside the order id
            // this presenter was built with, the user name and prizeId.
            builder.put("order_id", id)
            builder.put("name", userName)
            builder.put("awards_ids", prizeId)
            builder.put("answer", answerJson)
            val requestBody = builder.build()
            val request = RequestUtils.applyTransformer(RequestUtils.getApi().submitGoldEvaluate(requestBody), bindToLifecycle())
            request.subscribe(object : BaseObserver<BaseBean>() {
                override fun showError(throwable: ApiException) {
                    super.showError(throwable)
                    hideLoading()
                }

                override fun onNext(bean: BaseBean) {
                    // isSubmit is always true on this path. A response that is not successful
                    // shows its msg instead, and loading is hidden on success, failure and error
                    // alike.
                    if (bean.isSuccess) {
                        view?.onScoreSubmitted(isSubmit, score)
                    } else ToastUtils.show(bean.msg)
                    hideLoading()
                }

            })
        } else {
            // Without submitting, no request is made, and the score from the saved selections is
            // reported at once.
            view?.onScoreSubmitted(false, score)
            hideLoading()
        }
    }

    fun loadData() {
        showLoading()
        // DataMapper reads preferences and builds the row lists, so observeOn(io) keeps that work
        // off the main thread. The second observeOn moves only the finished DataBean to the main
        // thread for the view.
        RequestUtils.getApi()
            .getGoldEvaluate(id)
            .map(ResultFunc())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map(DataMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilDestroyView())
            .subscribe(object : BaseObserver<DataBean>() {
                override fun showError(throwable: ApiException) {
                    super.showError(throwable)
                    view?.showError(throwable)
                }

                override fun onNext(t: DataBean) {
                    view?.showScoreData(t)
                    hideLoading()
                }
            })
    }

    private object DataMapper : Function<OriginDataBean, DataBean> {


        override fun apply(originData: OriginDataBean): DataBean {
            val question = originData.question
            var view2Bottom = false
            val subs = ArrayList<SubDataBean>()
            val userSelect: UserSelectDataBean?
            val prizes = originData.use_awards
            // A response that already names use_awards wins: the saved draft is wiped and nothing
            // is restored. Otherwise the draft supplies answers and prizes, falling back to the
            // server's awards when it has no prizes, and view2Bottom is set.
            if (prizes != null && prizes.size > 0) {
                SpUtils.putString("gold_issue_answer", "")
                userSelect = null
            } else {
                userSelect = GsonUtils.fromJson(SpUtils.getString("gold_issue_answer"), UserSelectDataBean::class.java)
                val savedPrizes = userSelect?.getPrizes()
                if (savedPrizes != null) originData.use_awards = savedPrizes else originData.use_awards = originData.awards
                // view2Bottom is true only when local answers are being restored, and only then is
                // firstInvalid tracked.
                view2Bottom = true
            }

            // 第一个存在未作答题目的分组下标
            var firstInvalid = -1
            // scoreTotal sums the scores of answered isSingleChoice questions, scoreCount counts
            // those answered, and count counts all of them whether answered or not. For example,
            // four such questions with two scored 3 and 2 give 5, 2 and 4.
            var scoreTotal = 0
            var count = 0
            var scoreCount = 0
            // Each entry in a group's son list is either a sub-section, which adds a title row
            // followed by its own questions, or a question placed directly under the group. Both
            // paths build the question rows the same way.
            if (question != null && question.size > 0) {
                for (i in 0 until question.size) {
                    val groupBean = question[i]
                    val son = groupBean.son
                    val items = ArrayList<MultiItemEntity>()
                    if (son != null && son.size > 0) {
                        for (k in 0 until son.size) {
                            val sItem = son[k]
                            val sSon = sItem.son
                            if (sSon != null && sSon.size > 0) {
                                val sTitle = sItem.title
                                // 创建子评价标题
                                items.add(TitleEntry(sTitle))

                                // 题目内容
                                for (j in 0 until sSon.size) {
                                    val mItem = sSon[j]
                                    // A saved draft only fills a question whose content is empty,
                                    // looked up by group id and question id, so content from the
                                    // server is kept.
                                    if (TextUtils.isEmpty(mItem.content)) {
                                        val save = userSelect?.getContent(groupBean.id, mItem.id)
                                        if (save != null) mItem.content = save
                                    }
                                    items.add(if (mItem.isSingleChoice()) {
                                        // Example: with a draft loaded and the first unanswered
                                        // question in group 2, firstInvalid becomes 2, and later
                                        // groups cannot change it. Without a draft it stays -1.
                                        if (mItem.getScore() > -1) {
                                            scoreTotal += mItem.getScore()
                                            scoreCount++
                                        } else if (firstInvalid < 0 && view2Bottom) {
                                            firstInvalid = i
                                        }
                                        count++
                                        IssueBean(mItem.id, mItem.getScore(), mItem.type, mItem.title)
                                    } else {
                                        // A text question never changes the counters; it only
                                        // marks its group as unanswered when its content is empty.
                                        if (TextUtils.isEmpty(mItem.content) && firstInvalid < 0 && view2Bottom) {
                                            firstInvalid = i
                                        }
                                        IssueEditBean(mItem.id, mItem.title, mItem.content)
                                    })
                                }
                            } else {
                                // A question placed directly under its group gets the same draft
                                // fill and counting as one in a sub-section, but without a title
                                // row.
                                if (TextUtils.isEmpty(sItem.content)) {
                                    val save = userSelect?.getContent(groupBean.id, sItem.id)
                                    if (save != null) sItem.content = save
                                }
                                items.add(if (sItem.isSingleChoice()) {
                                    if (sItem.getScore() > -1) {
                                        scoreTotal += sItem.getScore()
                                        scoreCount++
                                    } else if (firstInvalid < 0 && view2Bottom) {
                                        firstInvalid = i
                                    }
                                    count++
                                    IssueBean(sItem.id, sItem.getScore(), sItem.type, sItem.title)
                                } else {
                                    if (TextUtils.isEmpty(sItem.content) && firstInvalid < 0 && view2Bottom) {
                                        firstInvalid = i
                                    }
                                    IssueEditBean(sItem.id, sItem.title, sItem.content)
                                })
                            }
                        }
                    }

                    // 创建分割线
                    items.add(EmptyBean(DensityUtils.dp2px(25.0f).toInt(), -1))

                    // 创建分割线
                    val resources = BApplication.getInstance().resources
                    items.add(EmptyBean(DensityUtils.dp2px(25.0f).toInt(), resources.getColor(R.color.background)))

                    // 创建按钮
                    items.add(NextBean())

                    // Every group's rows end with two 25dp spacers, the second in the background
                    // color, followed by a NextBean, which the adapter's setEditable may later
                    // remove.
                    subs.add(SubDataBean(groupBean.id, groupBean.title, items, view2Bottom))
                }
            }

            // With no unanswered group, firstInvalid of -1 is passed as 0, so the first group is
            // used.
            return DataBean(originData, userSelect ?: UserSelectDataBean(), subs, if (firstInvalid == -1) 0 else firstInvalid, scoreTotal, scoreCount, count, view2Bottom)
        }
    }
}
