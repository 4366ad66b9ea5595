/*
 * Runs when the visit of a path ends during a file walk whose errors go to a copy-error handler.
 * It pops the walk's stack, then either lets the walk continue or hands the error to that handler.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FileWalkErrorCallback implements Function2 {
    public final ArrayList stack;
    public final Function3 onError;
    public final Path root;
    public final Path target;
    public final Path relative;

    public FileWalkErrorCallback(ArrayList stack, Function3 onError, Path root, Path target, Path relative) {
        this.stack = stack;
        this.onError = onError;
        this.root = root;
        this.target = target;
        this.relative = relative;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Path p = (Path) obj;
        IOException exception = (IOException) obj2;
        // The last stack entry is removed before the exception is checked, so it is dropped on
        // both the clean and the error path.
        CollectionUtils.removeLast(this.stack);
        // A null exception means the walk continues. Otherwise the handler gets the error
        // callback, the root, target and relative paths captured at construction, the path and the
        // exception, and whatever FileVisitResult it returns goes back to the walk.
        return exception == null ? FileVisitResult.CONTINUE : FileNameValidator.handleCopyError(this.onError, this.root, this.target, this.relative, p, exception);
    }
}
