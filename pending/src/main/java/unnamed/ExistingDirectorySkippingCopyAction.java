/*
 * Acts as a copy action for Kotlin path copying: each source path is copied to its target with
 * Files.copy, except that a directory meeting an existing directory is left as it is, and the walk
 * is always told to continue.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.Arrays;

import kotlin.io.path.CopyActionContext;
import kotlin.io.path.CopyActionResult;
import kotlin.io.path.LinkFollowing;

public final class ExistingDirectorySkippingCopyAction implements CopyActionContext {
    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final ExistingDirectorySkippingCopyAction instance = new ExistingDirectorySkippingCopyAction();

    // Copies unless the source is a directory and the target already is one too
    @Override
    public final CopyActionResult copyToIgnoringExistingDirectory(Path from, Path to, boolean followLinks) throws IOException {
        LinkOption[] linkOptions = LinkFollowing.INSTANCE.toLinkOptions(followLinks);
        if (!Files.isDirectory(from, (LinkOption[]) Arrays.copyOf(linkOptions, linkOptions.length)) || !Files.isDirectory(to, TypedJsonHandler.noFollowLinks())) {
            // No REPLACE_EXISTING option is passed, so Files.copy throws
            // FileAlreadyExistsException whenever the target already exists and this branch is
            // taken.
            Files.copy(from, to, (CopyOption[]) Arrays.copyOf(linkOptions, linkOptions.length));
        }
        return CopyActionResult.CONTINUE;
    }
}
