/*
 * ReentrantLock whose every acquisition path calls the factory's a(this) before trying and the
 * static b(this) afterwards, and whose unlock calls b(this) after releasing. The policy is fixed
 * at construction and exposed through getPolicy, and fairness goes straight to ReentrantLock.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.CycleDetectingLockFactory;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/** Cycle-detecting lock based on {@link java.util.concurrent.locks.ReentrantLock}. */
public final class CycleDetectingReentrantLock extends ReentrantLock implements CycleAwareLock
{
    public final CycleDetectingLockFactory lockFactory;
    public final com.google.common.util.concurrent.q0 policy;

    public CycleDetectingReentrantLock(CycleDetectingLockFactory lockFactory, com.google.common.util.concurrent.q0 policy, boolean fair)
    {
        super(fair);
        this.lockFactory = lockFactory;
        // A null policy throws NullPointerException here; lockFactory is not checked.
        this.policy = Preconditions.checkNotNull(policy);
    }

    @Override
    public final com.google.common.util.concurrent.q0 getPolicy()
    {
        return policy;
    }

    @Override
    public final boolean isHeldByThisThread()
    {
        return isHeldByCurrentThread();
    }

    @Override
    public final void lock()
    {
        // a runs before every attempt, even when this thread already holds the lock.
        lockFactory.a(this);

        try
        {
            super.lock();
        }
        finally
        {
            // Because this is in finally, b runs whether lock returns or throws.
            CycleDetectingLockFactory.b(this);
        }
    }

    @Override
    public final void lockInterruptibly() throws InterruptedException
    {
        lockFactory.a(this);

        try
        {
            super.lockInterruptibly();
        }
        finally
        {
            // This also runs when the wait is interrupted.
            CycleDetectingLockFactory.b(this);
        }
    }

    @Override
    public final boolean tryLock()
    {
        lockFactory.a(this);

        try
        {
            return super.tryLock();
        }
        finally
        {
            // This runs whether or not tryLock obtained the lock.
            CycleDetectingLockFactory.b(this);
        }
    }

    @Override
    public final boolean tryLock(long timeout, TimeUnit unit) throws InterruptedException
    {
        lockFactory.a(this);

        try
        {
            return super.tryLock(timeout, unit);
        }
        finally
        {
            CycleDetectingLockFactory.b(this);
        }
    }

    @Override
    public final void unlock()
    {
        try
        {
            // super.unlock throws IllegalMonitorStateException when this thread does not hold the
            // lock, and b still runs.
            super.unlock();
        }
        finally
        {
            CycleDetectingLockFactory.b(this);
        }
    }
}
