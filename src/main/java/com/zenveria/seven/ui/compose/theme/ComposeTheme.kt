/*
 * Defines the app's fixed light palette, its typography and a root theme composable that applies
 * them. The ColorScheme extension getters ignore their receiver and return constant colors. The
 * top-level gradient lists are read once from those getters. The typography getters are composable
 * and derive from MaterialTheme.typography, so their output depends on the theme enclosing the
 * call. SevenTheme puts a shimmer theme in a composition local, then wraps the content in
 * MaterialTheme with the given scheme and typography.
 */
package com.zenveria.seven.ui.compose.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme

/**
 * None of these getters read the receiver. A scheme passed to SevenTheme therefore has no effect
 * on them, and every ColorScheme returns the same constants.
 */
val ColorScheme.backgroundPrimary: Color get() = Color(0xFFFFFFFF)
val ColorScheme.backgroundSecondary: Color get() = Color(0xFFF4F9FD)
val ColorScheme.backgroundTertiary: Color get() = Color(0xFFEAF5FF)
/**
 * Alpha 0x3D is 61/255, about 24% opacity over the same RGB as textLightPrimary.
 */
val ColorScheme.backgroundQuaternary: Color get() = Color(0x3D1C1B1F)
val ColorScheme.textLightPrimary: Color get() = Color(0xFF1C1B1F)
/**
 * Alpha 0xA3 is 163/255, about 0.64. That matches the onSurfaceVariant alpha in sevenColorScheme,
 * and the tertiary alpha 0x7A is about 0.48.
 */
val ColorScheme.textLightSecondary: Color get() = Color(0xA31C1B1F)
val ColorScheme.textLightTertiary: Color get() = Color(0x7A1C1B1F)
/**
 * The dark variants are white at falling opacities (0xA3 about 64%, 0x75 about 46%), for text
 * drawn on dark or gradient backgrounds.
 */
val ColorScheme.textDarkPrimary: Color get() = Color(0xFFFFFFFF)
val ColorScheme.textDarkSecondary: Color get() = Color(0xA3FFFFFF)
val ColorScheme.textDarkTertiary: Color get() = Color(0x75FFFFFF)

/** Disabled state color */
val ColorScheme.disabled: Color get() = Color(0xFFF5F9FD)

/** Text color on disabled surfaces */
val ColorScheme.onDisabled: Color get() = Color(0xFF646464)

/** Live gradient colors (cyan to blue) */
val ColorScheme.liveGradientStart: Color get() = Color(0xFF00CCFF)
/**
 * Read once into liveGradientColors below, paired with liveGradientStart.
 */
val ColorScheme.liveGradientEnd: Color get() = Color(0xFF0F9AFF)

/** Plan gradient colors */
val ColorScheme.planGradientLight: Color get() = Color(0xFF00BDFF)
/**
 * Runs from a light cyan to a dark violet-blue.
 */
val ColorScheme.planGradientDark: Color get() = Color(0xFF332EFF)

/** Secondary surface color */
val ColorScheme.surfaceSecondary: Color get() = Color(0xFFF5F9FD)

/** Color for destructive actions */
val ColorScheme.destructiveAction: Color get() = Color(0xFFFF3B00)

/**
 * A fixed black, independent of the scheme's onSurface even though sevenColorScheme also sets
 * onSurface to black.
 */
val ColorScheme.onSurfaceSecondary: Color get() = Color.Black

/** Surface levels */
val ColorScheme.surface0: Color get() = Color(0xFFFFFFFF)
/**
 * Levels 1 to 5 get steadily more saturated blue, starting from plain white at level 0.
 */
val ColorScheme.surface1: Color get() = Color(0xFFF9FCFF)
val ColorScheme.surface2: Color get() = Color(0xFFF5FAFF)
val ColorScheme.surface3: Color get() = Color(0xFFEBF5FF)
val ColorScheme.surface4: Color get() = Color(0xFFE0F0FF)
val ColorScheme.surface5: Color get() = Color(0xFFD6EBFF)
/**
 * Alpha 0x00 makes this level fully transparent despite its blue RGB.
 */
val ColorScheme.surface6: Color get() = Color(0x00F5FAFF)

/** Skeleton shimmer color */
val ColorScheme.shimmerColor: Color get() = Color(0xFFF5FAFF)

/**
 * lightColorScheme fills every role not listed here with Material's light defaults. All five
 * surfaceContainer levels share one color, so containers of any elevation look the same.
 */
val sevenColorScheme = lightColorScheme(
    primary = Color(0xFF007CFF),
    onPrimary = Color(0xFFFFFFFF),
    primaryContainer = Color(0xFF007CFF),
    onPrimaryContainer = Color(0xFFFFFFFF),
    secondary = Color(0xA3007FFF),
    onSecondary = Color(0xA3FFFFFF),
    secondaryContainer = Color(0xFFF5FAFF),
    onSecondaryContainer = Color.Black,
    tertiary = Color(0x1A007FFF),
    onTertiary = Color(0x75FFFFFF),
    background = Color.White,
    surface = Color.White,
    onSurface = Color.Black,
    inverseOnSurface = Color.White,
    onSurfaceVariant = Color(0xFF1C1B1F).copy(alpha = 0.64f),
    surfaceContainer = Color(0xFFF5FAFF),
    surfaceContainerHigh = Color(0xFFF5FAFF),
    surfaceContainerHighest = Color(0xFFF5FAFF),
    surfaceContainerLow = Color(0xFFF5FAFF),
    surfaceContainerLowest = Color(0xFFF5FAFF),
)


/** Arena gradient colors */
val ColorScheme.arenaGradientStart: Color
    get() = Color(0xFFFFAE10)

/**
 * Read once into arenaGradientColors, paired with arenaGradientStart.
 */
val ColorScheme.arenaGradientEnd: Color
    get() = Color(0xFFFF7F15)

/**
 * Top-level properties initialize in declaration order, so sevenColorScheme above is already set
 * when this list is built. The list never changes afterwards.
 */
val arenaGradientColors: List<Color> = listOf(
    sevenColorScheme.arenaGradientStart,
    sevenColorScheme.arenaGradientEnd
)

/** Live gradient colors (cyan to blue) */
val liveGradientColors: List<Color> = listOf(
    sevenColorScheme.liveGradientStart,
    sevenColorScheme.liveGradientEnd
)


/**
 * This builds a new Typography on every read and only overrides letter spacing on top of
 * sevenTypographyM3.
 */
val sevenTypography: Typography
    /**
     * Because the getter is composable, it can only be read inside a composition.
     */
    @Composable
    get() {
        // Each sevenTypographyM3 access reruns that getter against the current
        // MaterialTheme.typography. Every letter spacing here is absolute, so whatever tracking
        // the enclosing theme had is discarded. For example, displaySmall ends up 36.sp, Bold,
        // with 1.4.sp tracking.
        return Typography(
            displayLarge = sevenTypographyM3.displayLarge.copy(letterSpacing = (-0.1).sp),
            displayMedium = sevenTypographyM3.displayMedium.copy(letterSpacing = (-0.2).sp),
            displaySmall = sevenTypographyM3.displaySmall.copy(letterSpacing = 1.4.sp),
            headlineLarge = sevenTypographyM3.headlineLarge,
            headlineMedium = sevenTypographyM3.headlineMedium,
            headlineSmall = sevenTypographyM3.headlineSmall.copy(letterSpacing = 0.3.sp),
            titleLarge = sevenTypographyM3.titleLarge.copy(  letterSpacing = 0.5.sp),
            titleMedium = sevenTypographyM3.titleMedium.copy(  letterSpacing = 0.5.sp),
            titleSmall = sevenTypographyM3.titleSmall.copy(  letterSpacing = 0.4.sp),
            bodyLarge =  sevenTypographyM3.bodyLarge.copy( letterSpacing = 1.sp),
            bodyMedium = sevenTypographyM3.bodyMedium.copy( letterSpacing = 0.5.sp),
            bodySmall = sevenTypographyM3.bodySmall.copy( letterSpacing = 0.6.sp),
            labelLarge = sevenTypographyM3.labelLarge.copy(letterSpacing = 0.4.sp),
            labelMedium = sevenTypographyM3.labelMedium.copy(letterSpacing = 0.7.sp),
            labelSmall = sevenTypographyM3.labelSmall.copy(letterSpacing = 0.7.sp)
        )
    }

/**
 * Material 3 typography with adjusted sizes, weights and line heights.
 */
val sevenTypographyM3: Typography
    @Composable
    get() {
        // All overrides are absolute values, so deriving again inside a theme that already uses
        // this typography yields the same styles. For example, displayLarge is always 62.sp on a
        // 70.sp line. Font family and unlisted attributes still come from the enclosing theme.
        return Typography(
            displayLarge = MaterialTheme.typography.displayLarge.copy(fontSize = 62.sp,lineHeight = 70.sp),
            displayMedium = MaterialTheme.typography.displayMedium.copy(fontSize = 49.sp, lineHeight = 58.sp),
            displaySmall = MaterialTheme.typography.displaySmall.copy(fontSize = 36.sp, fontWeight = FontWeight.Bold),
            headlineLarge = MaterialTheme.typography.headlineLarge,
            headlineMedium = MaterialTheme.typography.headlineMedium,
            headlineSmall = MaterialTheme.typography.headlineSmall,
            titleLarge = MaterialTheme.typography.titleLarge,
            titleMedium = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium),
            titleSmall = MaterialTheme.typography.titleSmall.copy(
                fontWeight = FontWeight.Medium,
                fontSize = 15.sp,
                lineHeight = 22.sp
            ),
            bodyLarge = MaterialTheme.typography.bodyLarge,
            bodyMedium = MaterialTheme.typography.bodyMedium,
            bodySmall = MaterialTheme.typography.bodySmall.copy(fontSize = 13.sp),
            labelLarge = MaterialTheme.typography.labelLarge,
            labelMedium = MaterialTheme.typography.labelMedium.copy(fontSize = 13.sp),
            labelSmall = MaterialTheme.typography.labelSmall.copy(fontSize = 12.sp)
        )
    }

/**
 * This ignores the receiver and derives from sevenTypographyM3.
 */
val Typography.feedItemNote: TextStyle
    /**
     * Zero letter spacing replaces bodyMedium's tracking. Family and weight still come from
     * sevenTypographyM3.bodyMedium.
     */
    @Composable
    get() = sevenTypographyM3.bodyMedium.copy(
        fontSize = 15.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.sp
    )

/**
 * W500 is the same weight as the Medium that sevenTypographyM3 already gives titleMedium.
 */
val Typography.badgeTitle: TextStyle
    @Composable
    get() = sevenTypographyM3.titleMedium.copy(
        fontSize = 16.sp,
        lineHeight = 25.sp,
        letterSpacing = 0.15.sp,
        fontWeight = FontWeight.W500
    )

val Typography.badgeBody: TextStyle
    @Composable
    get() = sevenTypographyM3.bodyMedium.copy(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.25.sp
    )

/**
 * Reads MaterialTheme.typography, not the receiver. Inside SevenTheme with default typography this
 * gives 36.sp Bold, because sevenTypographyM3 already sets those values.
 */
val Typography.rootTabTitle: TextStyle
    @Composable
    get() = MaterialTheme.typography.displaySmall.copy(fontWeight = FontWeight.Bold)

val Typography.planSettingsSectionTitle: TextStyle
    @Composable
    get() = MaterialTheme.typography.titleLarge.copy(
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium
    )

/**
 * Based on the enclosing theme's titleSmall, so inside SevenTheme the 15.sp set by
 * sevenTypographyM3 is overridden back to 14.sp.
 */
val Typography.duelProfileName: TextStyle
    @Composable
    get() = MaterialTheme.typography.titleSmall.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.1.sp
    )

/**
 * The default typography argument is evaluated in the caller's composition, before this
 * MaterialTheme exists. It is therefore derived from any outer theme, or from Material's defaults.
 */
@Composable
fun SevenTheme(
    scheme: ColorScheme = sevenColorScheme,
    typography: Typography = sevenTypographyM3,
    content: @Composable () -> Unit
) {
    // Under SrcIn the shader draws only where the shimmering content has pixels. The
    // quarter-opacity middle stop gives the moving highlight.
    val shimmerTheme = defaultShimmerTheme.copy(
        blendMode = BlendMode.SrcIn,
        shaderColors = listOf(
            Color(0xFFF5FAFF),
            Color(0xFFF5FAFF).copy(alpha = 0.25f),
            Color(0xFFF5FAFF),
        ),
    )
    // The provider is outside MaterialTheme so that shimmer modifiers anywhere in content read
    // this theme instead of the library default.
    CompositionLocalProvider(LocalShimmerTheme provides shimmerTheme) {
        MaterialTheme(
            colorScheme = scheme,
            typography = typography,
            content = content
        )
    }
}
