package com.quaneno.app.data

// ── Auth ─────────────────────────────────────────────────────
data class LoginRequest(val email: String, val password: String)
