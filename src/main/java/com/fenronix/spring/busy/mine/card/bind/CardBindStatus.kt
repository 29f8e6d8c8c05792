package com.fenronix.spring.busy.mine.card.bind

class CardBindStatus {
    var flag1 = false
        private set
    var flag2 = false
        private set
    var flag3 = false
        private set
    var flag4 = false
        private set

    /**
     * Codes "1" to "4" each set one flag. Null or other codes are ignored.
     */
    private fun parseCode(code:String?) {
        if (code != null) {
            when(code) {
                "1" -> flag1 = true
                "2" -> flag2 = true
                "3" -> flag3 = true
                "4" -> flag4 = true
            }
        }
    }

    /**
     * Flags only turn on and never reset, so repeated calls accumulate.
     */
    fun applyUserInfo(data: CardBindUserInfoBean) {
        parseCode( data.bind_unique )

        val codes = data.bind_info
        if (codes.size > 0) {
            for (s in codes) {
                parseCode( s )
            }
        }
    }


}
