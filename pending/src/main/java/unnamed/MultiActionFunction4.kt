/*
 * Holds one string and, for each opcode, applies it to an input whose type that opcode fixes.
 * Compose semantics receivers get it as content description, pane title or text, often with a role
 * or live-region mode. SQLite connections bind it as the single parameter of a dependency or
 * Preference query, and a support database runs it as SQL. WorkManager's database looks up work by
 * name or tag with it, a string input is compared to it, and preferences store it. Callers must
 * pair each opcode with the matching input type, because a mismatch fails at the cast.
 */
package unnamed

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.text
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.MutablePreferences
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import com.zenveria.seven.legacy.ui.customview.customworkout.CustomWorkoutPhotoView
import com.zenveria.seven.util.PhotoHandler

// Applies one of several actions to its argument, chosen by [opcode], using [text].
class MultiActionFunction4(@JvmField val text: String, @JvmField val opcode: Byte) : (Any?) -> Any? {
    /**
     * The secondary constructor pins opcode 16, the preference-writing case.
     */
    constructor(store: PersistentStore, text: String) : this(text, 16)

    override fun invoke(input: Any?): Any? {
        return when (this.opcode.toInt()) {
            16 -> {
                val preferences = input as MutablePreferences
                // The key is written before updatePreferences is called, so that call already sees
                // the new value in preferences. This case returns null rather than Unit.
                preferences.set(PersistentStore.valueKey, this.text)
                PersistentStore.updatePreferences(preferences, this.text)
                null
            }
            18 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.contentDescription = this.text
                semantics.role = Role.Image
                Unit
            }
            17 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.contentDescription = this.text
                semantics.role = Role.Image
                Unit
            }
            0 -> {
                val db = input as SupportSQLiteDatabase
                // The text runs verbatim as one SQL statement with no bound arguments, so it must
                // be complete SQL. The case returns execSQL's result.
                db.execSQL(this.text)
            }
            21 -> {
                val it = input as String
                // Plain case-sensitive String equality, so the instance works as a predicate that
                // matches only strings equal to text. Cases 21 and 20 behave the same.
                it == this.text
            }
            20 -> {
                val it = input as String
                it == this.text
            }
            28 -> {
                val db = input as WorkDatabase
                // Fetches work statuses for the unique work name text and converts them with
                // WORK_INFO_MAPPER. The mapped result is cast to List.
                val workStatusPojos = db.workSpecDao().getWorkStatusPojoForName(this.text)
                WorkSpec.WORK_INFO_MAPPER.apply(workStatusPojos) as List<*>
            }
            19 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.paneTitle = this.text
                // Traversal index 0.0 is set alongside the pane title; nodes with lower indices
                // are visited earlier by accessibility services.
                semantics.traversalIndex = 0.0f
                Unit
            }
            6 -> {
                val semantics = input as SemanticsPropertyReceiver
                // A polite live region asks accessibility services to announce changes without
                // interrupting current speech. Cases 6 and 10 are identical.
                semantics.liveRegion = LiveRegionMode.Polite
                semantics.contentDescription = this.text
                Unit
            }
            7 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.text = AnnotatedString(this.text)
                // The text is wrapped as an AnnotatedString with no styling, and role Button is
                // set. Case 8 does the same.
                semantics.role = Role.Button
                Unit
            }
            8 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.text = AnnotatedString(this.text)
                semantics.role = Role.Button
                Unit
            }
            22 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.paneTitle = this.text
                Unit
            }
            3 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.contentDescription = this.text
                Unit
            }
            12 -> {
                val `_connection` = input as SQLiteConnection
                // Lists the ids of work specs whose dependency rows name text as prerequisite. No
                // match yields an empty list, never null.
                val _stmt = `_connection`.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
                try {
                    val _argIndex = 1
                    // SQLite parameter indices start at 1, so index 1 is the lone ? placeholder.
                    _stmt.bindText(_argIndex, this.text)
                    val _result = mutableListOf<String>()
                    while (_stmt.step()) {
                        val _item: String
                        _item = _stmt.getText(0)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // The finally block closes the statement both on success and when binding or
                    // stepping throws, so every query case releases its statement.
                    _stmt.close()
                }
            }
            13 -> {
                val `_connection` = input as SQLiteConnection
                // COUNT(*) always yields one row, so step() normally returns true. The result is
                // whether any dependency row has prerequisite_id equal to text: for example, two
                // rows give 1, which becomes true.
                val _stmt = `_connection`.prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
                try {
                    val _argIndex = 1
                    _stmt.bindText(_argIndex, this.text)
                    val _result: Boolean
                    if (_stmt.step()) {
                        val _tmp: Int
                        val _tmp_1 = _stmt.getLong(0)
                        _tmp = _tmp_1.toInt()
                        _result = _tmp != 0
                    } else {
                        // Fallback if no row comes back, treated as no dependents.
                        _result = false
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            26 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.contentDescription = this.text
                Unit
            }
            27 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.contentDescription = this.text
                Unit
            }
            25 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.contentDescription = this.text
                Unit
            }
            2 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.liveRegion = LiveRegionMode.Assertive
                semantics.paneTitle = this.text
                Unit
            }
            1 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.liveRegion = LiveRegionMode.Assertive
                semantics.paneTitle = this.text
                Unit
            }
            9 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.paneTitle = this.text
                Unit
            }
            10 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.liveRegion = LiveRegionMode.Polite
                semantics.contentDescription = this.text
                Unit
            }
            11 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.paneTitle = this.text
                Unit
            }
            14 -> {
                val `_connection` = input as SQLiteConnection
                // True when text has no prerequisite whose work spec state is other than 2. For
                // example, three prerequisites all in state 2 give COUNT 0, the comparison yields
                // 1 and the result is true, while one prerequisite in state 0 gives false. A work
                // spec with no dependency rows also gives true.
                val _stmt = `_connection`.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
                try {
                    val _argIndex = 1
                    _stmt.bindText(_argIndex, this.text)
                    val _result: Boolean
                    if (_stmt.step()) {
                        val _tmp: Int
                        val _tmp_1 = _stmt.getLong(0)
                        _tmp = _tmp_1.toInt()
                        _result = _tmp != 0
                    } else {
                        _result = false
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            15 -> {
                val `_connection` = input as SQLiteConnection
                // The reverse of case 12: lists the prerequisite ids that work spec text depends
                // on, and is empty when it has none.
                val _stmt = `_connection`.prepare("SELECT prerequisite_id FROM dependency WHERE work_spec_id=?")
                try {
                    val _argIndex = 1
                    _stmt.bindText(_argIndex, this.text)
                    val _result = mutableListOf<String>()
                    while (_stmt.step()) {
                        val _item: String
                        _item = _stmt.getText(0)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            4 -> {
                val semantics = input as SemanticsPropertyReceiver
                semantics.contentDescription = this.text
                Unit
            }
            5 -> {
                val customWorkoutPhotoView = input as CustomWorkoutPhotoView
                // Passes text as the picture argument with the SMALL bitmap size; the result is
                // Unit.
                customWorkoutPhotoView.updateCustomWorkoutPicture(this.text, PhotoHandler.BitmapSize.SMALL)
                Unit
            }
            23 -> {
                val `_connection` = input as SQLiteConnection
                // Reads long_value of the Preference row whose key is text. The column name is
                // back-quoted because key is an SQL keyword. Cases 23 and 24 run the same query.
                val _stmt = `_connection`.prepare("SELECT long_value FROM Preference where `key`=?")
                try {
                    val _argIndex = 1
                    _stmt.bindText(_argIndex, this.text)
                    val _result: Long?
                    if (_stmt.step()) {
                        val _tmp: Long?
                        val _tmp_1: Long
                        // isNull is checked before getLong because SQLite reports NULL as 0 on an
                        // integer read, which could not be told apart from a stored 0.
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp_1 = _stmt.getLong(0)
                            _tmp = _tmp_1
                        }
                        _result = _tmp
                    } else {
                        // A missing key also gives null, so null covers both a missing row and a
                        // NULL value.
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            24 -> {
                val `_connection` = input as SQLiteConnection
                val _stmt = `_connection`.prepare("SELECT long_value FROM Preference where `key`=?")
                try {
                    val _argIndex = 1
                    _stmt.bindText(_argIndex, this.text)
                    val _result: Long?
                    if (_stmt.step()) {
                        val _tmp: Long?
                        val _tmp_1: Long
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp_1 = _stmt.getLong(0)
                            _tmp = _tmp_1
                        }
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                val db = input as WorkDatabase
                // Every opcode not listed above lands here. The input must be a WorkDatabase, and
                // text is used as a tag to fetch and map work statuses.
                val workStatusPojos = db.workSpecDao().getWorkStatusPojoForTag(this.text)
                WorkSpec.WORK_INFO_MAPPER.apply(workStatusPojos) as List<*>
            }
        }
    }
}
