package unnamed

import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import java.nio.file.StandardCopyOption

import kotlin.io.path.CopyActionContext
import kotlin.io.path.CopyActionResult
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.LinkFollowing
import kotlin.io.path.deleteRecursively
import kotlin.io.path.isDirectory

/**
 * Copy action for recursive copies: mode 0 merges into an existing target directory,
 * any other mode overwrites the target.
 */
@OptIn(ExperimentalPathApi::class)
class CopyFileAction(private val mode: Byte, private val followLinks: Boolean): (CopyActionContext, Path, Path) -> CopyActionResult {

    override fun invoke(copyActionContext: CopyActionContext, source: Path, target: Path): CopyActionResult = copyActionContext.run {
        when (mode) {
            0.toByte() -> {
                copyActionContext.copyToIgnoringExistingDirectory(source, target, followLinks)
            }

            else -> {
                val options = LinkFollowing.toLinkOptions(followLinks)
                // Checked without following links, so a link to a directory is replaced as a file
                // rather than deleted recursively.
                val targetIsDirectory = target.isDirectory(LinkOption.NOFOLLOW_LINKS)
                // A directory that exists on both sides is kept as it is.
                if (!source.isDirectory(*options) || !targetIsDirectory) {

                    // REPLACE_EXISTING fails on a non-empty directory, so it is removed first.
                    if (targetIsDirectory) {
                        target.deleteRecursively()
                    }

                    Files.copy(source, target, *options, StandardCopyOption.REPLACE_EXISTING)
                }
                // Always CONTINUE, so a copied or kept directory still has its children visited.
                CopyActionResult.CONTINUE
            }
        }
    }
}
