package com.fenronix.spring.busy.mine.card.bind

class CardBindStatus {
    var needName = false
        private set
    var needIdCard = false
        private set
    var needPhone = false
        private set
    var needFacePhoto = false
        private set

    /**
     * Codes "1" to "4" each set one flag, in the order the screen names them: name, ID card, phone,
     * face photo. Null or other codes are ignored.
     */
    private fun parseCode(code:String?) {
        if (code != null) {
            when(code) {
                "1" -> needName = true
                "2" -> needIdCard = true
                "3" -> needPhone = true
                "4" -> needFacePhoto = true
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
