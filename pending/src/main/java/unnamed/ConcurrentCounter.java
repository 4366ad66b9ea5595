/*
 * Keeps a long total that many threads can add to with little contention. An add first tries a
 * compare-and-swap on the shared base; on failure, each thread's own probe hash steers it to one
 * cell of a table that grows after repeated collisions. Reading sums the base and every cell, and
 * serialization flattens the total into base alone.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class ConcurrentCounter extends Striped64 implements Serializable, LongAccumulator {
	
	private static final long serialVersionUID = 7249069246863182397L;
	
    private void readObject(ObjectInputStream s)
        throws IOException, ClassNotFoundException {

        s.defaultReadObject();
        // The cell table and its lock flag are not restored; the whole written sum becomes base,
        // so a deserialized counter starts uncontended.
        cellsBusy = 0;
        cells = null;
        base = s.readLong();
    }
	
    private void writeObject(ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
        s.writeLong(sum());
    }

    // Increments the counter by one.
    @Override
    public void reset() {
        add(1L);
    }
	@Override
	public void add(long x) {
		Cell[] cs = cells;
		// With no table yet, one CAS on base is the fast path; only if it fails does the thread go
		// on to the cells.
		if (cs == null) {
			long b = base;
			if (UNSAFE.compareAndSwapLong(this, baseOffset, b, b + x)) {
				return;
			}
		}
		ThreadLocal threadHash = threadHashCode;
		int[] hc = (int[]) threadHash.get();
		boolean wasUncontended;
		if (hc != null && cs != null) {
			int n = cs.length;
			if (n >= 1) {
				// The table length is always a power of two (2, then doubled), so masking by n - 1
				// gives a valid index; n = 4 and hash 13 pick slot 1.
				Cell c = cs[n - 1 & hc[0]];
				if (c != null) {
					long v = c.value;
					wasUncontended = Cell.UNSAFE.compareAndSwapLong(c, Cell.valueOffset, v, v + x);
					if (wasUncontended) {
						return;
					}
				} else {
					wasUncontended = true;
				}
			} else {
				wasUncontended = true;
			}
		} else {
			wasUncontended = true;
		}
		int h;
		if (hc == null) {
			hc = new int[1];
			threadHash.set(hc);
			h = rng.nextInt();
			// Zero is replaced because the xorshift rehash below maps 0 to 0, and the probe would
			// never move.
			if (h == 0) {
				h = 1;
			}
			hc[0] = h;
		} else {
			h = hc[0];
		}
		while (true) {
			boolean collide = false;
			while (true) {
				Cell[] as = cells;
				if (as != null) {
					int n = as.length;
					if (n > 0) {
						Cell c = as[n - 1 & h];
						if (c == null) {
							if (cellsBusy == 0) {
								Cell r = new Cell(x);
								if (cellsBusy == 0 && UNSAFE.compareAndSwapInt(this, busyOffset, 0, 1)) {
									boolean created = false;
									try {
										Cell[] rs = cells;
										if (rs != null) {
											int m = rs.length;
											if (m > 0) {
												int j = m - 1 & h;
												// Rechecked under the lock, since another thread may
												// have filled the slot after the unlocked test.
												if (rs[j] == null) {
													rs[j] = r;
													created = true;
												}
											}
										}
									} finally {
										cellsBusy = 0;
									}
									if (created) {
										return;
									}
									continue;
								}
							}
							collide = false;
						} else if (!wasUncontended) {
							wasUncontended = true;
						} else {
							long v = c.value;
							if (Cell.UNSAFE.compareAndSwapLong(c, Cell.valueOffset, v, v + x)) {
								return;
							}
							// Growth stops once the table reaches NCPU cells or another thread has
							// replaced it; a first collision only sets collide, and a second one
							// doubles the table.
							if (n < NCPU && cells == as) {
								if (!collide) {
									collide = true;
								} else if (cellsBusy == 0 && UNSAFE.compareAndSwapInt(this, busyOffset, 0, 1)) {
									try {
										if (cells == as) {
											Cell[] rs = new Cell[n << 1];
											for (int i = 0; i < n; i++) {
												rs[i] = as[i];
											}
											cells = rs;
										}
									} finally {
										cellsBusy = 0;
									}
									// Table expanded: retry with collide reset.
									break;
								}
							} else {
								collide = false;
							}
						}
						// Xorshift rehash of the thread's probe.
						int s1 = h << 13 ^ h;
						int s2 = s1 ^ s1 >>> 17;
						h = hc[0] = s2 ^ s2 << 5;
						continue;
					}
				}
				// With no table yet, the thread that wins the lock builds a two-cell table holding
				// x in slot h & 1; a thread that finds the lock taken retries on base instead.
				if (cellsBusy == 0 && cells == as && UNSAFE.compareAndSwapInt(this, busyOffset, 0, 1)) {
					boolean init = false;
					try {
						if (cells == as) {
							Cell[] rs = new Cell[2];
							rs[h & 1] = new Cell(x);
							cells = rs;
							init = true;
						}
					} finally {
						cellsBusy = 0;
					}
					if (init) {
						return;
					}
				} else {
					long b = base;
					if (UNSAFE.compareAndSwapLong(this, baseOffset, b, b + x)) {
						return;
					}
				}
			}
		}
	}

	@Override
	public double doubleValue() {
		return (double) sum();
	}

	@Override
	public float floatValue() {
		return (float) sum();
	}

	@Override
	public int intValue() {
		return (int) sum();
	}

	@Override
	public long longValue() {
		return sum();
	}

	@Override
	public long sum() {
		// Reads base and cells without locking, so adds running at the same time may or may not be
		// counted.
		long sum = base;
		Cell[] cs = cells;
		if (cs != null)
			for (Cell c : cs)
				if (c != null)
					sum += c.value;
		return sum;
	}

	@Override
	public String toString() {
		return Long.toString(sum());
	}
	
}
