/*
 * Serves two instructor lists, each built by an InstructorsFactory function on first access and
 * reused afterwards.
 */
package com.zenveria.seven.legacy.core.resources.source

import android.content.Context
import com.zenveria.seven.legacy.core.data.source.local.InstructorsLocalDataSource
import com.zenveria.seven.legacy.model.instructor.Instructor
import unnamed.InstructorsFactory

/**
 * Builds each list once, on first use, with the strings of the context at that moment.
 */
@Suppress("UNCHECKED_CAST")
class InstructorsLocalDataSourceImpl(
    @JvmField val context: Context,
) : InstructorsLocalDataSource {

    /**
     * The factory receives this object and an int, 0 here and 1 below; the default lazy mode lets
     * only one thread run the build.
     */
    private val voiceOverInstructorList: List<Instructor> by lazy(InstructorsFactory(this, 0) as () -> List<Instructor>)

    private val customInstructorList: List<Instructor> by lazy(InstructorsFactory(this, 1) as () -> List<Instructor>)

    override fun getVoiceOverInstructors(): List<Instructor> = voiceOverInstructorList

    override fun getCustomInstructors(): List<Instructor> = customInstructorList
}
