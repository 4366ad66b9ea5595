/*
 * Names avatar images as the prefix plus a number and ".jpg", and maps such a name back to a
 * drawable ID, falling back to the first image.
 */
package com.zenveria.seven.util

import android.annotation.SuppressLint
import com.zenveria.seven.R
import java.util.Random

const val SEVETAR_PREFIX = "sevetar_"
const val SEVETAR_MAX_NUM = 8
const val RES_TYPE_DRAWABLE = "drawable"

private val sevetarResIds =  intArrayOf(
    R.drawable.sevetar_1,
    R.drawable.sevetar_2,
    R.drawable.sevetar_3,
    R.drawable.sevetar_4,
    R.drawable.sevetar_5,
    R.drawable.sevetar_6,
    R.drawable.sevetar_7,
    R.drawable.sevetar_8,
    R.drawable.sevetar_9
)

/**
 * nextInt(SEVETAR_MAX_NUM) + 1 gives numbers 1 to 8.
 */
fun getRandomSevetar(): String = getSevetarName(number = Random().nextInt(SEVETAR_MAX_NUM) + 1)

fun getSevetarName(number: Int): String = "$SEVETAR_PREFIX$number.jpg"

fun getSevetarsList(): List<String> = (1..SEVETAR_MAX_NUM).map { getSevetarName(number = it) }

@SuppressLint("DiscouragedApi")
fun sevetarDrawableByName(resIdName: String?, resType: String): Int {
    // For example, sevetar_3.jpg yields 3 and array index 2. A number outside 1..8, a name with no
    // number, or a name without ".jpg" gives null, which is logged unless the name itself is null.
    val id = if (resIdName != null && resIdName.endsWith(".jpg")) {
        resIdName.replace(".jpg", "")
            .substringAfter("_")
            .toIntOrNull()
            ?.takeIf { it in 1 until SEVETAR_MAX_NUM + 1 }
            ?.let { sevetarResIds[it-1] }
    } else {
        null
    }
    if (id == null && resIdName != null) {
        ErrorHandler.logNonFatalError("sevetar resource identifier: $resIdName type $resType", "ResourceManager", true)
    }
    return id ?: sevetarResIds[0]
}
