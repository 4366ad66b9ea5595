package unnamed;

import java.util.concurrent.Executor;

/** Linked-list node pairing a runnable with the executor it should run on. */
public final class ExecutorNode {
    public static final ExecutorNode EMPTY_NODE = new ExecutorNode(null, null);
    public final Executor executor;
    /**
     * This is the only field that changes after construction; runnable and executor are final.
     */
    public ExecutorNode next;
    public final Runnable runnable;

    public ExecutorNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
