/*
 * Placeholder boxes drawn while books content loads. Each one fills the row width, clips to
 * rounded corners and only then applies shimmerEffect, so the shimmer stays inside the rounded
 * shape. The variants differ only in scope type, height (96 or 100 dp) and corner radius (16 or 20
 * dp).
 */
package com.quaneno.app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun shimmerSmallSkeleton(scope: LazyGridItemScope, i: Int) {
  Box(
    modifier = Modifier.fillMaxWidth().height(96.dp).clip(RoundedCornerShape(16.dp))
      .shimmerEffect()
  )
}

@Composable
fun shimmerListSkeleton(scope: LazyItemScope, i: Int) {
  Box(
    modifier = Modifier.fillMaxWidth().height(100.dp).clip(RoundedCornerShape(20.dp))
      .shimmerEffect()
  )
}

/**
 * Uses the same size and corner radius as shimmerListSkeleton, but is placed inside grid cells.
 */
@Composable
fun shimmerLargeSkeleton(scope: LazyGridItemScope, i: Int) {
  Box(
    modifier = Modifier.fillMaxWidth().height(100.dp).clip(RoundedCornerShape(20.dp))
      .shimmerEffect()
  )
}

@Composable
fun shimmerTextSkeleton(scope: LazyItemScope, i: Int) {
  Box(
    modifier = Modifier.fillMaxWidth().height(96.dp).clip(RoundedCornerShape(16.dp))
      .shimmerEffect()
  )
}
