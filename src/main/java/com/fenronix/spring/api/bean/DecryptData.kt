package com.fenronix.spring.api.bean

/**
 * Des: 解密后对象
 */
data class DecryptData(val str: String, val time: Long, val sign: String)
