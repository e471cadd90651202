/*
 * Response body listing provider names as plain strings.
 */
package com.quaneno.app.data

data class AuthProvidersResponse(val providers: List<String>)
