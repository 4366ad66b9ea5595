/*
 * Walks a file tree lazily, one File per computeNext call, keeping a stack of per-directory nodes
 * seeded from walk.start; the stack size tracks how deep the walk currently is.
 */
package unnamed

import java.io.File
import java.util.ArrayDeque
import kotlin.collections.AbstractIterator
import kotlin.io.FileTreeWalk
import kotlin.io.FileWalkDirection

class FileTreeWalkIterator(private val walk: FileTreeWalk) : AbstractIterator<File>() {
    private val stack: ArrayDeque<FileSource> = ArrayDeque<FileSource>()

    init {
        val rootFile = this.walk.start
        if (rootFile.isDirectory) {
            stack.push(createNode(rootFile)!!)
        } else if (rootFile.isFile) {
            stack.push(FileLeafNode(rootFile))
        } else {
            // Start is neither a directory nor a file, such as a missing path, so the iteration
            // ends empty.
            done()
        }
    }

    fun createNode(file: File): DirectoryWalkNode? {
        return when (this.walk.direction) {
            FileWalkDirection.TOP_DOWN -> TopDownDirectoryNode(this, file)
            FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryNode(this, file)
            else -> {
                UnreachableBranch.fail()
                null
            }
        }
    }

    protected override fun computeNext() {
        var file: File? = null
        while (true) {
            val c = stack.peek()
            if (c == null) {
                file = null
                break
            }
            file = c.nextFile()
            if (file == null) {
                stack.pop()
            } else if (file == c.file || !file.isDirectory || stack.size >= walk.maxDepth) {
                break
            } else {
                stack.push(createNode(file)!!)
            }
        }
        if (file != null) {
            setNext(file)
        } else {
            done()
        }
    }


}
