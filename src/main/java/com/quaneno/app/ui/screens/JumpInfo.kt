/*
 * Pairs a visibility flag for a jump control with a distance from the bottom.
 */
package com.quaneno.app.ui.screens

data class JumpInfo(val show: Boolean, val distanceFromBottom: Int)
