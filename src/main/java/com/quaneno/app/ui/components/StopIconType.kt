/*
 * Defines the two shapes a stop icon can take.
 */
package com.quaneno.app.ui.components

enum class StopIconType { Close, Square }
