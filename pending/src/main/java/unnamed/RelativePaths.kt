package unnamed

import java.nio.file.Path
import java.nio.file.Paths

val CURRENT_DIR: Path = Paths.get("")

val PARENT_DIR: Path = Paths.get("..")

object RelativePaths {
    /**
     * Compute the relative path that leads from target to source. Paths to parents and siblings
     * come out with ".." parts (e.g: ../../FooDir).
     *
     * @param source A [Path] representing the path that the relative path will point to.
     * @param target A [Path] representing the base directory from which the relative path will
     * be computed.
     * @return A [Path] representing the relative path from target to source without a trailing
     * separator, or the normalized source when target is the current directory.
     */
    fun relativize(source: Path, target: Path): Path? {
        var source = source
        var target = target
        source = source.normalize()
        target = target.normalize()
        val result: Path = target.relativize(source)
        val resultNameCount: Int =
            java.lang.Math.min(target.getNameCount(), source.getNameCount())
        // Leading ".." parts of target cannot be undone. If target has more of them than source,
        // no path exists, so it fails and returns null. For example, target ../a and source b.
        for (i in 0..<resultNameCount) {
            if (target.getName(i) != PARENT_DIR) {
                break
            }
            if (source.getName(i) != PARENT_DIR) {
                ActivityFallbackHelper.fail("Unable to compute relative path")
                return null
            }
        }

        // With target "" the normalized source is already relative to it, e.g. source a/./b gives
        // a/b.
        val targetIsBasePath = source != target && target == CURRENT_DIR
        if (targetIsBasePath) {
            return source
        }
        // Drops one trailing separator, so callers never get a path ending in one.
        return if (!result.toString().endsWith(result.getFileSystem().getSeparator()))
            result
        else
            result.getFileSystem().getPath(result.toString().dropLast(result.getFileSystem().getSeparator().length))
    }
}
