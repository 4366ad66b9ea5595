/*
 * Closed set of the four singleton page kinds that a carousel's item list is built from.
 */
package com.zenveria.seven.ui.screens.onboarding.carousel

sealed class CarouselItem {
  object CarouselWoman : CarouselItem()
  object CarouselPlans : CarouselItem()
  object CarouselAchievements : CarouselItem()
  object CarouselSocial : CarouselItem()
}
