/*
 * Map entry holding a key and value, whose setValue writes the new value through the owner's put
 * before updating its own copy; equals and hashCode follow the Map.Entry rules over key and value.
 */
package unnamed;

import java.util.Map;

public final class CacheEntryPair implements Map.Entry
{
	public final com.google.common.cache.f owner;
	public final Object key;
	public Object value;

	public CacheEntryPair(com.google.common.cache.f loadingCache, Object key, Object value)
	{
		super();
		this.owner = loadingCache;
		this.key = key;
		this.value = value;
	}

	@Override
	public final boolean equals(Object other)
	{
		if (other instanceof Map.Entry)
		{
			final Map.Entry that = (Map.Entry) other;
			if (this.key.equals(that.getKey()) && this.value.equals(that.getValue()))
				return true;
		}
		return false;
	}

	@Override
	public final Object getKey()
	{
		return this.key;
	}

	@Override
	public final Object getValue()
	{
		return this.value;
	}

	@Override
	public final int hashCode()
	{
		return this.key.hashCode() ^ this.value.hashCode();
	}

	@Override
	public final Object setValue(Object obj)
	{
		// put runs first, so if it throws, the entry keeps its old value; the return is put's
		// result, not this.value.
		final Object previous = this.owner.put(this.key, obj);
		this.value = obj;
		return previous;
	}

	@Override
	public final String toString()
	{
		return this.key + "=" + this.value;
	}
}
