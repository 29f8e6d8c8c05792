/*
 * Collects what the user picked for a request: the chosen prizes, and answers grouped first by
 * groupId and then by answer id. Both getters return the live collections, so any change a caller
 * makes alters this state.
 */
package com.fenronix.spring.busy.mine.extra.score.data

/**
 * 请求接口应该传的参数
 */
class UserSelectDataBean {
    //奖品列表
    private val prizesList = ArrayList<PrizeBean>()

    //问题列表
    private val hashMap  = HashMap<String,HashMap<String,UserAnswerBean>>()


    fun getPrizes() : ArrayList<PrizeBean>{
        return prizesList
    }


    fun getSelected() : HashMap<String,HashMap<String,UserAnswerBean>>{
        return hashMap
    }


    /**
     * 查询内容，没有则为空
     */
    fun getContent(groupId:String,id:String) : String?{
        // Returns null when either the group or the answer id is absent.
        return hashMap[groupId]?.get(id)?.content
    }

    /**
     * 设置奖品滴
     */
    fun replacePrizes(list:ArrayList<PrizeBean>){
        prizesList.clear()
        if (list.size > 0) {
            for (prizeBean in list) {
                // Only prizes flagged as chosen are kept, and the previous selection is always
                // cleared first.
                if (prizeBean.choice) {
                    prizesList.add(prizeBean)
                }
            }
        }

    }



    /**
     * 改变内容
     */
    fun setContents(groupId:String,list:ArrayList<UserAnswerBean>?){
        // A group's answers are replaced as a whole. A null or empty list leaves the group as an
        // empty map rather than removing it.
        var new = hashMap[groupId]
        if(new == null){
            new = HashMap()
            hashMap[groupId] = new
        }else{
            new.clear()
        }
        if(list != null && list.size > 0){
            for (userAnswerBean in list) {
                // Answers are keyed by id, so duplicates collapse: a list with ids a, a keeps only
                // the second one.
                new[userAnswerBean.id] = userAnswerBean
            }
        }
    }
}
