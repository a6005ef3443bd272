/*
 * A base class for serializable domain keys. Equality and hash code both come from the string
 * returned by keyAsString, so keys of different subclasses with equal strings are equal.
 */
package com.cyvidex.idgcore.domain;

import java.io.Serializable;

/**
 * This class is the base class for domain key values.
 *
 */
public abstract class AbstractDomainKey implements Serializable {

    /**
     * @return Key as String
     */
    public abstract String keyAsString();

    @Override
    public int hashCode() {
        if (this.keyAsString() != null) {
            return this.keyAsString().hashCode();
        }
        // A key whose string is null cannot be hashed, so hashCode throws instead of returning a
        // value.
        throw new RuntimeException("HashCode generation for Key failed with null value");
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof AbstractDomainKey) {
            AbstractDomainKey key = (AbstractDomainKey) obj;
            // A null string on the argument throws rather than returning false. A null argument
            // still returns false, because instanceof fails for it.
            if (key == null || key.keyAsString() == null) {
                throw new RuntimeException("Key is null");
            }
            return key.keyAsString().equals(this.keyAsString());
        }
        return false;
    }
}
