/*
 * Request body carrying only the code string to redeem.
 */
package com.quaneno.app.data

data class RedeemCodeRequest(val code: String)
