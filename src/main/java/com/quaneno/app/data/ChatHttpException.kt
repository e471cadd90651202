/*
 * Failed chat call with status code, zero for stream faults, and body.
 */
package com.quaneno.app.data

class ChatHttpException(val code: Int, val body: String) : Exception("HTTP $code: $body")
