/*
 * Immutable holder for an access token, its type and refresh token.
 */
package com.pelvivel.biz2.bean

data class RefreshTokenBean(
	val access_token: String,
	val token_type: String,
	val refresh_token: String
)
