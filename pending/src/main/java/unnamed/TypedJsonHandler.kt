/*
 * One class serves several unrelated callback interfaces, and the byte chosen at construction
 * picks the behaviour wherever a method branches on it. readFromJson decodes a crash-report binary
 * image entry for type 0 and passes anything else to CrashlyticsReportJsonTransform.f. The Realm
 * apply runs one per-object migration step for types 16 to 25 and sets the language field for any
 * other type. The report apply, the insets listener and the remaining overrides ignore type. The
 * companion holds static helpers for casts, builder setters and throwing.
 */
package unnamed

import android.adservices.customaudience.CustomAudience
import android.credentials.CreateCredentialException
import android.credentials.CreateCredentialResponse
import android.credentials.GetCredentialException
import android.credentials.GetCredentialResponse
import android.util.Base64
import android.util.JsonReader
import android.view.SurfaceView
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.DebugViewProvider
import com.google.android.datatransport.Transformer
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutImageView
import com.zenveria.seven.util.ext.setPaddings
import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema
import java.nio.charset.Charset
import java.nio.file.LinkOption
import java.time.Instant
import java.util.Locale

class TypedJsonHandler(
    @JvmField val type: Byte,
) : DebugViewProvider,
    Transformer<CrashlyticsReport, ByteArray>,
    RealmObjectSchema.Function,
    CustomWorkoutImageView.HeaderClickEventsListener,
    JsonReadable,
    OnApplyWindowInsetsListener {


    override fun readFromJson(reader: JsonReader): Any? {
        return when (type) {
            // Type 0 reads one JSON object name by name. Unknown names are consumed with skipValue
            // so extra fields don't break parsing, and names that never appear stay unset on the
            // builder.
            0.toByte() -> {
                // Parses a binary image entry of a crash report
                reader.beginObject()
                val builder = CrashlyticsReport.Session.Event.Application.Execution.BinaryImage.builder()
                while (true) {
                    if (!reader.hasNext()) break

                    when (reader.nextName()) {
                        "baseAddress" -> builder.setBaseAddress(reader.nextLong())
                        "size" -> builder.setSize(reader.nextLong())
                        "name" -> builder.setName(reader.nextString())
                        "uuid" -> builder.setUuidFromUtf8Bytes(
                            Base64.decode(
                                reader.nextString(),
                                Base64.NO_WRAP
                            )
                        )

                        else -> reader.skipValue()
                    }
                }

                // endObject must follow the loop so the reader is left past this object for the
                // caller. build then assembles the entry from whatever was set.
                reader.endObject()
                builder.build()
            }

            else -> CrashlyticsReportJsonTransform.f(reader)
        }
    }

    /**
     * Serialises the report to JSON through the sender's shared converter and encodes the text as
     * UTF-8 bytes.
     */
    override fun apply(crashlyticsReport: CrashlyticsReport): ByteArray {
        return DataTransportCrashlyticsReportSender.c
            .reportToJson(crashlyticsReport)
            .toByteArray(Charset.forName("UTF-8"))
    }

    // Realm schema migration step, selected by type
    override fun apply(realmObject: DynamicRealmObject) {
        when (type) {
            16.toByte() -> {
                // For an id of 10000 or more, nameResName is copied into customName before the
                // name and icon fields are overwritten with fixed values. Reversing that order
                // would lose the old name. For example, id 10000 qualifies and 9999 is left
                // unchanged.
                if (realmObject.getInt("id") >= 10000) {
                    realmObject.setString("customName", realmObject.getString("nameResName"))
                    realmObject.setString("nameResName", "workout_custom_name")
                    realmObject.setString("iconResName", "icon_workout_custom")
                    realmObject.setString("iconWhiteResName", "icon_workout_white_custom")
                    realmObject.setString("iconLearnResName", "btn_workout_custom")
                }
            }

            17.toByte() -> {
                // Type 17 leaves rows with unlockedDate 0 alone. Otherwise, and only when a
                // syncable object exists, that object is flagged with a local change and
                // rewardedSeenAt gets the current wall-clock milliseconds.
                if (realmObject.getLong("unlockedDate") == 0L) return
                realmObject.getObject("syncable")?.let {
                    it.setBoolean("hasLocalChange", true)
                    realmObject.setLong("rewardedSeenAt", System.currentTimeMillis())
                }
            }

            18.toByte() -> {
                // Type 18 clamps negative values to 0, so -5 becomes 0, while 0 and positive
                // values are untouched.
                if (realmObject.getInt("caloriesActive") < 0) {
                    realmObject.setInt("caloriesActive", 0)
                }
            }

            19.toByte() -> {
                val heartRateAverage = realmObject.getInt("heartRateAverage")
                // A positive average is copied to the linked workoutSession if there is one. A
                // customWorkoutId that is set while its name is null is cleared.
                if (heartRateAverage > 0) {
                    realmObject.getObject("workoutSession")?.let { wo ->
                        wo.setInt("heartRateAverage", heartRateAverage)
                    }
                }
                if (!realmObject.isNull("customWorkoutId") && realmObject.isNull("customWorkoutName")) {
                    realmObject.setNull("customWorkoutId")
                }
            }

            20.toByte() -> {
                // Type 20 clamps a negative distance to 0 in the same way.
                if (realmObject.getInt("distance") < 0) {
                    realmObject.setInt("distance", 0)
                }
            }

            21.toByte() -> {
                // Type 21 marks ids of 10000 and above with a fixed icon suffix, and leaves lower
                // ids as they are.
                if (realmObject.getInt("id") >= 10000) {
                    realmObject.setString("iconSuffixName", "custom")
                }
            }

            22.toByte() -> {
                // Type 22 leaves planWeek unchanged when planLevel is null. Levels of 3 and up are
                // copied into planWeek, and lower levels give 1, so 5 gives 5 and 2 gives 1.
                if (!realmObject.isNull("planLevel")) {
                    val planLevel = realmObject.getInt("planLevel")
                    if (planLevel >= 3) {
                        realmObject.set("planWeek", planLevel)
                    } else {
                        realmObject.set("planWeek", 1)
                    }
                }
            }

            23.toByte() -> {
                // Type 23 sets the flag unconditionally on every object it runs on.
                realmObject.set("isCustomIconUploaded", true)
            }

            24.toByte() -> {
                // Type 24 adds the raw offset to timestamp with no unit conversion, so 1000 and 60
                // give 1060.
                realmObject.setLong(
                    "timestampLocal",
                    realmObject.getLong("timestamp") + realmObject.getInt("timeZoneOffset")
                )
            }

            25.toByte() -> {
                // Type 25 resets accessDate and accessDateTzo to 0 only when the date is positive
                // and accessType is 4.
                if (realmObject.getLong("accessDate") > 0L && realmObject.getInt("accessType") == 4) {
                    realmObject.setLong("accessDate", 0L)
                    realmObject.setInt("accessDateTzo", 0)
                }
            }

            else -> {
                // Any other type, including 0, stores the device's current default language code,
                // so the result depends on the locale at migration time.
                realmObject.setString("language", Locale.getDefault().language)
            }
        }
    }

    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView? {
        return null
    }

    override fun onWorkoutImagePressed() {
        return
    }

    /**
     * Only the navigation-bar bottom inset is passed to setPaddings. Returning CONSUMED means
     * child views receive no insets from this dispatch.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        view.setPaddings(
            bottom = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        )
        return WindowInsetsCompat.CONSUMED
    }

    companion object {
        @JvmStatic
        fun withActivationTime(
            builder: CustomAudience.Builder,
            activationTime: Instant
        ): CustomAudience.Builder = builder.setActivationTime(activationTime)

        /**
         * Nullable casts pass null through as null. A non-null value of another type throws
         * ClassCastException.
         */
        @JvmStatic
        fun asCreateCredentialException(value: Any?): CreateCredentialException? =
            value as CreateCredentialException?

        @JvmStatic
        fun asCreateCredentialResponse(value: Any?): CreateCredentialResponse? =
            value as CreateCredentialResponse?

        @JvmStatic
        fun asGetCredentialException(value: Any?): GetCredentialException? =
            value as GetCredentialException?

        @JvmStatic
        fun asGetCredentialResponse(value: Any?): GetCredentialResponse? =
            value as GetCredentialResponse?

        @JvmStatic
        fun noFollowLinks(): LinkOption = LinkOption.NOFOLLOW_LINKS

        @JvmStatic
        fun throwIllegalState(value: Any?, message: String) {
            // Always throws. The value and a closing quote are appended directly to the message,
            // so a message of "Bad key '" with value x gives "Bad key 'x'".
            throw IllegalStateException("$message$value'")
        }

        @JvmStatic
        fun withExpirationTime(
            builder: CustomAudience.Builder,
            expirationTime: Instant
        ): CustomAudience.Builder = builder.setExpirationTime(expirationTime)

    }
}
